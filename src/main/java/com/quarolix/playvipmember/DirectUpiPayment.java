/*
 * Shows a payment page in a WebView and credits the user's wallet once the server confirms the
 * order. onCreate reads the user's id, name and mobile from the "id" preferences, and the URL,
 * order id and amounts from the intent. It shows a loading dialog, sets up the WebView and loads
 * the URL. Navigation stays inside the WebView, except upi: links. The page reports back through
 * the JavaScript object "Interface". A "Success" report leads to check_payment, which asks the
 * status service about order_id. Only a "COMPLETED" answer leads to add_wallets, which posts the
 * credit and closes the screen when the server answers "success".
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

public class DirectUpiPayment extends AppCompatActivity {

    private static final int REQUEST_FOR_ACTIVITY_CODE_PAN = 100;
    private static final String APP_SCHEME = "com.example.myapplication2";

    WebView webView;
    String url, mob, name, id_2, urlData, order_id, amount, offeramount;
    SharedPreferences sharedPreferences;
    Snackbar snackbar;
    int progress;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_upi_payment);
        getSupportActionBar().hide();

        webView = findViewById(R.id.web);

        sharedPreferences = getSharedPreferences("id", Context.MODE_PRIVATE);

        id_2 = sharedPreferences.getString("id", "");
        name = sharedPreferences.getString("name", "");
        mob = sharedPreferences.getString("mob", "");

        Intent i = getIntent();
        url = i.getStringExtra("payment_url");
        // Read as a Serializable and turned into text, so a String or a number both work; an
        // Integer 42 becomes "42". A missing extra becomes the text "null", not a null reference.
        order_id = String.valueOf(i.getSerializableExtra("order_id"));
        amount = i.getStringExtra("amount");
        offeramount = i.getStringExtra("offeramount");

        // offeramount, not amount, is the value later posted as the amount to credit.
        Log.e("TAG", "onCreate: rHUL " + offeramount);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Stays up until onPageFinished fires for the first time.
        progressDialog.show();

        initWebView();

        webView.loadUrl(url);

    }

    private void initWebView() {
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        // JavaScript has to be on, or the page could not call the Interface object registered
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        webView.setWebChromeClient(new WebChromeClient());
        // Page script reaches the methods marked @JavascriptInterface under the global name
        // "Interface".
        webView.addJavascriptInterface(new WebviewInterface(), "Interface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent intent = null;

                // UPI links are handed to an installed payment app
                if (url.startsWith("upi:")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;

                } else {
                    // Loading the URL here and returning true keeps every non-upi link inside this
                    // WebView, not an outside browser.
                    view.loadUrl(url);
                    return true;
                }
            }



            @Override
            public void onPageFinished(WebView view, String url) {

                // onPageFinished runs for each page that loads, so the isShowing check stops later
                // pages from dismissing the dialog again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public class WebviewInterface {
        @JavascriptInterface
        public void paymentResponse(final String txnStatus, final String orderId, final String txnId) {
            // the page's word is no proof of payment: the server is asked about this screen's order
            if (txnStatus.equals("Success")) {
                runOnUiThread(() -> check_payment(txnId));
            }

        }

        @JavascriptInterface
        public void paymentError(final String errorMessage) {
            Log.i("TAG", errorMessage);
            // the page calls in on its own thread; a Toast needs the main one
            runOnUiThread(() -> {
                Toast.makeText(DirectUpiPayment.this, errorMessage,Toast.LENGTH_SHORT).show();
                finish();
            });
        }


    }

    void check_payment(String transaction_id) {
        // A client is built for each check, aimed at "h12_status.php"; only order_id is sent, with
        // null as the second argument.
        NetworkInterface apiService = APIClient.getClient(this, "h12_status.php").create(NetworkInterface.class);
        apiService.getGateway2Status(order_id, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // In Retrofit, a non-2xx response has a null body(). The exception that
                    // follows lands in the catch below and shows "Internet Speed Slow", the same
                    // as unparseable JSON.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The status is compared ignoring case. Any other status shows the server's
                    // message and leaves the screen open, so the user can try again.
                    if (jsonObject.getString("status").equalsIgnoreCase("COMPLETED")) {
                        add_wallets(transaction_id);
                    } else {
                        Toast.makeText(DirectUpiPayment.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DirectUpiPayment.this, "Internet Speed Slow", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called on network failure, when no HTTP response arrived at all.
                Toast.makeText(getApplicationContext(), "Internet", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void add_wallets(String transaction_id) {
        // Indeterminate, and dismissed on every path. On success, finish() is called before the
        // dismiss.
        final ProgressDialog dialog = ProgressDialog.show(this, "Loading", "Please Wait", true);
        Calendar c = Calendar.getInstance();

        // Both stamps come from the device clock; HH is 24-hour, so 9:05 pm is sent as "21:05".
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        SimpleDateFormat tm = new SimpleDateFormat("HH:mm", Locale.getDefault());

        String date = dt.format(c.getTime());
        String time = tm.format(c.getTime());
        Log.d("asd", date + time);

        // A new Volley queue is made on each call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The endpoint comes from the system property "direct.addmoney.url", or the default given
        // here when the property is unset.
        StringRequest request = new StringRequest(Request.Method.POST, System.getProperty("direct.addmoney.url", "https://backend.example/kolaapi/drict_addmoney_lala.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("TAG", "add_wallets: " + response);
                            Log.e("TAG", "logins: " + response);

                            JSONObject jsonObject = new JSONObject(response);

                            // getString throws if "result" or "msg" is missing, and the catch
                            // below shows the error toast.
                            String result = jsonObject.getString("result");
                            String msg = jsonObject.getString("msg");
                            if (result.equals("success")) {
                                Toast.makeText(DirectUpiPayment.this, "Add Money Successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(DirectUpiPayment.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                            // Runs on both branches; after a failure it is a second dismiss of a
                            // dialog that is already closed.
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(DirectUpiPayment.this, "Internet Speed Slow", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.e("TAG", "add_wallets: error "+error );
                Toast.makeText(getApplicationContext(), "Internet", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends these as the POST form body. The same transaction id goes out under
                // both "transection_id" and "utr_id", and the amount is offeramount.
                HashMap<String, String> parms = new HashMap<String, String>();
                parms.put("date", date);
                parms.put("p_id", id_2);
                parms.put("name", name);
                parms.put("mobile", mob);
                parms.put("amount", offeramount);
                parms.put("time", time);
                parms.put("transection_id", transaction_id);
                parms.put("utr_id", transaction_id);
                Log.e("TAG", "getParams: " + date);
                Log.e("TAG", "getParams: " + id_2);
                Log.e("TAG", "getParams: " + date);
                Log.e("TAG", "getParams: " + name);
                Log.e("TAG", "getParams: " + mob);
                Log.e("TAG", "getParams: " + offeramount);
                Log.e("TAG", "getParams: " + time);
                Log.e("TAG", "getParams: " + transaction_id);

                return parms;
            }
        };
        requestQueue.add(request);

    }

}
