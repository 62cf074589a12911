package com.quarolix.playvipmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyMobileNumberIsRefusedWithoutARequest() {
        Login_Activity activity = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((TextInputEditText) activity.findViewById(R.id.pass)).setText("secret");

        activity.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Mobile Number", ((TextView) activity.findViewById(R.id.mob)).getError().toString());
        // login() shows its progress dialog before it sends anything
        assertNull(ShadowDialog.getLatestDialog());
    }
}
