/*
 * Shows the history that the add_withdrawal_history endpoint returns for the signed-in user as a
 * vertical list. onCreate reads the user id from the "id" preferences, prepares the list and a
 * non-cancelable progress dialog, and then getstatement fetches the data and binds it through
 * Statement_Adapter. The dialog is shown before the request and dismissed on a reply or a failure.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.adapter.Statement_Adapter;
import com.quarolix.playvipmember.model.Wallet_History;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Wallet_History_Activity extends AppCompatActivity {
    RecyclerView statement_recy;
    SharedPreferences sharedPreferences;
    String id_2, mob, name;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet__history_);
        getSupportActionBar().hide();


        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
        id_2 = sharedPreferences.getString("id", "");
        Log.d("sadhghd", id_2);
        statement_recy = findViewById(R.id.statement_recy);
        dialog=new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        // The layout manager is set before any adapter exists, so the list can lay out rows as
        // soon as getstatement binds them.
        statement_recy.setLayoutManager(new LinearLayoutManager(this));


        getstatement();

    }

    /**
     * Each call shows the dialog and enqueues one request for id_2, and every reply with a body
     * replaces the adapter. The catch only covers errors raised while building and enqueueing the
     * request; failures during the request go to onFailure.
     */
    void getstatement() {
        dialog.show();
        try {

            Retrofit retrofit = APIClient.getClient(this,"add_withdrawal_history.php");
            NetworkInterface apiService =  retrofit.create(NetworkInterface.class);
            Call<Wallet_History> call=apiService.add_withdrawal_history(id_2);
            call.enqueue(new Callback<Wallet_History>() {
                @Override
                public void onResponse(Call<Wallet_History> call, Response<Wallet_History> response) {

                    // a non-2xx reply has no body and leaves the list as it was
                    if (response.body() != null) {
                        statement_recy.setAdapter(new Statement_Adapter(response.body().getData(), Wallet_History_Activity.this));
                    }

                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Wallet_History> call, Throwable t) {
                    dialog.dismiss();
                    // The failure message is shown for a long toast; the list keeps whatever
                    // adapter it had before.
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
