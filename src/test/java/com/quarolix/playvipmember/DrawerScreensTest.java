/*
 * Checks the screens reached from Home_Activity's drawer: commission, wallet history,
 * share-and-earn, terms and how-to-play. Each test first puts data on the test API, through
 * ApiHarness.post or the API's setters. Replies arrive off the main thread, so list rows are read
 * only after filled sees a bound first row, and other waits go through until. The last test points
 * the app at a path the API does not serve. It then checks that screens opened afterwards close
 * their loading dialogs and nothing crashes.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest extends ApiHarness {

    /**
     * Throws NullPointerException if the row has no view holder yet, so it is only called on lists
     * that filled or an until has shown to be laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the adapter is set and row 0 is bound, then gives back the same list.
     */
    private static RecyclerView filled(RecyclerView list) {
        return until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null ? list : null);
    }

    @Test
    public void commissionListsWhatReferredPlayersPlayed() throws Exception {
        registerPlayer("9876543210", "pw1");
        // The first player's referral code, which the friend registers with as ref_idi.
        String code = api.player("9876543210").get("code");
        // Registers the friend straight on the API, skipping the register screen, so the first
        // player stays the one signed in.
        post("register.php", "ref_idi", code, "f_name", "Ravi", "l_name", "", "mobile", "9000000001", "pass", "x",
                "wallet", "0", "token", "", "winwallet", "0");
        String friend = api.player("9000000001").get("player_id");
        // The friend gets money first, then plays 200 with the first player's code as refer_id.
        post("add_money.php", "p_id", friend, "amount", "500");
        post("play_game.php", "data", "[{\"datee\":\"2026-11-30\",\"game_id\":\"1\",\"user_id\":\"" + friend
                + "\",\"user_name\":\"Ravi\",\"number\":\"05\",\"amount\":\"200\",\"ah\":\"No\",\"bh\":\"No\","
                + "\"win_amount\":\"18000\",\"refer_id\":\"" + code + "\"}]");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.commision).performClick();
        // Runs the fragment transaction before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = filled(home.findViewById(R.id.commision_recy));
        assertEquals("2026-11-30", text(rows, 0, R.id.date));
        assertEquals("200", text(rows, 0, R.id.ref_amnt));
        // 200 played gives a commission of 10, that is 5%.
        assertEquals("10", text(rows, 0, R.id.com_amnt));
    }

    @Test
    public void walletHistoryShowsAddedAndWithdrawnMoneyNewestFirst() throws Exception {
        String id = registerPlayer("9876543210", "pw1");
        post("add_money.php", "p_id", id, "amount", "500", "date", "2026-11-29");
        api.setWinnings(id, 300);
        post("withdrawal.php", "p_id", id, "amount", "250", "date", "2026-11-30");
        Wallet_History_Activity history = Robolectric.buildActivity(Wallet_History_Activity.class).setup().get();

        RecyclerView rows = filled(history.findViewById(R.id.statement_recy));
        // The later withdrawal of 250 comes first with a minus sign, and the earlier deposit of
        // 500 follows as row 1 with a plus.
        assertEquals("Withdrawal", text(rows, 0, R.id.desc));
        assertEquals("-250", text(rows, 0, R.id.amount));
        assertEquals("+500", text(rows, 1, R.id.amount));
    }

    @Test
    public void shareAndEarnSendsTheTextWithThePlayersCodeToWhatsApp() {
        registerPlayer("9876543210", "pw1");
        loadMessages();
        Share_Earn_Activty share = Robolectric.buildActivity(Share_Earn_Activty.class).setup().get();
        // The text comes from message.php, loaded by loadMessages.
        assertEquals("Share your code and earn 5% of what your friends play",
                ((TextView) share.findViewById(R.id.tc)).getText().toString());
        share.findViewById(R.id.share).performClick();

        // Sharing waits for an API reply before sending, hence until.
        Intent sent = until(() -> shadowOf(share).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The player's code takes the place marked in the API's text, between "Play with my code"
        // and "and get a bonus".
        assertEquals("Play with my code " + api.player("9876543210").get("code") + " and get a bonus",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // a text with no $ takes the code at its end
        api.setShareText("Play with my code");
        share.findViewById(R.id.share).performClick();
        // The second tap fetches the text again, so the changed text is used.
        Intent again = until(() -> shadowOf(share).getNextStartedActivity());
        assertEquals("Play with my code " + api.player("9876543210").get("code"), again.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void termsAndHowToPlayShowTheirContent() {
        registerPlayer("9876543210", "pw1");
        loadMessages();
        TermCondition_Activity terms = Robolectric.buildActivity(TermCondition_Activity.class).setup().get();
        // The terms text is the one loadMessages left in Home_Activity.terms.
        assertEquals("Players must be 18 or older", ((TextView) terms.findViewById(R.id.term)).getText().toString());

        How_to_play_Activity howTo = Robolectric.buildActivity(How_to_play_Activity.class).setup().get();
        // How-to-play closes its loading dialog once video.php has replied.
        until(() -> api.calls().contains("video.php") && !howTo.dialog.isShowing());
    }

    @Test
    public void anErrorStatusCrashesNoScreenAndClosesTheLoaders() throws Exception {
        registerPlayer("9876543210", "pw1");
        // From here on every request gets an error status.
        serverErrors();
        // Home_Activity is started so that its message.php request goes to the unserved path, as
        // checked below.
        Robolectric.buildActivity(Home_Activity.class).setup();
        How_to_play_Activity howTo = Robolectric.buildActivity(How_to_play_Activity.class).setup().get();
        Wallet_History_Activity history = Robolectric.buildActivity(Wallet_History_Activity.class).setup().get();

        // Both loading dialogs must be dismissed even though every reply failed.
        until(() -> !howTo.dialog.isShowing() && !history.dialog.isShowing());
        assertTrue(api.calls().contains("missing/message.php"));
        // Keeps handling late replies for half a second, so a crash in any of them fails the test.
        settle();
    }
}
