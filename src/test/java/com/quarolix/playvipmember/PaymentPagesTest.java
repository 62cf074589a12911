/*
 * Exercises the payment pages. WebPaymentActivity2 is reached the way UpiDirectAddmoneys opens it,
 * DirectUpiPayment is opened on an order created through imp_gateway.php, and QrActivity is opened
 * on its own. In each wallet test the same success reply is given whether or not api.markPaid was
 * called, and the wallet grows only when it was. For WebPaymentActivity2 the UPI app's reply comes
 * back through the chooser's activity result. For DirectUpiPayment the script bridges are taken
 * from the web view and called directly, as the page's script would. The checks read toasts,
 * finishing, the result intent and the server's wallet.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PaymentPagesTest extends ApiHarness {

    /** The payment page as UpiDirectAddmoneys opens it for 500 through gateway one. */
    private WebPaymentActivity2 paymentPage() {
        registerPlayer("9876543210", "pw1");
        loadMessages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpiDirectAddmoneys.class).putExtra("gg", "1");
        UpiDirectAddmoneys direct = Robolectric.buildActivity(UpiDirectAddmoneys.class, intent).setup().get();
        ((EditText) direct.findViewById(R.id.e_amnt)).setText("500");
        direct.findViewById(R.id.add_btn).performClick();
        // The intent that UpiDirectAddmoneys starts is used to build the page, so the page gets
        // exactly the extras the real flow put on it.
        Intent page = until(() -> shadowOf(direct).getNextStartedActivity());
        return Robolectric.buildActivity(WebPaymentActivity2.class, page).setup().get();
    }

    /** The UPI app's reply to the chooser that a upi:// link from the page opened. */
    private void upiReply(WebPaymentActivity2 page, String response) {
        WebView web = page.findViewById(R.id.paymentview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "upi://pay?pa=payee@upi&am=500"));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("Pay with", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        // receiveResult hands RESULT_OK and the "response" extra to the page's onActivityResult,
        // matched to the chooser intent it started.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("response", response));
    }

    @Test
    public void anUnpaidOrderGivesItsMessageAndThePageCloses() {
        WebPaymentActivity2 page = paymentPage();
        // The reply reports SUCCESS while the order is unpaid, so the server's record of the
        // order, not the UPI reply, decides the outcome.
        upiReply(page, "txnId=T1&Status=SUCCESS&ApprovalRefNo=R1");

        until(page::isFinishing);
        assertTrue(ShadowToast.showedToast("Payment not received"));
        assertEquals("0", api.player("9876543210").get("wallet"));
    }

    @Test
    public void aPaidOrderCreditsTheWalletAndReturnsSuccess() {
        WebPaymentActivity2 page = paymentPage();
        // The order is marked paid before the reply arrives, so the page's check after the reply
        // finds it paid.
        api.markPaid(page.orderId);
        upiReply(page, "txnId=T1&Status=SUCCESS&ApprovalRefNo=R1");

        until(page::isFinishing);
        assertEquals("500", api.player("9876543210").get("wallet"));
        // The caller learns the outcome from the "sts" extra of the result intent.
        assertEquals("success", shadowOf(page).getResultIntent().getStringExtra("sts"));
    }

    @Test
    public void thePagesStatusCallsWork() {
        WebPaymentActivity2 page = paymentPage();
        WebPaymentActivity2.WebAppInterface android =
                (WebPaymentActivity2.WebAppInterface) shadowOf((WebView) page.findViewById(R.id.paymentview)).getJavascriptInterface("Android");
        android.showPaymentStatus("success");
        assertEquals("Payment Status: Success", ((TextView) page.findViewById(R.id.payment_status)).getText().toString());

        // This status call closes the page, and the endpoint list shows it reached h12_status.php.
        android.showPaymentStatusH12();
        until(page::isFinishing);
        assertTrue(api.calls().contains("h12_status.php"));
    }

    @Test
    public void theDirectPagesSuccessCreditsTheWalletOnlyForAPaidOrder() throws Exception {
        registerPlayer("9876543210", "pw1");
        // The order is created on the server first, and its orderId is taken from the "result"
        // object of the reply.
        String order = new JSONObject(post("imp_gateway.php", "mobile", "9876543210", "amount", "250"))
                .getJSONObject("result").getString("orderId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectUpiPayment.class)
                .putExtra("payment_url", api.url() + "pay.php").putExtra("order_id", order)
                .putExtra("amount", "250").putExtra("offeramount", "250");
        DirectUpiPayment page = Robolectric.buildActivity(DirectUpiPayment.class, intent).setup().get();
        DirectUpiPayment.WebviewInterface js =
                (DirectUpiPayment.WebviewInterface) shadowOf((WebView) page.findViewById(R.id.web)).getJavascriptInterface("Interface");

        // The identical call is made twice, before and after markPaid, so the only difference
        // between the two outcomes is the order's paid state.
        js.paymentResponse("Success", order, "TXN1");
        assertEquals("Payment not received", until(ShadowToast::getTextOfLatestToast));
        assertEquals("0", api.player("9876543210").get("wallet"));

        api.markPaid(order);
        js.paymentResponse("Success", order, "TXN1");
        until(page::isFinishing);
        assertEquals("Add Money Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("250", api.player("9876543210").get("wallet"));
    }

    @Test
    public void theDirectPagesErrorShowsTheMessageAndCloses() throws Exception {
        registerPlayer("9876543210", "pw1");
        // Only the URL is passed, and this test needs no order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectUpiPayment.class)
                .putExtra("payment_url", api.url() + "pay.php");
        DirectUpiPayment page = Robolectric.buildActivity(DirectUpiPayment.class, intent).setup().get();
        DirectUpiPayment.WebviewInterface js =
                (DirectUpiPayment.WebviewInterface) shadowOf((WebView) page.findViewById(R.id.web)).getJavascriptInterface("Interface");
        // the page calls in on the web view's own thread
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // Any throwable from the bridge call is kept and checked on the test thread, because an
        // exception on the other thread would not fail the test by itself.
        Thread bridge = new Thread(() -> {
            try {
                js.paymentError("Payment declined");
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        bridge.start();
        // join makes the call finish before the result is checked; the toast and the close follow
        // on the main looper, which until waits for.
        bridge.join();
        assertNull(thrown.get());

        until(page::isFinishing);
        assertEquals("Payment declined", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theQrImageComesFromQrCodePhpThroughGlide() {
        QrActivity qr = Robolectric.buildActivity(QrActivity.class).setup().get();
        until(() -> ((ImageView) qr.findViewById(R.id.qr_image)).getDrawable() != null);
        // The image address is fetched from qr_code.php before qr.png itself is requested.
        assertTrue(api.calls().indexOf("qr_code.php") < api.calls().indexOf("qr.png"));
    }
}
