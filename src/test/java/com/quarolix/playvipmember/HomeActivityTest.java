/*
 * Checks Home_Activity: the home tab's wallet, latest result, notices and scrolling strip, and the
 * texts and limits kept in static fields from message.php. It also checks the drawer items that
 * swap fragments or start screens, logout, the night-mode switch and the help message. The home
 * helper resets add_validation and terms before building, so a value left by an earlier test
 * cannot end its wait at once. One test points the app at a socket that accepts connections but
 * never answers. It checks that the failures reaching the destroyed home tab show no toast.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.fragment.Commision_fragment;
import com.quarolix.playvipmember.fragment.My_Playgame;
import com.quarolix.playvipmember.fragment.Profile_fragment;
import com.quarolix.playvipmember.fragment.Result_History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ApiHarness {

    private Home_Activity home() {
        // These statics survive between tests, hence the reset.
        Home_Activity.add_validation = 0;
        Home_Activity.terms = null;
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        until(() -> Home_Activity.add_validation == 100);
        return home;
    }

    /**
     * Idling first commits any pending fragment transaction.
     */
    private Fragment shown(Home_Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(Home_Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsThePlayerWalletResultsAndNotices() throws Exception {
        String id = registerPlayer("9876543210", "pw1");
        post("add_money.php", "p_id", id, "amount", "150", "date", "2026-12-01");
        Home_Activity home = home();

        // The balance comes from a reply, so the wait is on the text.
        until(() -> text(home, R.id.wallet_bal).equals("Rs.150"));
        assertEquals("Asha", text(home, R.id.name));
        until(() -> text(home, R.id.res).equals("61"));
        assertEquals("Gali", text(home, R.id.g_name));
        assertEquals("11:30PM", text(home, R.id.time));
        // the second latest_result call, 4 s on, finds message.php's texts in place
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        until(() -> text(home, R.id.homepage).equals("Results are declared daily"));
        assertEquals("Welcome to Play VIP Member", text(home, R.id.MarqueeText));
        RecyclerView strip = home.findViewById(R.id.pager);
        // until waits for the adapter to be set; the strip then holds three items.
        assertEquals(3, until(() -> strip.getAdapter()).getItemCount());

        // The home tab is kept so that its handler can be inspected after it has been replaced.
        Fragment tab = shown(home);
        home.findViewById(R.id.history).performClick();
        assertTrue(shown(home) instanceof Result_History);
        // the strip stops scrolling with its view, so the way back starts a single scroll
        assertFalse(((Handler) field(tab, "handler")).hasCallbacks((Runnable) field(tab, "runnable")));
    }

    /**
     * getDeclaredField looks only at the owner's own class, not at its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void repliesThatFailOnceTheHomeTabIsGoneCrashNothing() throws Exception {
        registerPlayer("9876543210", "pw1");
        // The socket takes connections into its backlog but never reads or answers, so the
        // requests hang until it closes.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            // The activity runs through its whole lifecycle while its requests are still waiting.
            Robolectric.buildActivity(Home_Activity.class).setup().pause().stop().destroy();
        }
        // the closed socket resets the requests that waited on it: Home_Activity's failure is
        // toasted, the gone tab's three are not
        until(() -> ShadowToast.getLatestToast());
        settle();
        // settle runs any late toasts, so exactly one toast means the destroyed tab toasted none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void messageTextsAreKeptAndTheDrawerOpensEachScreen() {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = home();
        // Limits and texts kept from message.php: a withdrawal minimum of 200 and maximum of 5000.
        assertEquals(200, Home_Activity.withdraw_validation);
        assertEquals(5000, Home_Activity.maxWithdraw_validation);
        assertEquals("Players must be 18 or older", Home_Activity.terms);
        assertEquals("Withdrawals are paid within a day", Home_Activity.withdraw);

        home.findViewById(R.id.profile).performClick();
        assertTrue(shown(home) instanceof Profile_fragment);
        home.findViewById(R.id.commision).performClick();
        assertTrue(shown(home) instanceof Commision_fragment);
        home.findViewById(R.id.my_play_game).performClick();
        assertTrue(shown(home) instanceof My_Playgame);
        home.findViewById(R.id.result_history).performClick();
        assertTrue(shown(home) instanceof Result_History);

        // items and screens are paired by index.
        int[] items = {R.id.add_withdraw, R.id.play, R.id.term, R.id.share_earn};
        Class<?>[] screens = {Wallet_History_Activity.class, How_to_play_Activity.class, TermCondition_Activity.class,
                Share_Earn_Activty.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            // Each tap must start exactly one screen, so reading the next one pairs it with its
            // item.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutClearsTheSavedIdAndOpensLogin() {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = home();
        home.findViewById(R.id.logout).performClick();

        // An id read back as the empty default shows that logout cleared it.
        assertEquals("", home.getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", ""));
        assertEquals(Login_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNightSwitchIsKeptAcrossTheRestart() {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = home();
        SwitchCompat night = home.findViewById(R.id.Switch);
        assertFalse(night.isChecked());
        night.setChecked(true);

        // Turning the switch on restarts Home_Activity with an intent.
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), restart.getComponent().getClassName());
        // The new instance shows the switch on, so the choice is kept across the restart.
        Home_Activity again = Robolectric.buildActivity(Home_Activity.class, restart).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.Switch)).isChecked());
    }

    @Test
    public void helpStartsAWhatsAppMessage() {
        registerPlayer("9876543210", "pw1");
        Home_Activity home = home();
        home.findViewById(R.id.help).performClick();

        // Help starts its message at once, with no reply to wait for.
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, help.getAction());
        assertEquals("com.whatsapp", help.getPackage());
        assertEquals("smsto:919000000000", help.getDataString());
    }
}
