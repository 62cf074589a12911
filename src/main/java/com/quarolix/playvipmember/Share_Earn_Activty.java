/*
 * Shows the referral terms text and a share button. On tap, the share code stored under
 * "sharecode" in the "id" preferences goes to CheckTime.ShareAndEarn, and any exception from that
 * call is shown as a toast.
 */
package com.quarolix.playvipmember;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarolix.playvipmember.halper.CheckTime;

public class Share_Earn_Activty extends AppCompatActivity {
    String code;
    TextView share;
    SharedPreferences sharedPreferences;
    TextView tc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share__earn__activty);
        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
        // Read once in onCreate; a code saved later is not seen until the activity is recreated.
        code = sharedPreferences.getString("sharecode", "");
        getSupportActionBar().hide();
        tc = findViewById(R.id.tc);
        share = findViewById(R.id.share);
        // Reads Home_Activity's static tc field, so the text is whatever that field holds when
        // this activity is created.
        tc.setText(Home_Activity.tc);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new CheckTime(Share_Earn_Activty.this).ShareAndEarn(code);
                } catch (Exception e) {
                    Toast.makeText(Share_Earn_Activty.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
