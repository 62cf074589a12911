/*
 * Main screen shown after login. It restores the saved day/night choice, fills the side drawer
 * header with the stored player name and hooks each header entry either to another activity or to
 * a fragment swap, and maps bottom navigation titles to fragments. It also fetches settings from
 * message.php in the background. On success these fill the public static fields that other screens
 * read, plus the contact number that the help entry needs. Until that response arrives, the
 * statics stay null or 0 and help only shows "Loading...". Fragments always go through
 * openFragment, which replaces R.id.container and pushes a back-stack entry.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.quarolix.playvipmember.fragment.Commision_fragment;
import com.quarolix.playvipmember.fragment.Home_farg;
import com.quarolix.playvipmember.fragment.My_Playgame;
import com.quarolix.playvipmember.fragment.PlayGame;
import com.quarolix.playvipmember.fragment.Profile_fragment;
import com.quarolix.playvipmember.fragment.Result_History;
import com.quarolix.playvipmember.fragment.Wallet;
import com.quarolix.playvipmember.model.Message_News;
import com.quarolix.playvipmember.model.Message_data;
import com.quarolix.playvipmember.model.Message_res;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home_Activity extends AppCompatActivity {
    /**
     * The side drawer. Bottom navigation opens it for unmatched titles, and header entries that
     * swap fragments close it.
     */
    private DrawerLayout dl;
    private NavigationView nv;
    TextView profile, add_withdraw, my_play_game, commision, share_earn, result_history, help, logout, play, term;

    ProgressDialog dialog;
    /**
     * Contact number from the first message record. It is null until getmessage succeeds, and the
     * help listener checks for that before building its intent.
     */
    String mob;
    String id_2, _uname;
    BottomNavigationView bottomNavigationView;
    /**
     * Set from the first news and message records when getmessage succeeds, and null until then.
     * Being static, the values are shared with any code that reads them after this activity loads
     * them.
     */
    public static String homepage, addmoney, addmoney2, withdraw, terms, tc, notice;
    /**
     * Integer limits parsed from message strings by getmessage, and 0 until a successful response.
     */
    public static int add_validation, maxWithdraw_validation, withdraw_validation;
    TextView nameee;
    Button qrCode;
    /**
     * The "id" file holds the login data written by Login_Activity, and the "switch" file holds
     * the theme choice as the strings "true" or "false".
     */
    SharedPreferences sharedPreferences, sharedPreferences_switch;
    String switch1;
    SwitchCompat switchCompat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);
        sharedPreferences = getSharedPreferences("id", Context.MODE_PRIVATE);
        id_2 = sharedPreferences.getString("id", "");
        _uname = sharedPreferences.getString("name", "");
        getSupportActionBar().hide();


        switchCompat = findViewById(R.id.Switch);
        sharedPreferences_switch = getSharedPreferences("switch", Context.MODE_PRIVATE);
        // Defaults to "false", so a device that has never toggled the switch starts in day mode.
        switch1 = sharedPreferences_switch.getString("switch", "false");

        Log.d("Sdfaf", String.valueOf(switch1));

        if (switch1.equals("true")) {
            // The switch is checked here before its listener is attached, so restoring the saved
            // state does not fire the listener and restart the activity.
            switchCompat.setChecked(true);
            // setLocalNightMode on this activity's delegate affects only this activity, not the
            // app-wide default.
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Persist the theme choice and restart this activity so it takes effect
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    Log.d("sahda", "ture");
                    SharedPreferences sharedPreferences_swi = getSharedPreferences("switch", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences_swi.edit();
                    editor.putString("switch", "true");
                    editor.apply();

                    // Relaunches the same intent that started this activity so the new theme is
                    // applied on a fresh instance, and the no-animation flag hides the swap.
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    startActivity(intent);
                    // Also sets the app-wide default mode, so activities created later follow the
                    // new choice.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                } else {
                    Log.d("sahda", "false");

                    SharedPreferences sharedPreferences_swi = getSharedPreferences("switch", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences_swi.edit();
                    editor.putString("switch", "false");
                    editor.apply();


                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    startActivity(intent);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                }
            }
        });

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        dl = findViewById(R.id.drawer_layout);
        nv = findViewById(R.id.nv);

        // The drawer entries are plain views inside header view 0, not navigation menu items, so
        // each one gets its own click listener.
        View header = nv.getHeaderView(0);
        profile = header.findViewById(R.id.profile);
        add_withdraw = header.findViewById(R.id.add_withdraw);
        my_play_game = header.findViewById(R.id.my_play_game);
        result_history = header.findViewById(R.id.result_history);
        play = header.findViewById(R.id.play);
        term = header.findViewById(R.id.term);
        share_earn = header.findViewById(R.id.share_earn);
        nameee = header.findViewById(R.id.nameee);

        // Shows the name saved at login, which is the first and last name joined with no
        // separator.
        nameee.setText(_uname);

        term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home_Activity.this, TermCondition_Activity.class));
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home_Activity.this, How_to_play_Activity.class));
            }
        });

        add_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Wallet_History_Activity.class));
            }
        });

        share_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Share_Earn_Activty.class));

            }
        });


        commision = header.findViewById(R.id.commision);
        help = header.findViewById(R.id.help);

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mob is filled asynchronously by getmessage, so a tap before a successful
                // response only shows a toast.
                if (mob == null) {
                    Toast.makeText(getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The digits "91" are placed before the fetched number to form the smsto
                    // address.
                    Uri uri = Uri.parse("smsto:91" + mob);
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    // Limits the intent to one app package. If that app is not installed,
                    // startActivity throws and the catch below shows the exception text.
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        logout = header.findViewById(R.id.logout);

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "id", Context.MODE_PRIVATE);
                // clear() removes every key in the "id" file, including id, name and change_pwd.
                // commit() writes synchronously, so the data is gone before Login_Activity starts.
                sharedPreferences.edit().clear().commit();
                startActivity(new Intent(Home_Activity.this, Login_Activity.class));
                // Finishes this activity and those below it in the task, so Back from the login
                // screen cannot return here.
                finishAffinity();

            }
        });

        // Each fragment entry in the header swaps the container and then closes the drawer, so the
        // chosen fragment is visible at once.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new Profile_fragment());
                dl.closeDrawers();
            }
        });

        commision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new Commision_fragment());
                dl.closeDrawers();
            }
        });

        result_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment(new Result_History());
                dl.closeDrawers();

            }
        });

        my_play_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new My_Playgame());
                dl.closeDrawers();

            }
        });

        // Only enqueues the request and returns at once; the fields it fills arrive later on the
        // callback.
        getmessage();
        bottomNavigationView = findViewById(R.id.navigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // Home_farg is the first fragment. It goes through openFragment, so it also gets a
        // back-stack entry.
        openFragment(new Home_farg());

        qrCode = findViewById(R.id.qr_btn);
        // Opens the add-money screen, passing the extra "gg" with the value "2".
        qrCode.setOnClickListener(v -> startActivity(new Intent(Home_Activity.this, UpiDirectAddmoneys.class).putExtra("gg", "2")));
    }

    /**
     * Items are matched by their displayed title text, case-sensitive. Renaming a title in the
     * menu resource, for example away from "Wallet", makes that item fall through to the drawer.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            String title = item.getTitle().toString();

            switch (title) {
                case "Home":
                    openFragment(new Home_farg());

                    return true;


                case "Wallet":
                    openFragment(new Wallet());
                    return true;

                case "PlayGame":
                    openFragment(new PlayGame());
                    return true;

            }
            // Any other item opens the side drawer
            dl.openDrawer(Gravity.START);
            return true;
        }
    };

    /**
     * Every call replaces whatever is in R.id.container and adds one back-stack entry. Back then
     * restores the previous fragment, and repeated taps on the same item stack up entries.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Loads the settings used across the app. The try covers only building and enqueuing the call;
     * exceptions thrown later inside the callbacks are not caught by it.
     */
    void getmessage() {
        try {
            NetworkInterface apiService = APIClient.getClient(Home_Activity.this, "message.php").create(NetworkInterface.class);
            Call<Message_data> call = apiService.message();
            call.enqueue(new Callback<Message_data>() {
                @Override
                public void onResponse(Call<Message_data> call, Response<Message_data> response) {
                    // Success needs a non-null body whose result is exactly "success". Any other
                    // response leaves all fields as they were.
                    if (response.body() != null && response.body().getResult().equals("success")) {
                       // Reads element 0 of both the message and news lists, so each list must
                       // contain at least one record.
                       mob = response.body().getMessage().get(0).getWhatsapp();
                        homepage = response.body().getNews().get(0).getHomePage();
                        addmoney = response.body().getNews().get(0).getAddMoney();
                        addmoney2 = response.body().getNews().get(0).getAddMoney();
                        withdraw = response.body().getNews().get(0).getWithdraw();
                        terms = response.body().getNews().get(0).getTerms();
                        tc = response.body().getMessage().get(0).getOffer();
                        notice = response.body().getMessage().get(0).getNotice();
                        // These server values arrive as strings and are turned into ints, for
                        // example "100" becomes 100. A non-numeric string throws
                        // NumberFormatException inside this callback.
                        add_validation = Integer.parseInt(response.body().getMessage().get(0).getAddMoney());
                        withdraw_validation = Integer.parseInt(response.body().getMessage().get(0).getWithMoney());
                        maxWithdraw_validation = Integer.parseInt(response.body().getMessage().get(0).getMaxWith());

                    }
                }

                // On failure nothing is stored, so mob stays null and help keeps answering with
                // "Loading...".
                @Override
                public void onFailure(Call<Message_data> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

}
