/*
 * Drives the add-money screens with Robolectric against the local test API that ApiHarness starts
 * for each test. One test checks which payment options AddMoneyActivity shows, which screen and
 * flow code each one opens, and that a success result closes it. The other tests open the direct
 * add-money screen with a flow code in the "gg" extra and an amount. They then check the toast,
 * the API files called and the intent started for payment. Those tests first register a player and
 * load message.php's texts, so a saved player id and the limits are in place.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest extends ApiHarness {

    /**
     * Each call builds a new UpiDirectAddmoneys, so two calls in one test share only the latest
     * toast and the API's call log.
     */
    private UpiDirectAddmoneys direct(String gg, String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpiDirectAddmoneys.class).putExtra("gg", gg);
        UpiDirectAddmoneys direct = Robolectric.buildActivity(UpiDirectAddmoneys.class, intent).setup().get();
        ((EditText) direct.findViewById(R.id.e_amnt)).setText(amount);
        direct.findViewById(R.id.add_btn).performClick();
        return direct;
    }

    @Test
    public void eachVisibleOptionOpensItsScreenAndASuccessResultCloses() {
        AddMoneyActivity add = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        // normalqr and getway are hidden, so only the five cards below and upi_direct are tapped.
        assertEquals(View.GONE, add.findViewById(R.id.normalqr).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.getway).getVisibility());
        // cards and flows are paired by index: qr0 opens flow "0", qr opens "2", qr1 opens "3" and
        // so on; flow "1" belongs to no card.
        int[] cards = {R.id.qr0, R.id.qr, R.id.qr1, R.id.qr2, R.id.qr3};
        String[] flows = {"0", "2", "3", "4", "5"};
        // Keeps the last card's request, which is reused at the end to deliver a result.
        ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < cards.length; i++) {
            add.findViewById(cards[i]).performClick();
            // Reading the next result request after each tap pairs it with the card just clicked.
            opened = shadowOf(add).getNextStartedActivityForResult();
            assertEquals(UpiDirectAddmoneys.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals(flows[i], opened.intent.getStringExtra("gg"));
        }
        add.findViewById(R.id.upi_direct).performClick();
        // upi_direct is started without asking for a result, so it is read from the plain
        // started-activity queue.
        Intent upi = shadowOf(add).getNextStartedActivity();
        assertEquals(UpiAddMoney.class.getName(), upi.getComponent().getClassName());
        assertEquals("1", upi.getStringExtra("id"));

        // A RESULT_OK whose "sts" is "success" makes AddMoneyActivity finish, whichever card's
        // request it answers.
        shadowOf(add).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("sts", "success"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void anEmptyOrSmallAmountIsRefused() {
        registerPlayer("9876543210", "pw1");
        loadMessages();
        direct("2", "");
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        // 50 is under the minimum of 100, so the second toast is the minimum message.
        direct("2", "50");
        assertEquals("Minimum amount : Rs 100", ShadowToast.getTextOfLatestToast());
        // Neither refused amount reaches a gateway call.
        assertFalse(api.calls().contains("h12_gateway.php"));
    }

    @Test
    public void gatewayOneOpensThePaymentPage() {
        registerPlayer("9876543210", "pw1");
        loadMessages();
        // Flow "1" calls imp_gateway.php and then starts the payment page without asking for a
        // result.
        UpiDirectAddmoneys direct = direct("1", "500");

        // The page starts only after the gateway reply arrives, so the looper is run until it
        // shows up.
        Intent page = until(() -> shadowOf(direct).getNextStartedActivity());
        assertEquals(WebPaymentActivity2.class.getName(), page.getComponent().getClassName());
        assertTrue(api.calls().contains("imp_gateway.php"));
        assertEquals("500", page.getStringExtra("mt"));
        // The page URL is built on the api.url system property, so it begins with the test API's
        // address.
        assertTrue(page.getStringExtra("url").startsWith(api.url()));
    }

    @Test
    public void otherGatewaysOpenThePageForAResultThatIsPassedBack() {
        registerPlayer("9876543210", "pw1");
        loadMessages();
        UpiDirectAddmoneys direct = direct("3", "500");

        // Flow "3" calls h12_gateway.php and waits for the page's result.
        ShadowActivity.IntentForResult page = until(() -> shadowOf(direct).getNextStartedActivityForResult());
        assertEquals(WebPaymentActivity2.class.getName(), page.intent.getComponent().getClassName());
        assertTrue(api.calls().contains("h12_gateway.php"));
        assertEquals("3", page.intent.getStringExtra("type"));
        // The success result handed back makes the screen finish and copy the same "sts" into its
        // own result for AddMoneyActivity.
        shadowOf(direct).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("sts", "success"));
        assertTrue(direct.isFinishing());
        assertEquals("success", shadowOf(direct).getResultIntent().getStringExtra("sts"));
    }

    @Test
    public void thePaymentLinkIsOpened() {
        String id = registerPlayer("9876543210", "pw1");
        loadMessages();
        UpiDirectAddmoneys direct = direct("0", "500");

        // Flow "0" starts a view of the payment link right away, with no API reply to wait for.
        Intent link = shadowOf(direct).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link carries the amount, the saved player id, the registered first name and the
        // mobile number.
        assertEquals("https://payments.example/cashfree_payment.php?amount=500&id=" + id + "&name=Asha&number=9876543210",
                link.getDataString());
    }
}
