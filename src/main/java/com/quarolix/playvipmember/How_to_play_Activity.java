/*
 * Screen that calls video.php behind a non-cancelable progress dialog as soon as it opens. The
 * dialog is dismissed on any outcome: success, another result, a network failure, or an exception
 * while building the call. The response body is checked only for its result string.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarolix.playvipmember.model.Video_res;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class How_to_play_Activity extends AppCompatActivity {

    ProgressDialog dialog;
    boolean fullscreen = false;
    ImageView fullscreenButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play_);
        getSupportActionBar().hide();

        // Not cancelable, so Back cannot close it; every path in getdata must dismiss it.
        dialog = new ProgressDialog(How_to_play_Activity.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        getdata();
    }
    
    /**
     * The dialog is shown before enqueueing, and each callback branch and the catch dismiss it, so
     * it never stays up after the request ends.
     */
    void getdata() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(How_to_play_Activity.this , "video.php").create(NetworkInterface.class);
            Call<Video_res> call = apiService.Video();
            call.enqueue(new Callback<Video_res>() {
                @Override
                public void onResponse(Call<Video_res> call, Response<Video_res> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        dialog.dismiss();
                    } else {

                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Video_res> call, Throwable t) {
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
