/*
 * Drives the login screen against the harness's api and checks the outcome for each kind of input.
 * A blank number is refused on the spot. A matching password stores the player's id and opens
 * Home_Activity. A server error status or a wrong password each give an "Error" toast. logIn
 * builds a fresh activity for each test, and registerSignedOut makes the account exist with no id
 * stored, so any id found afterwards came from this login.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ApiHarness {

    private Login_Activity logIn(String mobile, String password) {
        // setup() creates, starts and resumes the activity before its fields are filled, and the
        // click is sent without waiting, so each caller waits for the result it expects.
        Login_Activity activity = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mob)).setText(mobile);
        ((EditText) activity.findViewById(R.id.pass)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    private void registerSignedOut() {
        registerPlayer("9876543210", "pw1");
        // Emptying the "id" preferences after registering means the later checks on the stored id
        // see only what the login itself wrote.
        RuntimeEnvironment.getApplication().getSharedPreferences("id", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void emptyMobileNumberIsRefusedWithoutARequest() {
        Login_Activity activity = logIn("", "secret");
        // Idling the main looper first runs any work the click posted, so a dialog or request that
        // was merely queued would still be caught.
        ShadowLooper.idleMainLooper();

        assertEquals("Mobile Number", ((EditText) activity.findViewById(R.id.mob)).getError().toString());
        // login() shows its progress dialog before it sends anything
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(api.calls().isEmpty());
    }

    @Test
    public void theRightPasswordSavesTheIdAndOpensHome() {
        registerSignedOut();
        Login_Activity activity = logIn("9876543210", "pw1");

        // The next activity is started only after the server replies, so the test polls through
        // until rather than reading it once.
        Intent next = until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(api.player("9876543210").get("player_id"),
                activity.getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", ""));
        // No stored preference value may equal the password, even though the login has just used
        // it.
        assertFalse(activity.getSharedPreferences("id", Context.MODE_PRIVATE).getAll().containsValue("pw1"));
    }

    @Test
    public void anErrorStatusGivesError() {
        serverErrors();
        logIn("9876543210", "pw1");
        assertEquals("Error", until(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void aWrongPasswordGivesErrorAndSavesNoId() {
        registerSignedOut();
        Login_Activity activity = logIn("9876543210", "wrong");

        assertEquals("Error", until(ShadowToast::getTextOfLatestToast));
        // The "" default comes back only if no id was written under that key.
        assertEquals("", activity.getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
