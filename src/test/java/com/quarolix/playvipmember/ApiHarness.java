package com.quarolix.playvipmember;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.Supplier;

import standin.StandInApi;

/**
 * Starts the stand-in API for each test and points the app at it through its settings.
 */
public abstract class ApiHarness {
    /**
     * A new one is started before each test on a free port (0). Its replies and its list of called
     * files belong to that test only.
     */
    protected StandInApi api;

    @Before
    public void startApi() throws Exception {
        // Robolectric leaves earlier tests' activities alive; AppCompat would recreate them all
        // whenever a screen changes the default night mode
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is private to AppCompat, so it can only be reached by reflection. If
        // AppCompat renames the field, every test here fails in setup.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // The night switch test expects the switch to start unchecked under this default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        api = new StandInApi(0);
        // This is set after the API starts, because url() carries the chosen port.
        System.setProperty("api.url", api.url());
        System.setProperty("direct.addmoney.url", api.url() + "kolaapi/drict_addmoney_lala.php");
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Registers a player through Register_Activity, saved as signed in, and gives its id. */
    protected String registerPlayer(String mobile, String password) {
        Register_Activity activity = Robolectric.buildActivity(Register_Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.f_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.mob)).setText(mobile);
        ((EditText) activity.findViewById(R.id.pass)).setText(password);
        ((EditText) activity.findViewById(R.id.re_pass)).setText(password);
        activity.findViewById(R.id.reg_btn).performClick();
        // Registration replies on another thread. Once Home has started, the id is already saved.
        until(() -> shadowOf(activity).getNextStartedActivity());
        // the start of Home is kept for getNextStartedActivityForResult too; a later test reads that
        shadowOf(activity).clearNextStartedActivities();
        // An empty string here means registration saved no id.
        return activity.getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", "");
    }

    /** Opens Home_Activity, which keeps message.php's texts and limits for the other screens. */
    protected static void loadMessages() {
        // Reset first; otherwise a value left by an earlier test would end the wait at once.
        Home_Activity.terms = null;
        Robolectric.buildActivity(Home_Activity.class).setup();
        until(() -> Home_Activity.terms != null);
    }

    /** Posts a form straight to the stand-in, for a test's setup; gives the reply. */
    protected String post(String file, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            // Arguments are name, value pairs, so an odd count throws on pairs[i + 1]. Only values
            // are URL-encoded, so names must be plain.
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(api.url() + file).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Points the app at a path the stand-in does not serve, so that every reply is an error status. */
    protected void serverErrors() {
        System.setProperty("api.url", api.url() + "missing/");
    }

    /** Runs the main looper for half a second, so that replies on their way are handled. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until value gives something other than null or false, for 10 s at most. */
    public static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // A Boolean false counts as not ready, so a boolean condition works as well as a
            // value.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            // The value is checked before the deadline, so a value that is ready at once is never
            // lost to the timeout.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
