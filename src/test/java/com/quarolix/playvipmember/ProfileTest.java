/*
 * Checks the profile page opened from Home_Activity: the player's details, editing the names, and
 * changing the password. openProfile runs before each test, so every test starts on a profile
 * whose username has loaded. changePassword opens the dialog, fills its three fields and submits,
 * then returns the dialog so a refusal can be read from its fields.
 */
package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ApiHarness {
    /**
     * A fresh activity is assigned by openProfile before each test.
     */
    private Home_Activity home;

    @Before
    public void openProfile() {
        registerPlayer("9876543210", "pw1");
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.profile).performClick();
        // The username arrives from the server, so the test waits for it before any test touches
        // the page.
        until(() -> text(R.id.username).equals("9876543210"));
    }

    private String text(int id) {
        TextView view = home.findViewById(id);
        // An id not yet in the view tree gives "", so the polling in until can start before the
        // profile layout is attached.
        return view == null ? "" : view.getText().toString();
    }

    private Dialog changePassword(String old, String fresh, String again) {
        home.findViewById(R.id.change_password).performClick();
        // The latest dialog is the one the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_password)).setText(old);
        ((EditText) dialog.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.confirm_password)).setText(again);
        dialog.findViewById(R.id.send_change_password_request).performClick();
        return dialog;
    }

    @Test
    public void theProfileShowsThePlayerAndTheEditChangesTheNames() {
        assertEquals("Asha ", text(R.id.full_name));
        home.findViewById(R.id.edit).performClick();
        // Idling lets the edit form appear before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.first_name)).setText("Bina");
        ((EditText) home.findViewById(R.id.last_name)).setText("Rao");
        home.findViewById(R.id.submit).performClick();

        assertEquals("Profile updated", until(ShadowToast::getTextOfLatestToast));
        assertEquals("Bina", api.player("9876543210").get("p_f_name"));
        assertEquals("Rao", api.player("9876543210").get("p_l_name"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        Dialog dialog = changePassword("nope", "pw2", "pw2");
        assertEquals("Old password is wrong", ((EditText) dialog.findViewById(R.id.old_password)).getError().toString());
        // The wrong old password is caught on the device, so change_pwd.php is never called.
        assertFalse(api.calls().contains("change_pwd.php"));
    }

    @Test
    public void aGoodChangeReachesTheServerAndTheSavedPassword() {
        SharedPreferences saved = home.getSharedPreferences("id", Context.MODE_PRIVATE);
        // The value saved under "change_pwd" before the change, or "" if none, lets the test see
        // when it is replaced.
        String before = saved.getString("change_pwd", "");
        changePassword("pw1", "pw2", "pw2");
        // The preference may be rewritten after the server has stored the new password, so the
        // test waits for both.
        until(() -> "pw2".equals(api.player("9876543210").get("p_password")));
        until(() -> !before.equals(saved.getString("change_pwd", "")));
        // what is saved is no plain password, yet it still checks the next change
        assertFalse(saved.getAll().containsValue("pw2"));
        // pw2 is now the old password, so this change goes through only if the saved value matches
        // pw2 and no longer pw1.
        changePassword("pw2", "pw3", "pw3");
        until(() -> "pw3".equals(api.player("9876543210").get("p_password")));
    }
}
