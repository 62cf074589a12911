/*
 * Shows the player's wallet balance and winnings. It reads the saved player id and name from the
 * "id" preferences, then fires two independent requests: one fills the total balance, the other
 * fills the winnings label and the winWallet field. Withdrawals go through a dialog whose submit
 * checks the amount against Home_Activity's static minimum and maximum and against winWallet, then
 * calls withdrawal.php with today's date. A successful withdrawal closes the dialog and reloads
 * only the winnings; the total balance text stays as first loaded.
 */
package com.quarolix.playvipmember.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quarolix.playvipmember.AddMoneyActivity;
import com.quarolix.playvipmember.Home_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Add_wallet_Amount;
import com.quarolix.playvipmember.model.CheckWinWalletModule;
import com.quarolix.playvipmember.model.Wallet_balance;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet tab: the balance and the winnings, adding money, and withdrawing from the winnings
 * between Home_Activity.withdraw_validation and Home_Activity.maxWithdraw_validation.
 */
public class Wallet extends Fragment {
    TextView wallet_bal, winamt;
    Button add_money, withdraw;
    ProgressDialog dialog;
    SharedPreferences sharedPreferences;
    String id_2, name;
    /**
     * Holds the winnings last loaded from the server, in whole rupees. It is 0 until
     * getWinWallet's reply arrives, so a withdrawal tapped before then refuses any positive amount
     * within the limits as insufficient.
     */
    int winWallet = 0;
    /**
     * Kept in a field so that a successful withdrawal can close the dialog that started it. Each
     * tap of withdraw builds a new dialog and overwrites this field.
     */
    AlertDialog withdrawDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id_2 = sharedPreferences.getString("id", "");
            name = sharedPreferences.getString("name", "");
        }
        wallet_bal = view.findViewById(R.id.wallet_bal);
        winamt = view.findViewById(R.id.winamt);
        add_money = view.findViewById(R.id.add_money);
        withdraw = view.findViewById(R.id.withdraw);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        add_money.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddMoneyActivity.class)));
        withdraw.setOnClickListener(v -> showWithdrawDialog());

        // The two loads run in parallel and may finish in either order. Each one updates only its
        // own TextView.
        getdata();
        getWinWallet();
        return view;
    }

    void getdata() {
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "wallet_check.php").create(NetworkInterface.class);
            Call<Wallet_balance> call = apiService.wallet_check(id_2);
            call.enqueue(new Callback<Wallet_balance>() {
                @Override
                public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {
                    // Only a "success" res updates the text. Any other reply leaves the previous
                    // text unchanged and shows no message.
                    if (response.body() != null && "success".equals(response.body().getRes())) {
                        wallet_bal.setText("Rs." + response.body().getWallet());
                    }
                }

                @Override
                public void onFailure(Call<Wallet_balance> call, Throwable t) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    void getWinWallet() {
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "wallet_check_withdrawal.php").create(NetworkInterface.class);
            Call<CheckWinWalletModule> call = apiService.check_win_wallet(id_2);
            call.enqueue(new Callback<CheckWinWalletModule>() {
                @Override
                public void onResponse(Call<CheckWinWalletModule> call, Response<CheckWinWalletModule> response) {
                    if (response.body() != null && "success".equals(response.body().getRes())
                            && response.body().getWinWalletAmount() != null) {
                        // The amount is parsed as a whole number, so "1200" gives 1200 and the
                        // label "Rs.1200".
                        winWallet = Integer.parseInt(response.body().getWinWalletAmount());
                        winamt.setText("Rs." + winWallet);
                    }
                }

                @Override
                public void onFailure(Call<CheckWinWalletModule> call, Throwable t) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    void showWithdrawDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.withdraw_money, null);
        TextView txt = view.findViewById(R.id.txt);
        EditText amount = view.findViewById(R.id.e_amnt);
        EditText mobile = view.findViewById(R.id.e_mob);
        Spinner payOption = view.findViewById(R.id.pay_option);
        Button submit = view.findViewById(R.id.submit);
        // Home_Activity.withdraw supplies the dialog's info text. The limits checked below are
        // static fields of Home_Activity, read when submit is tapped.
        txt.setText(Home_Activity.withdraw);

        submit.setOnClickListener(v -> {
            String amt = amount.getText().toString().trim();
            // Blank input counts as 0, so it fails the minimum check whenever the minimum is above
            // 0.
            int value = TextUtils.isEmpty(amt) ? 0 : Integer.parseInt(amt);
            // The checks run in order and stop at the first failure. With a minimum of 100, a
            // maximum of 5000 and winnings of 800, entering 1000 passes the first two checks and
            // is refused as an insufficient winning amount, while 50 shows the minimum error.
            if (value < Home_Activity.withdraw_validation) {
                amount.setError("Minimum amount : Rs " + Home_Activity.withdraw_validation);
            } else if (value > Home_Activity.maxWithdraw_validation) {
                amount.setError("Maximum amount : Rs " + Home_Activity.maxWithdraw_validation);
            } else if (value > winWallet) {
                amount.setError("Insufficient winning amount");
            } else if (mobile.getText().toString().trim().isEmpty()) {
                mobile.setError("Mobile Number");
            } else {
                // The trimmed text is sent, not the parsed value, so "0500" reaches the server
                // exactly as typed. The spinner's selected label is passed as bank.
                withdraw(amt, mobile.getText().toString().trim(), payOption.getSelectedItem().toString());
            }
        });

        // The dialog has no buttons. It closes after a successful withdrawal or when the user
        // dismisses it.
        withdrawDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        withdrawDialog.show();
    }

    void withdraw(String amount, String mobile, String bank) {
        // The progress dialog is not cancelable, so the withdraw dialog behind it can't be used
        // again until a reply, a failure or an exception dismisses it.
        dialog.show();
        try {
            // The date comes from the device clock in yyyy-MM-dd form.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
            NetworkInterface apiService = APIClient.getClient(getActivity(), "withdrawal.php").create(NetworkInterface.class);
            Call<Add_wallet_Amount> call = apiService.withdrawal(date, id_2, name, bank, mobile, amount);
            call.enqueue(new Callback<Add_wallet_Amount>() {
                @Override
                public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                    dialog.dismiss();
                    if (response.body() != null) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        // Any other result leaves the withdraw dialog open with the entered
                        // values, so the user can correct them and resubmit. The msg toast appears
                        // either way.
                        if ("success".equals(response.body().getResult())) {
                            withdrawDialog.dismiss();
                            getWinWallet();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
