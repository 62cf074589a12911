package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarolix.playvipmember.fragment.My_Playgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest extends ApiHarness {

    private String slot(RecyclerView games, int position) {
        return ((TextView) games.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.slot)).getText().toString();
    }

    @Test
    public void theTabShowsEachGamesSlotAndOpensAPlayableOne() {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_artists);
        RecyclerView games = until(() -> {
            RecyclerView list = home.findViewById(R.id.game_recy);
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null ? list : null;
        });

        // seed: Desawar is open all day, Faridabad closed at 12:01AM, Gali's status is closed
        assertEquals("Play Game", slot(games, 0));
        assertEquals("Time out", slot(games, 1));
        games.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Game_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("id"));
        assertEquals("Desawar", play.getStringExtra("game_name"));
        games.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Close", slot(games, 2));

        home.findViewById(R.id.playgame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof My_Playgame);
    }
}
