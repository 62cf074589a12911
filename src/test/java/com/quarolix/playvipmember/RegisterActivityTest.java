/*
 * Drives the registration screen. A successful registration stores the new player's id and opens
 * Home_Activity. Server error statuses show as toasts for both the form and the referral check.
 * Mismatched passwords are refused with no request sent, and a referral id is checked as soon as
 * it is typed. fill builds a fresh activity and fills the form without submitting, so each test
 * chooses when to click.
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ApiHarness {

    private Register_Activity fill(String password, String again) {
        // setup() brings the activity to resumed before its fields are filled.
        Register_Activity activity = Robolectric.buildActivity(Register_Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.f_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.mob)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.pass)).setText(password);
        ((EditText) activity.findViewById(R.id.re_pass)).setText(again);
        return activity;
    }

    @Test
    public void registeringSavesTheNewPlayerAndOpensHome() {
        Register_Activity activity = fill("pw1", "pw1");
        activity.findViewById(R.id.reg_btn).performClick();

        // The next screen opens only after the server replies, so the test polls for it.
        Intent next = until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        String id = activity.getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", "");
        // The id stored on the device must be the player_id the server gave that mobile number.
        assertEquals(api.player("9876543210").get("player_id"), id);
        assertFalse(activity.getSharedPreferences("id", Context.MODE_PRIVATE).getAll().containsValue("pw1"));
    }

    @Test
    public void anErrorStatusIsShownForTheFormAndTheReferralId() {
        // serverErrors makes both the registration request and the referral lookup answer with
        // error statuses.
        serverErrors();
        Register_Activity activity = fill("pw1", "pw1");
        activity.findViewById(R.id.reg_btn).performClick();
        assertEquals("Not Found", until(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the recorded toasts makes the next wait see only the new toast, not the earlier
        // "Not Found".
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.reffer)).setText("1001");
        assertEquals("Invalid Reffer Id", until(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void differentPasswordsAreRefusedWithoutARequest() {
        Register_Activity activity = fill("pw1", "pw2");
        activity.findViewById(R.id.reg_btn).performClick();
        // Idling the looper runs anything the click queued before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("Password Not Correct", ((EditText) activity.findViewById(R.id.re_pass)).getError().toString());
        // The empty call list shows the mismatch stopped the flow before any request.
        assertTrue(api.calls().isEmpty());
    }

    @Test
    public void aFourCharacterReferralIdIsChecked() {
        registerPlayer("9876543210", "pw1");
        // The referral code is read from the server's record of the registered player, so the
        // valid case uses a real code.
        String code = api.player("9876543210").get("code");

        Register_Activity activity = Robolectric.buildActivity(Register_Activity.class).setup().get();
        EditText reffer = activity.findViewById(R.id.reffer);
        reffer.setText("ZZZZ");
        assertEquals("Invalid Reffer Id", until(ShadowToast::getTextOfLatestToast));
        // The "Invalid Reffer Id" toast is cleared so the wait below can only end on the next
        // toast.
        ShadowToast.reset();
        reffer.setText(code);
        assertEquals("Valid", until(ShadowToast::getTextOfLatestToast));
    }
}
