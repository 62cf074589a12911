/*
 * Tests the wallet tab of Home_Activity. Before each test the player gets a balance of 300 through
 * add_money.php and winnings of 1000 through setWinnings, then the tab is opened once loading is
 * done. Withdrawals come from the winnings and must lie between 200 and 5000. A refused amount is
 * marked on the dialog's amount field and sends no request, and an accepted one lowers the
 * winnings shown.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ApiHarness {
    private String id;
    private Home_Activity home;

    @Before
    public void openWalletTab() throws Exception {
        id = registerPlayer("9876543210", "pw1");
        // Posting to add_money.php gives the wallet the 300 that the tab later shows as "Rs.300".
        post("add_money.php", "p_id", id, "amount", "300", "date", "2026-12-01");
        api.setWinnings(id, 1000);
        // add_validation is static and outlives each activity, so it is reset to 0, and the test
        // waits for it to reach 100 before changing tabs.
        Home_Activity.add_validation = 0;
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        until(() -> Home_Activity.add_validation == 100);
        ((BottomNavigationView) home.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_albums);
        // The winnings load after the tab opens, so the test waits until they show.
        until(() -> text(R.id.winamt).equals("Rs.1000"));
    }

    private String text(int id) {
        TextView view = home.findViewById(id);
        // An id not yet in the view tree gives "", so polling can begin before the tab's layout is
        // attached.
        return view == null ? "" : view.getText().toString();
    }

    private EditText withdraw(String amount) {
        home.findViewById(R.id.withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount field is returned so the caller can read the error set on it.
        EditText field = dialog.findViewById(R.id.e_amnt);
        field.setText(amount);
        ((EditText) dialog.findViewById(R.id.e_mob)).setText("9876543210");
        dialog.findViewById(R.id.submit).performClick();
        return field;
    }

    @Test
    public void theTabShowsBalanceAndWinningsAndOpensAddMoney() {
        assertEquals("Rs.300", text(R.id.wallet_bal));
        home.findViewById(R.id.add_money).performClick();
        assertEquals(AddMoneyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoodWithdrawalReachesTheServerAndTheWinningsDrop() {
        withdraw("400");
        assertEquals("Withdrawal request sent", until(ShadowToast::getTextOfLatestToast));
        // Withdrawing 400 from winnings of 1000 leaves 600.
        until(() -> text(R.id.winamt).equals("Rs.600"));
    }

    @Test
    public void withdrawalsOutsideTheLimitsOrOverTheWinningsAreRefused() {
        // 150 is under 200 and 6000 is over 5000, while 1500 is within the limits but above the
        // 1000 of winnings. Each call opens a fresh dialog.
        assertEquals("Minimum amount : Rs 200", withdraw("150").getError().toString());
        assertEquals("Maximum amount : Rs 5000", withdraw("6000").getError().toString());
        assertEquals("Insufficient winning amount", withdraw("1500").getError().toString());
        assertFalse(api.calls().contains("withdrawal.php"));
    }
}
