/*
 * Lets the user top up a wallet by paying through a UPI app, then records the payment on the
 * server. On creation it reads the stored user id, name and mobile from the "id" preferences and
 * starts getupidata, which fills upiid and upiname with the payee address. The add button checks
 * the entered amount against Home_Activity.add_validation and launches an EasyUpiPayment only when
 * both payee fields are non-empty. A SUCCESS result then calls add_wallet with the transaction id.
 * One shared ProgressDialog is shown when each request starts and dismissed in its callbacks or
 * catch block.
 */
package com.quarolix.playvipmember;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarolix.playvipmember.adapter.Statement_Adapter;
import com.quarolix.playvipmember.model.Add_wallet_Amount;
import com.quarolix.playvipmember.model.Model;
import com.quarolix.playvipmember.model.Upi_data;
import com.quarolix.playvipmember.model.Wallet_History;
import com.quarolix.playvipmember.model.Wallet_balance;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiAddMoney extends AppCompatActivity {
    ImageView close;
    TextView txt,error,error1,paymenttext,upitext;
    AlertDialog alertDialog;
    List<Model> data;
    RecyclerView game_recy, statement_recy;
    ProgressDialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * User identity read from preferences in onCreate; missing keys become empty strings, which
     * add_wallet sends as they are. upiid stays null until getupidata gets a successful response.
     */
    String id_2, name, mob,upiid;
    TextView add_money;
    int bal;
    TextView wallet_bal, withdraw,nameee;
    EditText mobile, amount;
    AlertDialog payment_alertDialog1;
    LayoutInflater payment_li1;
    View promptsView, paymentview;
    CardView upiCard,gateway;
    LayoutInflater li;
    final  int UPI_PAYMENT = 0;
    /**
     * Starts empty so the add button shows the server-down message until getupidata fills it with
     * the payee name.
     */
    String upiname = "";
    MaterialButton add_amnt;
    /**
     * selectedText mirrors whichever of the two cards was tapped last; the other card's text field
     * is cleared at the same time.
     */
    String paymenttextz,upitextz,selectedText ,mcc;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Private preferences file "id"; each getString default is "", so a user who never stored
        // these values still gets non-null strings.
        sharedPreferences = getApplication().getSharedPreferences("id",MODE_PRIVATE);
        id_2 = sharedPreferences.getString("id", "");
        name = sharedPreferences.getString("name", "");
        mob = sharedPreferences.getString("mob", "");
        // One dialog reused by every request below; it is not cancelable, so the user cannot
        // dismiss it while a request is pending.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        setContentView(R.layout.activity_upi_add_money);
        close = findViewById(R.id.close);
        txt = findViewById(R.id.addtxt);
        error = findViewById(R.id.error);
        // The heading text comes from the static Home_Activity.addmoney, so it reflects whatever
        // that activity last stored.
        txt.setText(Home_Activity.addmoney);
        gateway = findViewById(R.id.gateway);
        upiCard = findViewById(R.id.upiid);
        amount = findViewById(R.id.e_amnt);
        paymenttext = findViewById(R.id.paymenttext);
        upitext = findViewById(R.id.upitext);
        // Runs asynchronously; until the response arrives upiid is null, and a tap on the add
        // button shows the server-down error instead of starting a payment.
        getupidata();
        upiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upitextz = upitext.getText().toString().trim();
                selectedText = upitextz;
                paymenttextz = "";
                // The tapped card turns black and the other white, so only one of the two appears
                // selected at a time.
                upiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                gateway.setCardBackgroundColor(Color.parseColor("#ffffff"));
            }
        });

        gateway .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymenttextz = paymenttext.getText().toString().trim();
                selectedText = paymenttextz;
                upitextz = "";
                gateway.setCardBackgroundColor(Color.parseColor("#000000"));
                upiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
            }
        });

        add_amnt = findViewById(R.id.add_btn);
        add_amnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input leaves amt at 0, which fails the minimum check below whenever
                // add_validation is positive.
                int amt = 0;
                if (!TextUtils.isEmpty(amount.getText() .toString().trim())){
                    amt = Integer.parseInt(amount.getText().toString().trim());
                }

                Log.e("TAG", "onClick: upitextz"+upitextz );
                Log.e(TAG, "onClick: paymenttextz"+paymenttextz );
                Log.e(TAG, "onClick: "+Home_Activity.add_validation );
                // With add_validation 100, an entry of 50 shows "Minimum amount : Rs 100", while
                // 100 or more moves on to the payee check.
                if(amt < Home_Activity.add_validation){
                    error.setVisibility(View.VISIBLE);
                    error.setText("Minimum amount : Rs "+Home_Activity.add_validation);
                }else if (upiid != null && !upiid.isEmpty() &&
                        upiname != null && !upiname.isEmpty()) {
                    // The millisecond count of the current time is used as the transaction id; the
                    // reference id appends the user's name to the same count.
                    String currentTimeStamp = String.valueOf(Calendar.getInstance().getTime().getTime());
                    try {
                        // The amount is the raw field text plus ".00", so "250" is sent as
                        // "250.00". Any exception while building or starting the payment is
                        // reported as "No Upi App Found".
                        EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder(UpiAddMoney.this)
                                .setPayeeVpa(upiid)
                                .setPayeeName(upiname)
                                .setPayeeMerchantCode("5111")
                                .setTransactionId(currentTimeStamp)
                                .setTransactionRefId(currentTimeStamp +name)
                                .setDescription("Recharge")
                                .setAmount(amount.getText().toString().trim()+".00")
                                .build();
                        easyUpiPayment.setPaymentStatusListener(new PaymentStatusListener() {
                            @Override
                            public void onTransactionCompleted(TransactionDetails transactionDetails) {
                                // Only SUCCESS credits the wallet, passing the id reported by the
                                // UPI app. SUBMITTED and every other status only show toasts, so
                                // no wallet record is posted for them.
                                if (transactionDetails.getTransactionStatus().equals(TransactionStatus.SUCCESS)) {
                                    Toast.makeText(UpiAddMoney.this, "Transaction Successfully", Toast.LENGTH_SHORT).show();
                                    add_wallet(transactionDetails.getTransactionId());
                                } else if (transactionDetails.getTransactionStatus().equals(TransactionStatus.SUBMITTED)) {
                                    Toast.makeText(UpiAddMoney.this, "Transaction Padding", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(UpiAddMoney.this, "Transaction Failed", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(UpiAddMoney.this, "If Successful send us screenshot", Toast.LENGTH_LONG).show();
                                }

                            }
                            @Override
                            public void onTransactionCancelled() {
                                Toast.makeText(UpiAddMoney.this, "Transaction cancelled", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Hands off to an installed UPI app; the outcome arrives later through the
                        // listener set above.
                        easyUpiPayment.startPayment();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(UpiAddMoney.this, "No Upi App Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    error.setVisibility(View.VISIBLE);
                    error.setText("Temporarily bank server down, Try some time later");
                }
            }
        });

    }

    /**
     * Posts a wallet credit to register.php with the current date (yyyy-MM-dd) and time (HH:mm) in
     * the default locale, the stored id, name and mobile, the amount and the transaction id. The
     * amount is read from the input field when this runs, not captured when the payment began.
     */
    public void add_wallet(String tid) {
        dialog.show();
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat tm = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String date = dt.format(c.getTime()); // Get your date
            String time = tm.format(c.getTime()); // Get your time
            Log.d("asd", date + time);
            APIClient.getClient(this, "register.php").create(NetworkInterface.class)
                    .add_Wallet(date, id_2, name, mob, amount.getText().toString().trim(),time,tid).
                    enqueue(new Callback<Add_wallet_Amount>() {
                        @Override
                        public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                            // Retrofit gives a null body for a non-2xx reply or one that could not
                            // be parsed, and that case gets its own toast. Otherwise the server's
                            // msg is shown whether or not result is "success".
                            if(response.body() == null) {
                                Toast.makeText(UpiAddMoney.this, "Server Not Response.", Toast.LENGTH_SHORT).show();
                            }
                            else { if (response.body().getResult().equals("success")) {
                                Log.e(TAG, "onResponse: "+response.body().getMsg());
                                Toast.makeText(UpiAddMoney.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // alertDialog is only dismissed if something has assigned it, so
                                // the null check keeps this branch from throwing.
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                            } else {
                                Toast.makeText(UpiAddMoney.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            }
                            // Placed after both branches so the progress dialog closes however the
                            // body was handled.
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                            // Network or conversion failures land here with the Throwable's
                            // message shown in a long toast.
                            dialog.dismiss();
                            Toast.makeText(UpiAddMoney.this, t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }

    /**
     * Requests payee details from upi.php with the argument "1" and keeps the first data entry's
     * UPI id and name. Any other result or a null body leaves upiid and upiname unchanged, so the
     * add button keeps showing the server-down message.
     */
    public void getupidata() {
        dialog.show();
        try {
            APIClient.getClient(this, "upi.php").create(NetworkInterface.class).
                    upi("1").
                    enqueue(new Callback<Upi_data>() {
                        @Override
                        public void onResponse(Call<Upi_data> call, Response<Upi_data> response) {
                            if (response.body() != null && response.body().getResult().equals("success")) {
                               // On a "success" result the data list must hold at least one entry,
                               // since get(0) is read without a size check.
                               upiid = response.body().getData().get(0).getUpiId();
                               upiname = response.body().getData().get(0).getUpiName();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<Upi_data> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(UpiAddMoney.this, t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * Fetches the wallet balance for the stored user id through wallet_check, then parses the
     * wallet string as an int into bal and shows it as "Rs." followed by the number.
     */
    public void getdata() {
        dialog.show();
        try {
            APIClient.getClient(this, "register.php").create(NetworkInterface.class).
                    wallet_check(id_2).
                    enqueue(new Callback<Wallet_balance>() {
                        @Override
                        public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {
                            if (response.body().getRes().equals("success")) {
                                int b = 0;
                                // A null wallet value only logs, so b stays 0 and the label reads
                                // "Rs.0".
                                if (response.body().getWallet() == null)
                                    Log.e(TAG, "onResponse: response null");
                                else
                                    b = Integer.parseInt(response.body().getWallet());
                                bal = b;
                                wallet_bal.setText("Rs." + b);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<Wallet_balance> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(UpiAddMoney.this, t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * Loads the wallet history for the stored user id from wallet_history.php. Each response
     * replaces statement_recy's adapter with a new Statement_Adapter built from the returned data
     * list.
     */
    public void getstatement() {
        dialog.show();
        try {
            APIClient.getClient(this, "wallet_history.php").create(NetworkInterface.class)
                    .wallet_history(id_2).
                    enqueue(new Callback<Wallet_History>() {
                        @Override
                        public void onResponse(Call<Wallet_History> call, Response<Wallet_History> response) {

                            statement_recy.setAdapter(new Statement_Adapter(response.body().getData(), UpiAddMoney.this));
                            dialog.dismiss();

                        }

                        @Override
                        public void onFailure(Call<Wallet_History> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(UpiAddMoney.this, t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
