package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_);
        getSupportActionBar().hide();
        this.re_pass = (TextInputEditText) findViewById(R.id.re_pass);
        this.pass = (TextInputEditText) findViewById(R.id.pass);
        this.mob = (TextInputEditText) findViewById(R.id.mob);
        this.l_name = (TextInputEditText) findViewById(R.id.l_name);
        this.f_name = (TextInputEditText) findViewById(R.id.f_name);
        this.reffer = (TextInputEditText) findViewById(R.id.reffer);
        this.reg_btn = (MaterialButton) findViewById(R.id.reg_btn);
        this.dialog = new ProgressDialog(this);
        this.dialog.setMessage("Loading...");
        this.dialog.setCancelable(false);
        this.reg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("cccc", String.valueOf(Register_Activity.this.count));
                Register_Activity.this.check();
                Register_Activity.this.hideKeyboard();
            }
        });
        this.reffer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A referral id is validated once four characters have been entered
                if (s.length() == 4) {
                    Register_Activity.this.check_reffer();
                } else if (s.length() < 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void register() {
        this.dialog.show();
        try {
            NetworkInterface apiService = (NetworkInterface) APIClient.getClient(this, "register.php").create(NetworkInterface.class);
            Call<Register_Result> call = apiService.register(this.reffer.getText().toString(), this.f_name.getText().toString(), this.l_name.getText().toString(), this.mob.getText().toString(), this.pass.getText().toString(), "0", "", "0");
            call.enqueue(new Callback<Register_Result>() {
                @Override
                public void onResponse(Call<Register_Result> call2, Response<Register_Result> response) {
                    if (response.body() != null && response.body().getRes().equals("success")) {
                        SharedPreferences sharedPreferences = Register_Activity.this.getSharedPreferences("id", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("id", response.body().getData().get(0).getPlayerId());
                        editor.putString("wallet", response.body().getData().get(0).getWallet());
                        editor.putString("name", response.body().getData().get(0).getpFName() + response.body().getData().get(0).getpLName());
                        editor.putString("mob", response.body().getData().get(0).getpMobile());
                        editor.putString("sharecode", String.valueOf(response.body().getData().get(0).getCode()));
                        editor.putString("referralcode", response.body().getData().get(0).getParentId());
                        editor.putString("change_pwd", Login_Activity.passwordHash(response.body().getData().get(0).getPlayerId(), response.body().getData().get(0).getpPassword()));
                        editor.commit();
                        editor.apply();
                        Register_Activity.this.startActivity(new Intent(Register_Activity.this, Home_Activity.class));
                        Register_Activity.this.dialog.dismiss();
                        return;
                    }
                    Register_Activity.this.dialog.dismiss();
                    Register_Activity.this.count = 0;
                    Toast.makeText(Register_Activity.this.getApplicationContext(), response.body() != null ? response.body().getRes() : response.message(), 1).show();
                    Register_Activity.this.dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Register_Result> call2, Throwable t) {
                    Register_Activity.this.dialog.dismiss();
                    Toast.makeText(Register_Activity.this.getApplicationContext(), t.getMessage(), 1).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), 0).show();
            this.dialog.dismiss();
        }
    }

    void check_reffer() {
        this.dialog.show();
        try {
            NetworkInterface apiService = (NetworkInterface) APIClient.getClient(this, "register.php").create(NetworkInterface.class);
            Call<Reffer_model> call = apiService.check_refferid(this.reffer.getText().toString());
            call.enqueue(new Callback<Reffer_model>() {
                @Override
                public void onResponse(Call<Reffer_model> call2, Response<Reffer_model> response) {
                    if (response.body() != null && response.body().getRes().equals("success")) {
                        Toast.makeText(Register_Activity.this.getApplicationContext(), "Valid", 1).show();
                        Register_Activity.this.count = 1;
                    } else {
                        Toast.makeText(Register_Activity.this.getApplicationContext(), "Invalid Reffer Id", 1).show();
                        Register_Activity.this.count = 0;
                    }
                    Register_Activity.this.dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Reffer_model> call2, Throwable t) {
                    Register_Activity.this.dialog.dismiss();
                    Toast.makeText(Register_Activity.this.getApplicationContext(), t.getMessage(), 1).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), 0).show();
            this.dialog.dismiss();
        }
    }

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
        if (this.f_name.getText().toString().trim().isEmpty()) {
            this.f_name.setError("First Name");
            requestFocus(this.f_name);
            return false;
        }
        return true;
    }

    private boolean validateMobile() {
        if (this.mob.getText().toString().trim().isEmpty()) {
            this.mob.setError("Mobile Number");
            requestFocus(this.mob);
            return false;
        }
        return true;
    }

    private boolean validatePassword() {
        if (this.pass.getText().toString().trim().isEmpty()) {
            this.pass.setError("Password");
            requestFocus(this.pass);
            return false;
        } else if (!this.pass.getText().toString().equals(this.re_pass.getText().toString())) {
            this.re_pass.setError("Password Not Correct");
            requestFocus(this.re_pass);
            return false;
        } else {
            return true;
        }
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(5);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.pass.getWindowToken(), 0);
    }
}
