/*
 * Login screen. It checks that the mobile and password fields are not blank, then posts them to
 * the register.php login call. On success it writes the first returned player record into the "id"
 * preferences, which Home_Activity reads at startup, and opens Home_Activity. Any non-success
 * result shows "Error", and network or setup failures show the exception text. A progress dialog
 * covers the request and is dismissed on every path.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.quarolix.playvipmember.model.Register_Result;
import com.quarolix.playvipmember.model.Register_data;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Activity extends AppCompatActivity {
    TextView login_btn;
    Button register;

    ProgressDialog dialog;
    TextInputEditText mob,pass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        getSupportActionBar().hide();

        dialog = new ProgressDialog(Login_Activity.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        mob = findViewById(R.id.mob);
        pass = findViewById(R.id.pass);
        login_btn = findViewById(R.id.login_btn);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check() only enqueues the request, so the keyboard is hidden right away rather
                // than after the response.
                check();
                hideKeyboard();
            }
        });

        register = findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login_Activity.this ,Register_Activity.class));
            }
        });
    }

    /**
     * Stops at the first blank field, so only one error shows at a time. Blankness is judged on
     * trimmed text, but login sends the untrimmed text, so " 123 " passes and is sent with its
     * spaces.
     */
    void check() {

        if (!validateMobile()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }

            login();

    }

    private void login() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(Login_Activity.this, "register.php").create(NetworkInterface.class);
            Call<Register_Result> call = apiService.login(mob.getText().toString(), pass.getText().toString());
            call.enqueue(new Callback<Register_Result>() {
                @Override
                public void onResponse(Call<Register_Result> call, Response<Register_Result> response) {

                // Only the first element of the returned data list is used.
                if(response.body() != null && response.body().getRes().equals("success")){

                    SharedPreferences sharedPreferences = getSharedPreferences("id",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("id",response.body().getData().get(0).getPlayerId());
                    editor.putString("wallet",response.body().getData().get(0).getWallet());
                    // First and last names are joined with no separator, so "A" and "B" are saved
                    // as "AB".
                    editor.putString("name",response.body().getData().get(0).getpFName()+response.body().getData().get(0).getpLName());
                    editor.putString("mob",response.body().getData().get(0).getpMobile());
                    editor.putString("sharecode",String.valueOf(response.body().getData().get(0).getCode()));
                    editor.putString("referralcode",response.body().getData().get(0).getParentId());
                    // Stores a salted SHA-256 hex digest of the password returned for this player,
                    // keyed by the player id, rather than the password itself.
                    editor.putString("change_pwd",passwordHash(response.body().getData().get(0).getPlayerId(), response.body().getData().get(0).getpPassword()));
                    // commit() writes to disk before Home_Activity starts and reads id and name in
                    // its onCreate.
                    editor.commit();
                    editor.apply();
                    startActivity(new Intent(Login_Activity.this,Home_Activity.class));
                    dialog.dismiss();

                }else{
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }

                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Register_Result> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
           dialog.dismiss();
        }
    }



    /**
     * Whitespace-only input counts as empty. The field shows the error text and takes focus.
     */
    private boolean validateMobile() {
        if (mob.getText().toString().trim().isEmpty()) {
            mob.setError("Mobile Number");
            requestFocus(mob);
            return false;
        }

        return true;
    }

    /**
     * Same rule as the mobile check, applied to the password field.
     */
    private boolean validatePassword() {
        if (pass.getText().toString().trim().isEmpty()) {
            pass.setError("Password");
            requestFocus(pass);
            return false;
        }
        return true;
    }

    /**
     * What is saved of a password to check it later: its SHA-256, salted with the player id, in hex.
     */
    public static String passwordHash(String id, String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // The digest input is id, a colon, then password, in UTF-8, so id "7" and password
            // "abc" hash the bytes of "7:abc". Each of the 32 digest bytes becomes two lowercase
            // hex digits, so the result always has 64 characters.
            for (byte b : MessageDigest.getInstance("SHA-256").digest((id + ":" + password).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this checked exception is rethrown
            // unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Forces the soft keyboard visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Either field's window token works here, since both fields live in the same window.
        imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
    }
}
