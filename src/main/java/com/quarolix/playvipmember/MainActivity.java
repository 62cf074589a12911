package com.quarolix.playvipmember;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarolix.playvipmember.halper.CheckTime;

/**
 * Launcher: checks the app version against the server, then opens Home_Activity for a saved
 * player id or Login_Activity without one.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // An empty id means no player is saved. CheckTime gets it as is and picks the next screen
        // after the version check.
        String id = getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", "");
        new CheckTime(this, this).CheckVersion(id);
    }
}
