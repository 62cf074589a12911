/*
 * Tests UpiAddMoney with the EasyUpiPayment library's payment step. Amounts under 100 are refused
 * with a message, a payment without a set outcome fails and credits nothing, and a payment set to
 * SUCCESS credits the wallet. openUpiAddMoney opens the screen and waits until its upiid holds the
 * payee id, so add runs only once the payee is known.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

@RunWith(RobolectricTestRunner.class)
public class UpiAddMoneyTest extends ApiHarness {
    private UpiAddMoney upi;

    @Before
    public void openUpiAddMoney() {
        registerPlayer("9876543210", "pw1");
        loadMessages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpiAddMoney.class).putExtra("id", "1");
        upi = Robolectric.buildActivity(UpiAddMoney.class, intent).setup().get();
        // The payee id is loaded after the screen opens, so each test starts only once upiid holds
        // it.
        until(() -> "payee@upi".equals(upi.upiid));
    }

    private void add(String amount) {
        ((EditText) upi.findViewById(R.id.e_amnt)).setText(amount);
        upi.findViewById(R.id.add_btn).performClick();
    }

    @Test
    public void anAmountUnderTheMinimumIsRefused() {
        add("50");
        // This refusal is shown in the error TextView, not as an error on the amount field.
        assertEquals("Minimum amount : Rs 100", ((TextView) upi.findViewById(R.id.error)).getText().toString());
    }

    @Test
    public void theUnpaidPaymentFailsAndCreditsNothing() {
        add("150");
        // The failure toast is checked without waiting, and add_money.php is never called for a
        // failed payment.
        assertTrue(ShadowToast.showedToast("Transaction Failed"));
        assertFalse(api.calls().contains("add_money.php"));
    }

    @Test
    public void aSuccessfulPaymentCreditsTheWallet() {
        // setNextOutcome sets the status that the next payment reports.
        EasyUpiPayment.setNextOutcome(TransactionStatus.SUCCESS);
        add("150");
        until(() -> ShadowToast.showedToast("Money added"));
        // The 150 paid is the whole wallet afterwards, since the player starts with none.
        assertEquals("150", api.player("9876543210").get("wallet"));
    }
}
