/*
 * Checks the play-game tab of Home_Activity. It reads each row's slot label, built from the game's
 * times and status, and checks that only a "Play Game" row opens Game_Activity. The labels must
 * come out the same under a non-English default locale, and an open time that cannot be read must
 * show as "Close". Leaving the tab must cancel the fragment's minute Timer. playGameTab selects
 * the tab and waits until the rows are bound, and slot reads the label of one bound row.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.quarolix.playvipmember.adapter.Game_List_Adapter;
import com.quarolix.playvipmember.fragment.My_Playgame;
import com.quarolix.playvipmember.fragment.PlayGame;
import com.quarolix.playvipmember.model.Play_game_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest extends ApiHarness {

    private RecyclerView playGameTab(Home_Activity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_artists);
        // The rows bind only after the game list has loaded, so the supplier returns null until
        // the list, its adapter and row 1 all exist.
        return until(() -> {
            RecyclerView list = home.findViewById(R.id.game_recy);
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null ? list : null;
        });
    }

    private String slot(RecyclerView games, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so a row off
        // screen must be scrolled to first.
        return ((TextView) games.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.slot)).getText().toString();
    }

    @Test
    public void theTabShowsEachGamesSlotAndOpensAPlayableOne() {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView games = playGameTab(home);

        // seed: Desawar is open all day, Faridabad closed at 12:01AM, Gali's status is closed
        assertEquals("Play Game", slot(games, 0));
        assertEquals("Time out", slot(games, 1));
        // Clicking the timed-out row must start no activity.
        games.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Game_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("id"));
        assertEquals("Desawar", play.getStringExtra("game_name"));
        // Row 2 may lie below the visible area, so the list scrolls and the looper idles to lay it
        // out before it is read.
        games.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Close", slot(games, 2));

        // The playgame button replaces the fragment in the container, and the swap completes once
        // the looper idles.
        home.findViewById(R.id.playgame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof My_Playgame);
    }

    @Test
    public void theSlotsReadTheServersTimesInAnyLanguageAndAnUnreadableTimeIsClosed() {
        registerPlayer("9876543210", "pw1");
        // The default locale is saved and restored in finally, so tests that run later in the same
        // JVM keep their locale.
        Locale language = Locale.getDefault();
        // Korean does not mark times with "AM"/"PM", so server times such as "11:59PM" would not
        // parse if the adapter relied on the default locale.
        Locale.setDefault(Locale.KOREAN);
        try {
            Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
            RecyclerView games = playGameTab(home);
            assertEquals("Play Game", slot(games, 0));
            assertEquals("Time out", slot(games, 1));

            // The open_time here is not a time at all, and the expected label for such a row is
            // "Close".
            Play_game_Data noon = new Gson().fromJson("{\"g_id\":\"9\",\"g_name\":\"Noon\",\"open_time\":\"noon\","
                    + "\"close_time\":\"11:59PM\",\"result_date\":\"0\",\"status\":\"1\"}", Play_game_Data.class);
            Game_List_Adapter adapter = new Game_List_Adapter(List.of(noon), home);
            // createViewHolder and bindViewHolder run the adapter's create and bind code on one
            // row without the server or the list.
            Game_List_Adapter.Object row = adapter.createViewHolder(games, 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("Close", ((TextView) row.itemView.findViewById(R.id.slot)).getText().toString());
        } finally {
            Locale.setDefault(language);
        }
    }

    @Test
    public void leavingTheTabStopsItsMinuteRefresh() throws Exception {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        playGameTab(home);
        // The fragment is taken before the switch, because afterwards the container holds another
        // one.
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.container);
        ((BottomNavigationView) home.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();

        // newTimer is private, so reflection reads the fragment's Timer.
        Field timer = PlayGame.class.getDeclaredField("newTimer");
        timer.setAccessible(true);
        // a cancelled Timer takes no more tasks
        assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(tab)).schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60_000));
    }
}
