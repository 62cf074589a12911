/*
 * Screen that shows a QR image. On open it shows a non-cancelable progress dialog, asks
 * qr_code.php for an image URL and, if the result is "success", loads that URL into the image view
 * with Glide. Any other result only logs and leaves the image empty. The dialog is dismissed after
 * any response, on network failure, or when building the call throws.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quarolix.playvipmember.model.QrModule;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrActivity extends AppCompatActivity {
    ImageView imageView;
    private static final String TAG = "QrActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        // A local dialog captured by the callbacks below, which dismiss it once the request ends.
        ProgressDialog p = new ProgressDialog(this);
        p.setMessage("Loading");
        p.setCancelable(false);
        p.show();
        imageView = findViewById(R.id.qr_image);
        try {
            NetworkInterface apiService = APIClient.getClient(this, "qr_code.php").create(NetworkInterface.class);
            Call<QrModule> call = apiService.Qr_image();
            call.enqueue(new Callback<QrModule>() {
                @Override
                public void onResponse(Call<QrModule> call, Response<QrModule> response) {
                    // Both a non-null body and a response field of exactly "success" are needed
                    // before the URL is used.
                    if (response.body()!=null && response.body().getResponse().equals("success")) {
                        Log.e(TAG, "onResponse: "+response.body().getUrl() );
                        // Glide.with(activity) ties the load to this activity's lifecycle, so the
                        // request is cleared when the activity is destroyed.
                        Glide.with(QrActivity.this)
                                .load(response.body().getUrl())
                                .into(imageView);
                    }else{
                        Log.e(TAG, "onResponse: Url Not found" );
                    }

                            // Runs after either branch, so the dialog closes whether or not a URL
                            // was found.
                            p.dismiss();           }


                @Override
                public void onFailure(Call<QrModule> call, Throwable t) {
                    // A network failure shows the error message as a toast and leaves the image
                    // empty.
                    p.dismiss();
                    Toast.makeText(QrActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            p.dismiss();
        }

    }
}
