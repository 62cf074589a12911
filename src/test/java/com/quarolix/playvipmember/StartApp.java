package com.quarolix.playvipmember;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start for a hand run (see README): the stand-in API, then MainActivity, the launcher;
 * prints which screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ApiHarness {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for whichever comes first: a started screen, or the update dialog, known by its
        // download view.
        Object opened = until(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // For classes in the app's package the short name starts with ".", so ".Home_Activity"
            // prints as "Home_Activity".
            if (next != null) return next.getComponent().getShortClassName().substring(1);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.download) != null
                    ? "the update dialog" : null;
        });
        System.out.println("Opened: " + opened);
    }
}
