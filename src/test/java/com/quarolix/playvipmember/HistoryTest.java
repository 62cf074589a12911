/*
 * Checks the two history fragments opened from Home_Activity's drawer. My_Playgame lists a
 * player's bets for a picked date and game, and Result_History lists a picked month's results by
 * date. Bets are posted straight to the test API before the screen opens. pick taps a field, waits
 * for the picker dialog's list, scrolls the wanted row into view and taps it. The last test builds
 * a Game_Name_Adapter for Result_History by hand, to check that a tap on it works without a
 * My_Playgame.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarolix.playvipmember.adapter.Game_Name_Adapter;
import com.quarolix.playvipmember.fragment.Result_History;
import com.quarolix.playvipmember.model.Play_game_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ApiHarness {

    /**
     * Idling after the tap commits the fragment transaction, so the fragment's views can be found.
     */
    private Home_Activity openFromDrawer(int item) {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Builds one bet's JSON whose win_amount is 90 times the amount, so "10" gives "900".
     */
    private String bet(String id, String game, String number, String amount) {
        return "{\"datee\":\"2026-11-30\",\"game_id\":\"" + game + "\",\"user_id\":\"" + id + "\",\"user_name\":\"Asha\","
                + "\"number\":\"" + number + "\",\"amount\":\"" + amount + "\",\"ah\":\"No\",\"bh\":\"No\","
                + "\"win_amount\":\"" + Integer.parseInt(amount) * 90 + "\",\"refer_id\":\"\"}";
    }

    /** Taps a row of the picker dialog that the tap on the given view opened. */
    private void pick(Home_Activity home, int view, int row) {
        home.findViewById(view).performClick();
        // The rows appear only after the dialog's list reply; scrolling on each pass brings a far
        // row into layout, since it has no view holder until shown.
        RecyclerView list = until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            RecyclerView r = d == null ? null : d.findViewById(R.id.game_recy);
            if (r != null) r.scrollToPosition(row);
            return r != null && r.findViewHolderForAdapterPosition(row) != null ? r : null;
        });
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Waits only for the adapter, not for a bound row.
     */
    private RecyclerView filled(Home_Activity home, int id) {
        return until(() -> {
            RecyclerView list = home.findViewById(id);
            return list.getAdapter() != null ? list : null;
        });
    }

    @Test
    public void myPlayGameShowsTheBetsOfThePickedDateAndGame() throws Exception {
        String id = registerPlayer("9876543210", "pw1");
        // The three bets below add up to 60, within the 100 added.
        post("add_money.php", "p_id", id, "amount", "100");
        post("play_game.php", "data", "[" + bet(id, "1", "05", "10") + "," + bet(id, "1", "17", "20") + ","
                + bet(id, "2", "33", "30") + "]");
        Home_Activity home = openFromDrawer(R.id.my_play_game);

        home.findViewById(R.id.date).performClick();
        // The date picker is set and confirmed in code, as a tap would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, Calendar.NOVEMBER, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked date is shown as dd/MM/yyyy.
        assertEquals("30/11/2026", ((TextView) home.findViewById(R.id.date)).getText().toString());
        // Row 0 of the game list is Desawar, game id 1.
        pick(home, R.id.game_name, 0);
        assertEquals("Desawar", ((TextView) home.findViewById(R.id.game_name)).getText().toString());
        home.findViewById(R.id.search).performClick();

        RecyclerView bets = filled(home, R.id.recy);
        // Only the two bets of game 1 match; the game 2 bet is left out.
        assertEquals(2, bets.getAdapter().getItemCount());
        // Row 1 may need another layout pass before it has a holder.
        until(() -> bets.findViewHolderForAdapterPosition(1) != null);
        assertEquals("17", ((TextView) bets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.no)).getText().toString());
        // An ah of "No" is shown as "-".
        assertEquals("-", ((TextView) bets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ah)).getText().toString());
    }

    @Test
    public void resultHistoryShowsThePickedMonthsResultsByDate() {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = openFromDrawer(R.id.result_history);

        // The year rows start at the current year and go back one a row, so the wanted row is the
        // current year minus the wanted year.
        pick(home, R.id.year, Calendar.getInstance().get(Calendar.YEAR) - 2026);
        assertEquals("2026", ((TextView) home.findViewById(R.id.year)).getText().toString());
        // Month rows follow Calendar's order, so NOVEMBER's value is its row.
        pick(home, R.id.month, Calendar.NOVEMBER);
        assertEquals("November", ((TextView) home.findViewById(R.id.month)).getText().toString());
        home.findViewById(R.id.search).performClick();

        // Waits until both dates of the month have arrived.
        RecyclerView dates = until(() -> {
            RecyclerView list = home.findViewById(R.id.result_history_recy);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? list : null;
        });
        until(() -> dates.findViewHolderForAdapterPosition(1) != null);
        assertEquals("2026-11-30", ((TextView) dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.date)).getText().toString());
        // Here game_name is a list of the games' columns, two of them.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.game_name)).getAdapter().getItemCount());

        // a game list built for this screen takes a tap without a My_Playgame to report to
        Play_game_Data game = new Gson().fromJson("{\"g_id\":\"1\",\"g_name\":\"Desawar\"}", Play_game_Data.class);
        // The adapter gets the Result_History fragment as its third argument.
        Game_Name_Adapter names = new Game_Name_Adapter(List.of(game), home,
                (Result_History) home.getSupportFragmentManager().findFragmentById(R.id.container));
        // dates serves only as the parent for inflating the row.
        Game_Name_Adapter.Object row = names.createViewHolder(dates, 0);
        names.bindViewHolder(row, 0);
        row.itemView.performClick();
        // The tap crashes nothing and leaves the picked year in place.
        assertEquals("2026", ((TextView) home.findViewById(R.id.year)).getText().toString());
    }
}
