/*
 * Checks where the launcher MainActivity goes. With no saved id it opens Login_Activity, with a
 * saved id it opens Home_Activity, and when the server reports a newer app version it shows the
 * update dialog and opens nothing. startedFromLauncher builds MainActivity and waits for the first
 * activity it starts.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ApiHarness {

    private Intent startedFromLauncher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return until(() -> shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutASavedIdTheLauncherOpensLogin() {
        assertEquals(Login_Activity.class.getName(), startedFromLauncher().getComponent().getClassName());
    }

    @Test
    public void withASavedIdTheLauncherOpensHome() {
        // commit writes the id before MainActivity is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("id", Context.MODE_PRIVATE)
                .edit().putString("id", "1").commit();
        assertEquals(Home_Activity.class.getName(), startedFromLauncher().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        // The server now reports version "2.0", which the test expects to be newer than the
        // installed app.
        api.setApkVersion("2.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The update dialog is told apart from any other dialog by its download view.
            return d != null && d.isShowing() && d.findViewById(R.id.download) != null;
        });
        // While the update dialog is shown, MainActivity has started no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
