/*
 * Collects sign-up details, checks them on the device, and sends them to the "register.php" client
 * through Retrofit. When the reply succeeds, the first data record is saved to the "id"
 * preferences file and Home_Activity is opened. Once the referral field holds exactly four
 * characters, a separate server check runs and records its outcome in count. Both requests share
 * one progress dialog that cannot be cancelled. Each request shows it first, and every callback
 * and catch path dismisses it.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quarolix.playvipmember.model.Reffer_model;
import com.quarolix.playvipmember.model.Register_Result;
import com.quarolix.playvipmember.model.Register_data;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register_Activity extends AppCompatActivity {
    TextInputEditText f_name;
    TextInputEditText l_name;
    TextInputEditText mob;
    TextInputEditText pass;
    TextInputEditText re_pass;
    TextInputEditText reffer;
    MaterialButton reg_btn;
    ProgressDialog dialog;
    /**
     * Set to 1 after the server accepts a referral id and to 0 when it rejects one; a rejected
     * registration also resets it to 0.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_);
        getSupportActionBar().hide();
        re_pass = findViewById(R.id.re_pass);
        pass = findViewById(R.id.pass);
        mob = findViewById(R.id.mob);
        l_name = findViewById(R.id.l_name);
        f_name = findViewById(R.id.f_name);
        reffer = findViewById(R.id.reffer);
        reg_btn = findViewById(R.id.reg_btn);
        // One dialog serves both requests, and setCancelable(false) blocks the back key, so every
        // path below must dismiss it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        reg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("cccc", String.valueOf(count));
                // check() sends the request only if all validations pass; hideKeyboard runs
                // afterwards either way, using the password field's window token.
                check();
                hideKeyboard();
            }
        });
        reffer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A referral id is validated once four characters have been entered
                if (s.length() == 4) {
                    // Runs on every edit that leaves exactly four characters, so deleting one and
                    // retyping it sends another check; ids longer or shorter than four are never
                    // checked here.
                    check_reffer();
                } else if (s.length() < 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Passes the form fields in the order NetworkInterface.register declares, with the last three
     * arguments fixed as "0", "" and "0".
     */
    void register() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(this, "register.php").create(NetworkInterface.class);
            Call<Register_Result> call = apiService.register(reffer.getText().toString(), f_name.getText().toString(), l_name.getText().toString(), mob.getText().toString(), pass.getText().toString(), "0", "", "0");
            call.enqueue(new Callback<Register_Result>() {
                @Override
                public void onResponse(Call<Register_Result> call, Response<Register_Result> response) {
                    // Only a body whose res is "success" counts, and every stored value is taken
                    // from the first record of its data list.
                    if (response.body() != null && response.body().getRes().equals("success")) {
                        SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("id", response.body().getData().get(0).getPlayerId());
                        editor.putString("wallet", response.body().getData().get(0).getWallet());
                        // First and last names are joined with no separator, so "Ravi" and "Kumar"
                        // are stored as "RaviKumar".
                        editor.putString("name", response.body().getData().get(0).getpFName() + response.body().getData().get(0).getpLName());
                        editor.putString("mob", response.body().getData().get(0).getpMobile());
                        // String.valueOf stores the code as text whatever type getCode returns.
                        editor.putString("sharecode", String.valueOf(response.body().getData().get(0).getCode()));
                        editor.putString("referralcode", response.body().getData().get(0).getParentId());
                        // Stores whatever Login_Activity.passwordHash returns for the new player
                        // id and the password the server sent back.
                        editor.putString("change_pwd", Login_Activity.passwordHash(response.body().getData().get(0).getPlayerId(), response.body().getData().get(0).getpPassword()));
                        editor.commit();
                        editor.apply();
                        // This activity is not finished, so it stays on the back stack beneath
                        // Home_Activity.
                        startActivity(new Intent(Register_Activity.this, Home_Activity.class));
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    count = 0;
                    // The toast shows the server's res text when a body arrived; otherwise it
                    // shows Retrofit's HTTP status message.
                    Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getRes() : response.message(), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Register_Result> call, Throwable t) {
                    // onFailure covers transport and conversion errors; the toast shows the
                    // throwable's message.
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Catches only errors raised while building the client or enqueuing the call; response
            // errors arrive in the callbacks above.
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * Sends the current referral text to the same "register.php" client; the reply only sets count
     * and shows a Valid or Invalid toast.
     */
    void check_reffer() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(this, "register.php").create(NetworkInterface.class);
            Call<Reffer_model> call = apiService.check_refferid(reffer.getText().toString());
            call.enqueue(new Callback<Reffer_model>() {
                @Override
                public void onResponse(Call<Reffer_model> call, Response<Reffer_model> response) {
                    if (response.body() != null && response.body().getRes().equals("success")) {
                        Toast.makeText(getApplicationContext(), "Valid", Toast.LENGTH_LONG).show();
                        count = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Reffer Id", Toast.LENGTH_LONG).show();
                        count = 0;
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Reffer_model> call, Throwable t) {
                    // A failed request leaves count at its previous value.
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
     * Checks the first name, then the mobile number, then the password, and stops at the first
     * failure, so only one error shows at a time; the last name and referral fields are not
     * validated.
     */
    void check() {
        if (!validate_f_name()) {
            return;
        }
        if (!validateMobile()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        register();
    }

    private boolean validate_f_name() {
        // Trimming makes a name of only spaces count as empty, but the untrimmed text is what gets
        // sent.
        if (f_name.getText().toString().trim().isEmpty()) {
            f_name.setError("First Name");
            requestFocus(f_name);
            return false;
        }
        return true;
    }

    private boolean validateMobile() {
        if (mob.getText().toString().trim().isEmpty()) {
            mob.setError("Mobile Number");
            requestFocus(mob);
            return false;
        }
        return true;
    }

    private boolean validatePassword() {
        if (pass.getText().toString().trim().isEmpty()) {
            pass.setError("Password");
            requestFocus(pass);
            return false;
        } else if (!pass.getText().toString().equals(re_pass.getText().toString())) {
            re_pass.setError("Password Not Correct");
            requestFocus(re_pass);
            return false;
        } else {
            return true;
        }
    }

    private void requestFocus(View view) {
        // Only when the field actually takes focus is the soft keyboard forced visible, so the
        // user can correct the flagged field at once.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
    }
}
