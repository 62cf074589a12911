/*
 * Lets a user pick numbers and stakes for one game in three modes, total them, and submit them as
 * one batch of bets. In Jantri mode the totals arrive through totalamount, andrtotal and bhrtotal,
 * and the picked entries are read from the shared game_data map. In Crossing and No to no modes, a
 * list of Cross rows is built from the text fields. Pressing play turns the current mode's entries
 * into a JSON array, and checkGameSetting then asks the server for the game's setting and compares
 * the clock with the closing time before playgame opens the confirm popup. Confirm sends that JSON
 * array only when the balance fetched by getdata covers the static ttl total, and on success it
 * opens the played-games fragment.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.adapter.Cross_Adapter;
import com.quarolix.playvipmember.adapter.Game_Adapter;
import com.quarolix.playvipmember.adapter.ItemDatamodel;
import com.quarolix.playvipmember.fragment.My_Playgame;
import com.quarolix.playvipmember.halper.CheckTime;
import com.quarolix.playvipmember.model.Add_wallet_Amount;
import com.quarolix.playvipmember.model.Check_Setting_Module;
import com.quarolix.playvipmember.model.Cross;
import com.quarolix.playvipmember.model.Model;
import com.quarolix.playvipmember.model.Wallet_balance;
import com.quarolix.playvipmember.model.playgame_data;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the betting state in activity fields plus several static ones; ttl, game_data, data2 and
 * game are public static, so other classes can reach them through the class name.
 */
public class Game_Activity extends AppCompatActivity {

    /**
     * Stake total for the current mode, in whole currency units. The confirm button compares it
     * with bal. It is reset to 0 on every mode switch and at the start of each crossing or range
     * add.
     */
    public static int ttl = 0;
    /**
     * Jantri entries keyed by String. The play button reads only the values, each giving a name,
     * amount and number. The map is replaced with an empty one in onCreate and on every onResume.
     */
    public static HashMap<String, playgame_data> game_data = new HashMap<>();
    private static ArrayList<ItemDatamodel> data1;
    private static final String TAG = "Game_Activity";
    public static HashMap<Integer, String> numbber = new HashMap<>();
    /**
     * Crossing pairs keyed by their integer value, so pairs that parse to the same number keep a
     * single entry; the Jodi branch of add_btn relies on this to drop duplicates.
     */
    public static HashMap<Integer, String> data2 = new HashMap<>();
    public static HashMap<Integer, String> game = new HashMap<>();
    RecyclerView game_recy, cross_rcy, no_to_no_rcy;
    EditText no_fst, no_sec, no_amt;
    CheckBox jodi;
    EditText first, sec, amnt;
    TextView add_btn, no_add_btn;
    List<Model> data;
    private static Game_Adapter adapter;
    /**
     * Wallet balance from getdata; it stays 0 until that request returns a success response.
     */
    int bal;
    RecyclerView andr_recy;
    RecyclerView bhr_recy;
    /**
     * Guards the submit request: it is false while a playgame request is in flight, so a second
     * confirm tap sends nothing. Every outcome of that request (response, failure or thrown
     * exception) sets it back to true.
     */
    private volatile boolean check = true;
    RadioButton jantri;
    RadioButton crossing;
    LinearLayout jantri_lay;
    LinearLayout crossing_lay, cross_recy_lay;
    LinearLayout no_to_no_lay, no_to_no_recy_lay;
    LayoutInflater li;
    AlertDialog alertDialog;
    View promptsView;
    JSONArray jsonArray;
    ItemDatamodel itemDatamodel;
    List<String> number;
    RadioButton checkedRadioButton, no_to_no;
    List<String> game_name;
    /**
     * Rows of the current Crossing or No to no list. Every add replaces it, removeCross_data
     * removes from it, and the play button turns it into bets.
     */
    List<Cross> cross_data = new ArrayList<>();
    List<Integer> key_data;
    List<String> txt;
    /**
     * Together with jn and bhr, one of the three Jantri sub-totals; ttl becomes their sum whenever
     * one of the total callbacks runs.
     */
    int andr;
    int jn;
    int bhr = 0;
    String g_id;
    RadioGroup parentgrp;
    String name;
    SharedPreferences sharedPreferences;
    String id_2;
    TextView total;
    /**
     * Mirrors the jodi checkbox; when true, add_btn collapses repeated digit pairs into one row.
     */
    Boolean checkdata = false;
    Thread thread;
    /**
     * Closing-time extra from the intent. When it is null, checkGameSetting skips every time check
     * and never opens the popup.
     */
    String time = null;
    String gameName;
    TextView play;
    ProgressDialog dialog;
    String referralCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_);
        getSupportActionBar().hide();
        game_data = new HashMap<String, playgame_data>();
        // User id, name and referral code come from the "id" preferences file and default to empty
        // strings; all three are copied into every bet object.
        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
        id_2 = sharedPreferences.getString("id", "");
        name = sharedPreferences.getString("name", "");
        referralCode = sharedPreferences.getString("referralcode", "");
        // Game id, closing time and title come from the launching intent, and each is null if its
        // extra is absent.
        g_id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("Closing_Time");
        gameName = getIntent().getStringExtra("game_name");
        total = findViewById(R.id.total);
        no_to_no_recy_lay = findViewById(R.id.no_to_no_recy_lay);
        cross_recy_lay = findViewById(R.id.cross_recy_lay);
        jodi = findViewById(R.id.jodi);
        game_recy = findViewById(R.id.game_recy);
        cross_rcy = findViewById(R.id.cross_rcy);
        no_to_no_rcy = findViewById(R.id.no_to_no_rcy);

        no_fst = findViewById(R.id.no_fst);
        no_sec = findViewById(R.id.no_sec);
        no_amt = findViewById(R.id.no_amt);
        // Single non-cancelable progress dialog shared by getdata, checkGameSetting and the submit
        // request in playgame.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        first = findViewById(R.id.first);
        sec = findViewById(R.id.sec);
        amnt = findViewById(R.id.amnt);
        add_btn = findViewById(R.id.add_btn);
        no_add_btn = findViewById(R.id.no_add_btn);
        jodi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checkdata = b;
                if (b) {
                    Toast.makeText(getApplicationContext(), "Enable", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Disable", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Crossing add: pairs every digit of first with every digit of sec, makes one Cross row
        // per pair at the amount in amnt, then shows the rows and the new total. ttl, key_data and
        // data2 are cleared first, so repeated taps rebuild the list rather than extend it.
        add_btn.setOnClickListener(view -> {
            ttl = 0;
            key_data = new ArrayList<>();
            data2.clear();
            if (amnt.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Add Money", Toast.LENGTH_LONG).show();
            } else if (checkdata.equals(true)) {
                Toast.makeText(getApplicationContext(), "true", Toast.LENGTH_LONG).show();
                // The amount must parse as an int, and each character of first and sec is parsed
                // as one digit.
                int total_amnt = Integer.parseInt(amnt.getText().toString());
                cross_data = new ArrayList<>();
                int pos = 0;
                List<String> data = new ArrayList<>();
                for (int i = 0; i < first.getText().length(); i++) {
                    int a = Integer.parseInt(String.valueOf(first.getText().charAt(i)));
                    Log.d("sdaa", String.valueOf(a));
                    for (int j = 0; j < sec.getText().length(); j++) {
                        // The key and the value come from the same concatenation. For a=0 and
                        // digit 5 the value is "05" but the key is Integer.parseInt("05") = 5, so
                        // the leading zero survives only in the value.
                        data2.put(Integer.parseInt(a + "" + Integer.parseInt(String.valueOf(sec.getText().charAt(j)))), a + "" + Integer.parseInt(String.valueOf(sec.getText().charAt(j))));
                        data.add((String.valueOf(a + "" + Integer.parseInt(String.valueOf(sec.getText().charAt(j))))));
                    }
                }
                pos = 0;
                // One row per distinct key. With amount 10, first "11" and sec "2", the pair "12"
                // appears once and ttl is 10. Rows come out in HashMap iteration order, not input
                // order.
                for (Integer key : data2.keySet()) {
                    ++pos;
                    ttl += total_amnt;
                    cross_data.add(new Cross(pos, data2.get(key), amnt.getText().toString()));
                }

                // A new adapter is set on each add, and the crossing rows panel is made visible.
                cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this, Game_Activity.this));
                cross_recy_lay.setVisibility(View.VISIBLE);
                Log.d("syhdas", data2.toString());
                Log.d("syhdas", data.toString());
                total.setText(ttl + "");
            } else {
                Toast.makeText(getApplicationContext(), "false", Toast.LENGTH_LONG).show();
                int total_amnt = Integer.parseInt(amnt.getText().toString());
                cross_data = new ArrayList<>();
                int pos = 0;
                List<String> data = new ArrayList<>();

                for (int i = 0; i < first.getText().length(); i++) {
                    int a = Integer.parseInt(String.valueOf(first.getText().charAt(i)));
                    Log.d("sdaa", String.valueOf(a));
                    for (int j = 0; j < sec.getText().length(); j++) {
                        ++pos;
                        data2.put(Integer.parseInt(a + "" + Integer.parseInt(String.valueOf(sec.getText().charAt(j)))), a + "" + Integer.parseInt(String.valueOf(sec.getText().charAt(j))));
                        data.add((String.valueOf(a + "" + Integer.parseInt(String.valueOf(sec.getText().charAt(j))))));
                    }
                }
                Log.d("sdhjasd", String.valueOf(data2.size()));
                pos = 0;
                // Rows are numbered from 1 in the order of the data list; data2 is filled in this
                // branch too but is only logged.
                for (int i = 0; i < data.size(); i++) {
                    ++pos;
                    ttl += total_amnt;
                    cross_data.add(new Cross(pos, data.get(i), amnt.getText().toString()));

                }

                cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this, Game_Activity.this));
                cross_recy_lay.setVisibility(View.VISIBLE);
                Log.d("syhdas", data2.toString());
                Log.d("syhdas", data.toString());
                total.setText(ttl + "");
            }
        });


        // No to no add: makes one Cross row per integer from no_fst to no_sec inclusive, each at
        // no_amt. For example, 5 to 8 at 20 gives rows "5", "6", "7", "8" and ttl 80. The numbers
        // carry no zero padding, and if the start exceeds the end the loop adds nothing and the
        // total shows 0.
        no_add_btn.setOnClickListener(view -> {
            if (no_amt.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Add Money", Toast.LENGTH_LONG).show();
            } else if (no_fst.getText().toString().isEmpty() || no_sec.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Add Number", Toast.LENGTH_LONG).show();
            } else {
                // ttl is reset only after the inputs pass the empty checks, so an incomplete form
                // leaves the previous total in place.
                ttl = 0;
                int total_amnt = Integer.parseInt(no_amt.getText().toString());
                cross_data = new ArrayList<>();
                int pos = 0;
                List<String> data = new ArrayList<>();
                // Both bounds are parsed again on every loop test, and both must be integer
                // strings.
                for (int i = Integer.parseInt(no_fst.getText().toString()); i <= Integer.parseInt(no_sec.getText().toString()); i++) {
                    ++pos;
                    ttl += total_amnt;
                    cross_data.add(new Cross(pos, String.valueOf(i), no_amt.getText().toString()));
                }

                no_to_no_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this, Game_Activity.this));
                no_to_no_recy_lay.setVisibility(View.VISIBLE);
                Log.d("syhdas", data2.toString());
                Log.d("syhdas", data.toString());
                total.setText(ttl + "");
            }
        });

        andr_recy = findViewById(R.id.andr_recy);
        bhr_recy = findViewById(R.id.bhr_recy);
        jantri_lay = findViewById(R.id.jantri_lay);
        no_to_no_lay = findViewById(R.id.no_to_no_lay);
        crossing_lay = findViewById(R.id.crossing_lay);
        jantri = findViewById(R.id.jantri);
        crossing = findViewById(R.id.crossing);
        no_to_no = findViewById(R.id.no_to_no);
        // Jantri is checked before parentgrp's listener is attached further down, so this initial
        // check does not run that listener.
        jantri.setChecked(true);
        parentgrp = findViewById(R.id.parentgrp);
        play = findViewById(R.id.play);
        // The wallet balance is fetched once here, and playgame later displays and tests that
        // cached value.
        getdata();
        play.setOnClickListener(view -> {

            // Play is ignored while the total reads empty, "₹0/-" or "0". matches treats these as
            // regex patterns, but neither contains a special character, so each acts as an exact
            // comparison.
            if (!TextUtils.isEmpty(total.getText().toString().trim()) && !total.getText().toString().trim().matches("₹0/-") && !total.getText().toString().trim().matches("0")) {
                // The checked radio button's label decides which source becomes the JSON batch.
                int selectedId = parentgrp.getCheckedRadioButtonId();
                checkedRadioButton = findViewById(selectedId);
                if (checkedRadioButton.getText().toString().equals("Jantri")) {
                    jsonArray = new JSONArray();
                    number = new ArrayList<>();
                    game_name = new ArrayList<>();
                    txt = new ArrayList<>();
                    Log.e("asddas", String.valueOf(game_data.size()));
                    // Three parallel lists are filled from the values of game_data, so index i
                    // refers to the same entry in each list.
                    for (playgame_data key : game_data.values()) {
                        System.out.println("HashMap: " + game_data);
                        game_name.add(key.getName());
                        txt.add(key.getAmount());
                        number.add(key.getNumber());
                    }
                    for (int i = 0; i < number.size(); i++) {
                        Log.d("dfsaf", String.valueOf(number.size()));
                        JSONObject jsonObject = new JSONObject();
                        try {
                            String win_amount, ah_, bh_;
                            // The payout multiplier depends on the entry name: "jantri" pays 90
                            // times the amount with both flags "No", "andr" pays 9 times with ah
                            // "Yes", and any other name pays 9 times with bh "Yes". For an amount
                            // of 10 this gives 900 for jantri and 90 for the others.
                            if (game_name.get(i).equals("jantri")) {
                                Log.d("sadd", String.valueOf(i));
                                int ttl = Integer.parseInt(txt.get(i));
                                win_amount = String.valueOf(ttl * 90);
                                ah_ = "No";
                                bh_ = "No";
                            } else if (game_name.get(i).equals("andr")) {
                                int ttl = Integer.parseInt(txt.get(i));
                                win_amount = String.valueOf(ttl * 9);
                                ah_ = "Yes";
                                bh_ = "No";
                            } else {
                                int ttl = Integer.parseInt(txt.get(i));
                                win_amount = String.valueOf(ttl * 9);
                                ah_ = "No";
                                bh_ = "Yes";
                            }
                            // Each bet carries today's date as yyyy-MM-dd in the device locale
                            // under the key "datee".
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String date = dt.format(c.getTime());
                            jsonObject.put("datee", date);
                            jsonObject.put("game_id", g_id);
                            jsonObject.put("user_id", id_2);
                            jsonObject.put("user_name", name);
                            jsonObject.put("number", number.get(i));
                            jsonObject.put("amount", txt.get(i));
                            jsonObject.put("ah", ah_);
                            jsonObject.put("bh", bh_);
                            jsonObject.put("win_amount", win_amount);
                            jsonObject.put("refer_id", referralCode);
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // jsonArray must be complete before this call, because the confirm button
                    // reached through checkGameSetting and playgame sends whatever jsonArray
                    // holds. The call is asynchronous and returns at once, so the clears below run
                    // before any response arrives.
                    checkGameSetting(g_id);
                    Log.e("value", String.valueOf(jsonArray));
                    // Only the local number list and the static data2 and game maps are cleared;
                    // game_data keeps its entries until the next onResume.
                    number.clear();
                    data2.clear();
                    game.clear();

                } else if (checkedRadioButton.getText().toString().equals("Crossing")) {
                    jsonArray = new JSONArray();
                    for (int i = 0; i < cross_data.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            Log.d("sadd", String.valueOf(i));
                            // Crossing: every Cross row becomes one bet paying 90 times its price,
                            // with ah and bh both "No". Each price must parse as an int.
                            int ttl = Integer.parseInt(cross_data.get(i).getPrice());
                            int win_amount = ttl * 90;
                            String ah_ = "No";
                            String bh_ = "No";
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String date = dt.format(c.getTime());
                            jsonObject.put("datee", date);
                            jsonObject.put("game_id", g_id);
                            jsonObject.put("user_id", id_2);
                            jsonObject.put("user_name", name);
                            jsonObject.put("number", cross_data.get(i).getNumber());
                            jsonObject.put("amount", cross_data.get(i).getPrice());
                            jsonObject.put("ah", ah_);
                            jsonObject.put("bh", bh_);
                            jsonObject.put("win_amount", win_amount + "");
                            jsonObject.put("refer_id", referralCode);
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    checkGameSetting(g_id);
                    Log.e("value", String.valueOf(jsonArray));

                } else {
                    // Any other label, which is No to no, builds the same kind of batch from
                    // cross_data as Crossing does.
                    jsonArray = new JSONArray();
                    for (int i = 0; i < cross_data.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            Log.d("sadd", String.valueOf(i));
                            int ttl = Integer.parseInt(cross_data.get(i).getPrice());
                            int win_amount = ttl * 90;
                            String ah_ = "No";
                            String bh_ = "No";
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String date = dt.format(c.getTime());
                            jsonObject.put("datee", date);
                            jsonObject.put("game_id", g_id);
                            jsonObject.put("user_id", id_2);
                            jsonObject.put("user_name", name);
                            jsonObject.put("number", cross_data.get(i).getNumber());
                            jsonObject.put("amount", cross_data.get(i).getPrice());
                            jsonObject.put("ah", ah_);
                            jsonObject.put("bh", bh_);
                            jsonObject.put("win_amount", win_amount + "");
                            jsonObject.put("refer_id", referralCode);
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    checkGameSetting(g_id);
                    Log.d("value", String.valueOf(jsonArray));
                }
            }
        });

        // Switching modes zeroes ttl and shows only the matching input layout. The total text is
        // left unchanged, and entries already built stay in cross_data and game_data.
        parentgrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton checked = findViewById(checkedId);
                String label = checked.getText().toString();
                switch (label) {
                    case "Jantri":
                        ttl = 0;
                        jantri_lay.setVisibility(View.VISIBLE);
                        crossing_lay.setVisibility(View.GONE);
                        no_to_no_lay.setVisibility(View.GONE);
                        break;
                    case "Crossing":
                        ttl = 0;
                        jantri_lay.setVisibility(View.GONE);
                        crossing_lay.setVisibility(View.VISIBLE);
                        no_to_no_lay.setVisibility(View.GONE);
                        break;
                    case "No to no":
                        ttl = 0;
                        jantri_lay.setVisibility(View.GONE);
                        crossing_lay.setVisibility(View.GONE);
                        no_to_no_lay.setVisibility(View.VISIBLE);
                }
            }
        });
        // A ten-column grid, so the 100 Jantri numbers form ten rows of ten.
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(Game_Activity.this, 10);
        game_recy.setLayoutManager(recyclerViewLayoutManager);
        cross_rcy.setLayoutManager(new LinearLayoutManager(this));
        no_to_no_rcy.setLayoutManager(new LinearLayoutManager(this));
        // getnumber and andrnumber each replace data, data1 and the static adapter; after both
        // have run, adapter refers to the "bhr" instance.
        getnumber();
        recyclerViewLayoutManager = new GridLayoutManager(Game_Activity.this, 10);
        andr_recy.setLayoutManager(recyclerViewLayoutManager);
        bhr_recy.setLayoutManager(new GridLayoutManager(Game_Activity.this, 10));
        andrnumber();

    }

    /**
     * Asks setting.php for this game's setting, then gates the popup on the clock. playgame runs
     * only when the response is "success", time is non-null and the time test passes. Otherwise
     * the user is sent to Home_Activity or nothing opens, and the progress dialog is dismissed on
     * every path.
     */
    private void checkGameSetting(String gameID) {
        dialog.show();
        Log.e(TAG, "checkGameSetting: " + gameID);
        try {
            NetworkInterface apiService = APIClient.getClient(this, "setting.php").create(NetworkInterface.class);
            Call<Check_Setting_Module> call = apiService.check_game(gameID);
            call.enqueue(new Callback<Check_Setting_Module>() {
                @Override
                public void onResponse(Call<Check_Setting_Module> call, Response<Check_Setting_Module> response) {
                    // Only a body whose result is "success" reaches the time checks; a null body
                    // or any other result shows the "Result Not found" toast.
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: game id " + response.body().getData());
                        if (time != null) {
                            // Setting "1" closes the game only in the morning, between its closing
                            // time and 06:30:00. For a closing token "01:00:00", close is 10000.
                            // At 02:15:00, now is 21500, which is above 10000 and below 63000, so
                            // the user goes home. At 07:00:00, now is 70000, not below 63000, so
                            // the popup opens. In PM hours the popup always opens.
                            if (response.body().getData().matches("1")) {
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                String date = dt.format(c.getTime());
                                // The "aa" pattern with Locale.ENGLISH yields "AM" or "PM".
                                Format formatter = new SimpleDateFormat("aa", Locale.ENGLISH);
                                String timeAm = formatter.format(new Date());
                                Log.e(TAG, "onResponse: time am/pm: " + timeAm);
                                if (timeAm.matches("AM") || timeAm.matches("am")) {
                                    // In the morning the game stays closed from its closing time until 06:30:00
                                    String nowDigits = new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date());
                                    Log.e(TAG, "onResponse: time : " + time + "\n" + nowDigits);
                                    // The closing string is split on single spaces, and its fourth
                                    // token is expected to be H:M:S with three colon-separated
                                    // parts.
                                    String[] closing = time.split(" ");
                                    String closeTime = closing[3];
                                    String[] closeParts = closeTime.split(":");
                                    // Dropping the colons turns HH:mm:ss into a number that orders
                                    // like the time: "14:30:00" becomes 143000, and leading zeros
                                    // vanish on parsing, so "09:05:00" gives 90500.
                                    String closeDigits = closeParts[0] + closeParts[1] + closeParts[2];
                                    int close = Integer.parseInt(closeDigits);
                                    if (Integer.parseInt(nowDigits) > close && (Integer.parseInt(nowDigits) < 63000)) {
                                        startActivity(new Intent(Game_Activity.this, Home_Activity.class));
                                    } else {
                                        playgame();
                                    }

                                } else {
                                    playgame();
                                }
                            } else {
                                // Any other setting closes the game from its closing time onward:
                                // it is closed when now equals the closing token exactly or when
                                // close is below now. With close 143000, a time of 15:00:00
                                // (150000) sends the user home, while 14:00:00 (140000) opens the
                                // popup.
                                String[] closing = time.split(" ");
                                String closeTime = closing[3];
                                String[] closeParts = closeTime.split(":");
                                String closeDigits = closeParts[0] + closeParts[1] + closeParts[2];
                                int close = Integer.parseInt(closeDigits);
                                String now = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
                                String nowDigits = new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(new Date());
                                int nowValue = Integer.parseInt(nowDigits);
                                Log.e(TAG, "run: " + time + "\n" + now + "\n" + nowDigits + "\n" + close + "\n" + closeParts);
                                if (now.matches(closeTime) || close < nowValue) {
                                    Log.i("TAG", "run: thread close");
                                    // The marker i is set to 1 whenever a closing-time check sends
                                    // the user home.
                                    i = 1;
                                    startActivity(new Intent(Game_Activity.this, Home_Activity.class));
                                } else {
                                    playgame();
                                }
                            }
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(Game_Activity.this, "Result Not found", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Check_Setting_Module> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(Game_Activity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * Runs the same closing-time test as the non-"1" branch of checkGameSetting, without a server
     * call. It sends the user home once now has reached or passed the closing time and opens the
     * popup otherwise; it does nothing when time is null.
     */
    private void startEndTimeCheck() {
        if (time != null) {
            String[] closing = time.split(" ");
            String closeTime = closing[3];
            String[] closeParts = closeTime.split(":");
            String closeDigits = closeParts[0] + closeParts[1] + closeParts[2];
            int close = Integer.parseInt(closeDigits);
            String now = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
            String nowDigits = new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(new Date());
            int nowValue = Integer.parseInt(nowDigits);
            Log.e(TAG, "run: " + time + "\n" + now + "\n" + nowDigits + "\n" + close + "\n" + closeParts);
            if (now.matches(closeTime) || close < nowValue) {
                Log.i("TAG", "run: thread close");
                i = 1;
                startActivity(new Intent(Game_Activity.this, Home_Activity.class));
            } else {
                playgame();

            }
        }
    }

    /**
     * Last-moment check used by confirm. It returns false and goes home only when the current
     * HH:mm:ss equals the closing token exactly, so one second later it returns true. It needs
     * time to be non-null; its only caller is inside playgame, which is called only where time has
     * already been checked against null.
     */
    private boolean checkGameTime() {
        String[] closing = time.split(" ");
        String closeTime = closing[3];
        String now = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
        if (now.matches(closeTime)) {
            Log.i("TAG", "run: thread close");
            startActivity(new Intent(Game_Activity.this, Home_Activity.class));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the 100 Jantri cells, labelled "01" to "09" and then "10" to "100", each with an
     * ItemDatamodel(i, i); the adapter is tagged "jantri".
     */
    void getnumber() {
        data = new ArrayList<>();
        data1 = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            if (i < 10) {
                itemDatamodel = new ItemDatamodel(i, i);
                data1.add(itemDatamodel);
                data.add(new Model("0" + i));
            } else {
                itemDatamodel = new ItemDatamodel(i, i);
                data1.add(itemDatamodel);
                data.add(new Model(i + ""));
            }
        }

        adapter = new Game_Adapter(data, Game_Activity.this, Game_Activity.this, "jantri");
        game_recy.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds the ten digit cells 1 to 9 followed by 0, and gives the same list to two adapters
     * tagged "andr" and "bhr".
     */
    void andrnumber() {
        data = new ArrayList<>();
        data1 = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            if (i == 10) {
                itemDatamodel = new ItemDatamodel(i, 0);
                data1.add(itemDatamodel);
                data.add(new Model(0 + ""));
            } else {
                data1.add(itemDatamodel);
                data.add(new Model(i + ""));
            }
        }

        adapter = new Game_Adapter(data, Game_Activity.this, Game_Activity.this, "andr");
        andr_recy.setAdapter(adapter);
        adapter = new Game_Adapter(data, Game_Activity.this, Game_Activity.this, "bhr");
        bhr_recy.setAdapter(adapter);
    }

    /**
     * Inflates and shows the confirm popup with the game title and the cached bal. The popup view
     * and alertDialog are rebuilt on every call, so listeners always refer to the latest dialog.
     */
    void playgame() {
        li = LayoutInflater.from(this);
        promptsView = li.inflate(R.layout.play_popup, null);
        TextView gameNameTitle = promptsView.findViewById(R.id.game_name_title);
        gameNameTitle.setText(gameName);
        TextView view_bal = promptsView.findViewById(R.id.view_bal);
        TextView cancel_button = promptsView.findViewById(R.id.cancel_button);
        TextView confirm_button = promptsView.findViewById(R.id.confirm_button);
        view_bal.setText("Your Balance is : " + bal + "/-");
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("sadhjs", ttl + "," + bal);
                // Confirm refuses when bal is below ttl. bal is not reduced locally after a
                // submit; getdata, which sets it, is called only from onCreate.
                if (bal < ttl) {
                    Toast.makeText(getApplicationContext(), "Insufficiant Money", Toast.LENGTH_LONG).show();
                } else {
                    // When check is false a request is already pending, so the tap is ignored
                    // without a message; checkGameTime can still send the user home at the exact
                    // closing second.
                    if (check) {
                        if (checkGameTime()) {
                            Log.e(TAG, "onClick: I am in ");
                            check = false;
                            dialog.show();
                            try {
                                NetworkInterface apiService = APIClient.getClient(Game_Activity.this, "register.php").create(NetworkInterface.class);
                                // The batch built by the play button is sent as one JSON string.
                                Call<Add_wallet_Amount> call = apiService.playgame(jsonArray.toString());
                                call.enqueue(new Callback<Add_wallet_Amount>() {
                                    @Override
                                    public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                                        check = true;
                                        if (response.body() != null) {
                                            // On "success", the played-games fragment for today's
                                            // date and this game opens and the popup closes. Any
                                            // other result leaves the popup open with no message.
                                            if (response.body().getResult().equals("success")) {
                                                Calendar c = Calendar.getInstance();
                                                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                                String date = dt.format(c.getTime());
                                                openFragment(new My_Playgame(date, g_id));
                                                if (alertDialog.isShowing()) {
                                                    alertDialog.dismiss();
                                                }

                                            }
                                        }
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                                        check = true;
                                        dialog.dismiss();
                                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
                                check = true;
                                dialog.dismiss();
                            }
                        }
                    }
                }
            }
        });
        ImageView close = promptsView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        // The dialog is built only after all listeners are wired. It is non-cancelable, so it
        // closes only through cancel, close or a successful submit.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                R.style.DialogTheme);
        alertDialogBuilder.setView(promptsView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        // Full width and content height, centred in the window.
        alertDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        alertDialog.show();

    }

    /**
     * Jantri total callbacks: each replaces one of jn, andr or bhr with the parsed value and sets
     * both the total text and ttl to their sum. For example, jn 50, andr 20 and bhr 0 give 70, and
     * a later andrtotal("0") gives 50. op must be an integer string.
     */
    public void totalamount(String op) {
        jn = Integer.parseInt(op);
        total.setText("" + (jn + andr + bhr));
        ttl = jn + andr + bhr;
    }

    public void andrtotal(String op) {
        andr = Integer.parseInt(op);
        total.setText("" + (jn + andr + bhr));
        ttl = jn + andr + bhr;
    }

    public void bhrtotal(String op) {
        bhr = Integer.parseInt(op);
        total.setText("" + (jn + andr + bhr));
        ttl = jn + andr + bhr;
    }

    /**
     * Fetches the wallet for id_2 from register.php. On a "success" response, bal becomes the
     * wallet value, or 0 if the wallet is null. On any other response or on failure, bal keeps its
     * previous value.
     */
    void getdata() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(this, "register.php").create(NetworkInterface.class);
            Call<Wallet_balance> call = apiService.wallet_check(id_2);
            call.enqueue(new Callback<Wallet_balance>() {
                @Override
                public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {
                    if (response.body() != null && response.body().getRes().equals("success")) {
                        int b = 0;
                        if (response.body().getWallet() == null) {
                            Log.e(TAG, "onResponse: wallet null");
                        } else {
                            // The wallet must arrive as an integer string for parseInt.
                            b = Integer.parseInt(response.body().getWallet());
                        }
                        bal = b;
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Wallet_balance> call, Throwable t) {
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


    /**
     * Replaces the container's content and records the transaction on the back stack, so back
     * returns to this screen.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Removes the row at pos and recomputes ttl as the rows left times total_amnt. This holds
     * because each builder gives all its rows one amount: four rows at 10, less one, give 30. The
     * list is redrawn on the Crossing view when that mode is checked, otherwise on the No to no
     * view.
     */
    public void removeCross_data(int pos, int total_amnt) {
        cross_data.remove(pos);
        ttl = cross_data.size() * total_amnt;
        total.setText(ttl + "");
        int selectedId = parentgrp.getCheckedRadioButtonId();
        checkedRadioButton = findViewById(selectedId);
        if (checkedRadioButton.getText().toString().equals("Crossing")) {
            cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this, Game_Activity.this));
        } else {
            no_to_no_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this, Game_Activity.this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The marker i is set to 10 on back press, before the activity finishes.
        i = 10;
        finish();
    }

    public volatile int i = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts the Jantri selections afresh, and a failing CheckTime setting check
        // then sends the user to Home_Activity; onRestart runs the same check.
        game_data = new HashMap<String, playgame_data>();
        if (!new CheckTime(this).SettingCheck()) {
            startActivity(new Intent(Game_Activity.this, Home_Activity.class));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!new CheckTime(this).SettingCheck()) {
            startActivity(new Intent(Game_Activity.this, Home_Activity.class));
        }
    }
}
