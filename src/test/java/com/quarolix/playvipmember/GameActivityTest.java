/*
 * Exercises Game_Activity, the betting screen. Amounts are typed into the jantri, andar and bahar
 * grids or added as crossing, jodi and number-to-number entries, and the test checks the total
 * they add up to. The game helper opens one game with automatic time on or off, then waits for
 * wallet_check.php's reply and for the loading dialog to close. playPopup taps play and waits for
 * the confirm dialog. Game_Activity keeps bets in static collections, so game empties data2 before
 * each build. Confirming checks the balance, plays the bets through play_game.php and shows them
 * in My_Playgame.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.adapter.Game_Adapter;
import com.quarolix.playvipmember.fragment.My_Playgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends ApiHarness {

    /** Opens Desawar (id 1, closing 11:59PM) the way the Play Game list does. */
    private Game_Activity game(int automaticTime) throws Exception {
        // With 0 the screen toasts and returns home, as the last test checks.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, automaticTime);
        // data2 is static and outlives the previous test's activity, so it is emptied before each
        // build.
        Game_Activity.data2.clear();
        // Closing_Time is the toString of a Date parsed from "11:59PM" with the hh:mmaa pattern,
        // so it has no date part of its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game_Activity.class)
                .putExtra("id", "1")
                .putExtra("Closing_Time", String.valueOf(new SimpleDateFormat("hh:mmaa", Locale.getDefault()).parse("11:59PM")))
                .putExtra("game_name", "Desawar");
        Game_Activity game = Robolectric.buildActivity(Game_Activity.class, intent).setup().get();
        // Amounts are typed only after the wallet check has replied and the loader is gone.
        until(() -> api.calls().contains("wallet_check.php") && !game.dialog.isShowing());
        return game;
    }

    /**
     * The row must be laid out; a position with no view holder makes this throw.
     */
    private void type(Game_Activity game, int list, int position, String amount) {
        RecyclerView grid = game.findViewById(list);
        ((EditText) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ed)).setText(amount);
    }

    private void set(Game_Activity game, int field, String text) {
        ((EditText) game.findViewById(field)).setText(text);
    }

    private String total(Game_Activity game) {
        return ((TextView) game.findViewById(R.id.total)).getText().toString();
    }

    private int rows(Game_Activity game, int list) {
        return ((RecyclerView) game.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * The latest dialog may still be a loader, so only a showing dialog with confirm_button
     * counts.
     */
    private Dialog playPopup(Game_Activity game) {
        game.findViewById(R.id.play).performClick();
        return until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.confirm_button) != null ? d : null;
        });
    }

    @Test
    public void jantriAndarAndBaharAmountsMakeTheTotal() throws Exception {
        registerPlayer("9876543210", "pw1");
        Game_Activity game = game(1);
        type(game, R.id.game_recy, 0, "10");
        type(game, R.id.andr_recy, 2, "5");
        type(game, R.id.bhr_recy, 9, "7");
        // 10 + 5 + 7 = 22, one entry each from jantri, andar and bahar.
        assertEquals("22", total(game));
        type(game, R.id.andr_recy, 2, "");
        // Clearing the andar field drops its 5, leaving 17, so an empty amount counts as nothing.
        assertEquals("17", total(game));
    }

    @Test
    public void crossingPairsTheDigitsAndJodiKeepsEachPairOnce() throws Exception {
        registerPlayer("9876543210", "pw1");
        Game_Activity game = game(1);
        game.findViewById(R.id.crossing).performClick();
        set(game, R.id.first, "11");
        set(game, R.id.sec, "22");
        set(game, R.id.amnt, "10");
        // Crossing pairs each digit of "11" with each digit of "22", 2 × 2 = 4 rows with repeats
        // kept, and 4 × 10 gives 40.
        game.findViewById(R.id.add_btn).performClick();
        assertEquals(4, rows(game, R.id.cross_rcy));
        assertEquals("40", total(game));

        game.findViewById(R.id.jodi).performClick();
        // Jodi turns the same fields into a single row of 10, replacing the crossing rows.
        game.findViewById(R.id.add_btn).performClick();
        assertEquals(1, rows(game, R.id.cross_rcy));
        assertEquals("10", total(game));

        // a new pair replaces the one added before
        set(game, R.id.first, "3");
        set(game, R.id.sec, "4");
        // The new pair 3 and 4 replaces the earlier jodi, so there is still one row and a total of
        // 10.
        game.findViewById(R.id.add_btn).performClick();
        assertEquals(1, rows(game, R.id.cross_rcy));
        assertEquals("10", total(game));
    }

    @Test
    public void unfinishedCrossingAndNoToNoEntriesStillLeadToThePopup() throws Exception {
        registerPlayer("9876543210", "pw1");
        Game_Activity game = game(1);
        type(game, R.id.game_recy, 4, "50");
        game.findViewById(R.id.no_to_no).performClick();
        set(game, R.id.no_amt, "5");
        game.findViewById(R.id.no_add_btn).performClick();
        // Adding a number-to-number entry with only an amount is refused with a toast.
        assertEquals("Add Number", ShadowToast.getTextOfLatestToast());

        game.findViewById(R.id.crossing).performClick();
        // The popup still opens, from the jantri amount, while crossing is chosen with no rows.
        playPopup(game);
    }

    @Test
    public void aRecycledGridRowShowsAndKeepsOnlyItsOwnAmount() throws Exception {
        registerPlayer("9876543210", "pw1");
        Game_Activity game = game(1);
        RecyclerView grid = game.findViewById(R.id.game_recy);
        Game_Adapter adapter = (Game_Adapter) grid.getAdapter();
        // The holder is made and bound by hand so that it can be rebound to another position, as
        // recycling would.
        Game_Adapter.Object row = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(row, 0);
        EditText amount = row.itemView.findViewById(R.id.ed);
        amount.setText("10");

        // scrolled away, the same row shows the grid's sixth number
        adapter.bindViewHolder(row, 5);
        assertEquals("", amount.getText().toString());
        amount.setText("7");
        // Position 0's 10 stays in the total beside the new 7, giving 17.
        assertEquals("17", total(game));
        // Amounts are kept in the static game_data under "jantri" plus the grid position.
        assertEquals("10", Game_Activity.game_data.get("jantri0").getAmount());
        assertEquals("7", Game_Activity.game_data.get("jantri5").getAmount());
    }

    @Test
    public void noToNoCoversTheRange() throws Exception {
        registerPlayer("9876543210", "pw1");
        Game_Activity game = game(1);
        game.findViewById(R.id.no_to_no).performClick();
        set(game, R.id.no_fst, "10");
        set(game, R.id.no_sec, "12");
        set(game, R.id.no_amt, "5");
        // 10 to 12 inclusive gives three numbers, and 3 × 5 = 15.
        game.findViewById(R.id.no_add_btn).performClick();
        assertEquals(3, rows(game, R.id.no_to_no_rcy));
        assertEquals("15", total(game));
    }

    @Test
    public void confirmingPlaysTheBetsAndShowsThem() throws Exception {
        String id = registerPlayer("9876543210", "pw1");
        post("add_money.php", "p_id", id, "amount", "300", "date", "2026-12-01");
        Game_Activity game = game(1);
        type(game, R.id.game_recy, 4, "50");
        type(game, R.id.andr_recy, 0, "20");

        Dialog popup = playPopup(game);
        // The popup shows the 300 added above.
        assertEquals("Your Balance is : 300/-", ((TextView) popup.findViewById(R.id.view_bal)).getText().toString());
        popup.findViewById(R.id.confirm_button).performClick();

        // After the reply the container switches to My_Playgame.
        until(() -> game.getSupportFragmentManager().findFragmentById(R.id.container) instanceof My_Playgame);
        // 300 − 50 − 20 = 230.
        assertEquals("230", api.player("9876543210").get("wallet"));
        RecyclerView bets = until(() -> {
            RecyclerView list = game.findViewById(R.id.recy);
            return list.getAdapter() != null ? list : null;
        });
        // One row for each of the two bets.
        assertEquals(2, bets.getAdapter().getItemCount());

        // the same screen takes another bet
        playPopup(game).findViewById(R.id.confirm_button).performClick();
        // The typed amounts stay on the screen, so a second confirm plays 70 again: 230 − 70 =
        // 160.
        until(() -> "160".equals(api.player("9876543210").get("wallet")));
    }

    @Test
    public void aTotalOverTheBalanceIsRefused() throws Exception {
        registerPlayer("9876543210", "pw1");
        Game_Activity game = game(1);
        type(game, R.id.game_recy, 4, "50");

        // No money was added, so the 50 bet is over the balance and is refused before
        // play_game.php is called.
        playPopup(game).findViewById(R.id.confirm_button).performClick();
        assertEquals("Insufficiant Money", ShadowToast.getTextOfLatestToast());
        assertFalse(api.calls().contains("play_game.php"));
    }

    @Test
    public void withoutAutomaticTimeTheScreenReturnsHome() throws Exception {
        registerPlayer("9876543210", "pw1");
        Game_Activity game = game(0);
        assertEquals("Please Set Time Zone to Automatic", ShadowToast.getTextOfLatestToast());
        // The toast is followed by a start of Home_Activity.
        assertEquals(Home_Activity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
