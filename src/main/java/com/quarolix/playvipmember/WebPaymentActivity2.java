/*
 * Hosts a payment web page in a WebView, hands payment-app links from it to an external app
 * chooser, and turns the outcome into a wallet credit and a result for the calling screen.
 * onCreate reads the order details from the launching Intent, loads the page with a JavaScript
 * bridge named "Android", and starts a Handler task that closes the screen whenever the device
 * goes offline. The chosen app's reply is parsed by handleUpiResponse, and a success reply or a
 * page call to showPaymentStatusH12 starts checkSttus, which asks the server for the order status
 * and calls add_wallet when it is COMPLETED. Each response or network-failure callback of those
 * two server calls ends in finshNow.
 */
package com.quarolix.playvipmember;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.quarolix.playvipmember.model.Add_wallet_Amount;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WebPaymentActivity2 extends AppCompatActivity {
    private static final int REQ_CODE_UPI = 9901;

    WebView webView;

    TextView paymentStatus;
    private static final String TAG = "WebPaymentActivity";


    private boolean backEnabled = true;

    @Override
    public void onBackPressed() {
        // Back navigation is honoured only while backEnabled is true, and it starts as true.
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment2);
        dialog=new ProgressDialog(this);
        dialog.setMessage("Processing...");

        dialog2=new ProgressDialog(this);
        dialog2.setMessage("Checking...");

        // A non-blank "url" extra is required; without one the activity finishes straight away.
        if (getIntent() != null && getIntent().hasExtra("url") &&
                getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").trim().isEmpty()) {
            String url = getIntent().getStringExtra("url");

            // type is sent with the status query, and it also decides whether chooser results are
            // parsed (only when it is null or "1").
            type=getIntent().getStringExtra("type");

            orderId=getIntent().getStringExtra("orderId");

            id_2=getIntent().getStringExtra("id");

            nme=getIntent().getStringExtra("nme");

            mob=getIntent().getStringExtra("mob");

            mt=getIntent().getStringExtra("mt");

            webView = findViewById(R.id.paymentview);
            paymentStatus = findViewById(R.id.payment_status);

            Log.e(TAG, "onCreate: "+url );

            // Only URLs beginning with this fixed instant-pay prefix are rewritten to the checkout
            // prefix; any other URL is loaded unchanged.
            url = url.replace("https://pay.imb.org.in/payment/instant-pay/", "https://pay.imb.org.in/checkout/pay/");


            // JavaScript must be on for the page script to reach the bridge added below, and some
            // payment pages keep state in DOM storage.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // Page script reaches WebAppInterface as window.Android; its showPaymentStatusH12 is
            // what starts the server status check from the page side.
            webView.addJavascriptInterface(new WebAppInterface(this,this), "Android");
            webView.setWebViewClient(new MyWebViewClient(this));
            webView.loadUrl(url);
        }else{
            finish();
        }



        // The task re-posts itself every 1000 ms while a connection exists, and the first failed
        // check finishes the activity; onDestroy removes it from the handler.
        checkInternetTask = new Runnable() {
            @Override
            public void run() {
                if (!isConnected(WebPaymentActivity2.this)) {
                    finish();
                } else {
                    // Schedule next run after 1 second
                    handler.postDelayed(this, 1000);
                }
            }
        };

        // Start the first check right away
        handler.post(checkInternetTask);
    }

    /**
     * This is registered as a field initializer so it exists before the activity starts, as the
     * Activity Result API requires. The "response" extra returned by the picked payment app is
     * passed on, and an empty result is passed as null, which counts as cancelled.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

            if(type==null || type.equalsIgnoreCase("1")) {


                if (result.getData() != null) {
                    String response = result.getData().getStringExtra("response");

                    handleUpiResponse(response);

                } else {

                    handleUpiResponse(null);
                }
            }
        }
    });

    /**
     * These values come from Intent extras in onCreate; orderId feeds both the status query and
     * the wallet credit, while id_2, nme, mob and mt are forwarded unchanged to add_Wallet.
     */
    String orderId;
    String id_2;

    String nme;

    String mob;
    String mt;
    String type;

    /**
     * The WebViewClient calls this for payment-scheme links. It wraps the link in an ACTION_VIEW
     * chooser launched through resultLauncher, so the picked app's reply comes back to the
     * callback above, and the launch is posted to the UI thread.
     */
    public void openApp(String url){

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(url));

        runOnUiThread(() -> {
            Intent chooserIntent = Intent.createChooser(intent, "Pay with");
            resultLauncher.launch(chooserIntent);
        });






    }

    public static String convertPaytmToUpiUrl(String paytmUrl) {
        try {
            // Extract the parameters from the Paytm URL
            Map<String, String> paytmParams = getAllParameters(paytmUrl);

            // Extract specific parameters
            String pa = paytmParams.get("pa");
            String pn = paytmParams.get("pn");
            String mc = paytmParams.get("mc");
            String mode = paytmParams.get("mode");
            String orgid = paytmParams.get("orgid");
            String paytmqr = paytmParams.get("tr");
            String am = paytmParams.get("am");
            String sign = paytmParams.get("sign");
            String purpose = paytmParams.get("purpose");
            String featuretype = paytmParams.get("featuretype");

            // Construct the UPI URL
            String upiUrl = String.format("upi://pay?pa=%s&pn=%s&mc=%s&mode=%s&orgid=%s&paytmqr=%s&am=%s&sign=%s&purpose=%s&featuretype=%s",
                    URLEncoder.encode(pa, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(pn, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(mc, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(mode, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(orgid, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(paytmqr, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(am, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(sign, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(purpose, StandardCharsets.UTF_8.toString()),
                    URLEncoder.encode(featuretype, StandardCharsets.UTF_8.toString()));

            return upiUrl;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the text after the first '?' and splits it on '&' and '='; values stay URL-encoded, a
     * key without '=' maps to "", and a repeated key keeps its last value. For example
     * "p?x=1&y&x=2" yields {x=2, y=""}.
     */
    public static Map<String, String> getAllParameters(String url) {
        Map<String, String> params = new HashMap<>();
        // Assuming the URL contains query parameters starting after the '?'
        if (url.contains("?")) {
            String query = url.split("\\?")[1];
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                if (keyValue.length > 1) {
                    params.put(keyValue[0], keyValue[1]);
                }else{
                    params.put(keyValue[0], "");
                }
            }
        }
        return params;
    }


    /**
     * Every path that reaches here reports RESULT_OK with sts=success to the caller, whatever the
     * status check returned.
     */
    public void finshNow(){
        Intent resultIntent_=new Intent();
        resultIntent_.putExtra("sts","success");
        setResult(RESULT_OK,resultIntent_);
        finish();
    }

    /**
     * dialog covers the wallet-credit call and dialog2 covers the status check; each is dismissed
     * in its own callbacks.
     */
    ProgressDialog dialog;

    /**
     * Queries the gateway status for orderId and type asynchronously. A COMPLETED status (in any
     * letter case) hands over to add_wallet and returns early, leaving the finish to it; other
     * statuses toast the server message, non-2xx replies only log the code, and all of these then
     * reach finshNow.
     */
    private void checkSttus(){
        dialog2.show();
        Retrofit retrofit = APIClient.getClient(WebPaymentActivity2.this, "");
        NetworkInterface apiService = retrofit.create(NetworkInterface.class);
        Call<ResponseBody> call = apiService.getGateway2Status(orderId,type);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                dialog2.dismiss();
                if (response.isSuccessful()) {
                    try {
                        String apiResponse = response.body().string();

                        Log.e(TAG, "onResponse: "+apiResponse );

                        JSONObject jsonObject = new JSONObject(apiResponse);

                        // If "status" or "message" is missing, getString throws JSONException,
                        // which the catch prints before the activity still finishes.
                        if(jsonObject.getString("status").equalsIgnoreCase("COMPLETED")){

                            add_wallet(orderId);

                            return;


                        }else{
                            Toast.makeText(WebPaymentActivity2.this, ""+jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                            e.printStackTrace();
                    }
                } else {
                    System.out.println("Request failed with code: " + response.code());
                }

                finshNow();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog2.dismiss();
                t.printStackTrace();
                finshNow();

            }
        });
    }

    ProgressDialog dialog2;

    public static class WebAppInterface {
        Context mContext;
        WebPaymentActivity2 activity;

        WebAppInterface(Context context, WebPaymentActivity2 activity) {
            mContext = context;
            this.activity = activity;
        }

        @JavascriptInterface
        public void showPaymentStatus(final String status) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the exact lowercase strings "success" and "failure" change the UI; any
                    // other value is ignored.
                    if ("success".equals(status)) {
                        // Update UI or call method to show success message
                        activity.updatePaymentStatus("Payment Status: Success");
                    } else if ("failure".equals(status)) {
                        // Update UI or call method to show failure message
                        activity.updatePaymentStatus("Payment Status: Failure");
                    }
                }
            });
        }

        @JavascriptInterface
        public void showPaymentStatusH12() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    activity.check=false;

                    activity.checkSttus();

                }
            });
        }
    }

    /**
     * Setting the WebView to GONE also frees its layout space, so the status text takes over the
     * screen.
     */
    public void updatePaymentStatus(String status) {
        // Update the UI with the payment status
        paymentStatus.setText(status);
        webView.setVisibility(View.GONE);
    }

    private static class MyWebViewClient extends WebViewClient {

        WebPaymentActivity2 activity;

        public MyWebViewClient(WebPaymentActivity2 c){
            activity=c;
        }

        private boolean isUpiUrl(String url) {
            // Check if the URL starts with a UPI-specific scheme
                     return url.startsWith("upi://") ||
                    url.startsWith("phonepe://") ||
                    url.startsWith("paytmmp://") ||
                    url.startsWith("gpay://") ||     url.startsWith("intent://");
        }

        /**
         * API 24 and later call this overload and older versions call the String one below; both
         * return true for payment links so the WebView does not try to load a scheme it cannot
         * handle, and other URLs keep the default loading.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();

            if (isUpiUrl(url)){

                activity.openApp(url);

                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isUpiUrl(url)){

                activity.openApp(url);

                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Call the superclass method
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Do not load pages with certificate errors
            handler.cancel();
        }
    }


    /**
     * It is matched case-insensitively against the status value, which the parser has already
     * lower-cased.
     */
    private static final String UPI_RESPONSE_SUCCESS = "success";

    /**
     * Parses an '&'-separated key=value reply. For "txnId=1&Status=SUCCESS&txnRef=AB9", status
     * becomes "success" and approvalRefNo becomes "AB9", which leads to a toast and then
     * checkSttus. When both txnRef and ApprovalRefNo appear, the later one wins; a pair like
     * "Status=" is skipped because split drops the empty value. A null or empty reply only shows a
     * toast, and the activity stays open.
     */
    private void handleUpiResponse(String response) {



        if (response != null && !response.isEmpty()) {
            String status = "";
            String approvalRefNo = "";


            String[] responseParts = response.split("&");

             

            for (String part : responseParts) {
                String[] keyValue = part.split("=");
                if (keyValue.length >= 2) {
                    String key = keyValue[0];
                    String value = keyValue[1];

                    if (key.equalsIgnoreCase("Status")) {
                        status = value.toLowerCase();
                    } else if (key.equalsIgnoreCase("txnRef") || key.equalsIgnoreCase("ApprovalRefNo")) {
                        approvalRefNo = value;
                    }
                }
            }



            if (status.equalsIgnoreCase(UPI_RESPONSE_SUCCESS)) {
                showTransactionStatus("Transaction successful: " + approvalRefNo);//SUCCESS

                checkSttus();

            } else {
                showTransactionStatus("Transaction failed or canceled");
            }
        } else {
            showTransactionStatus("Transaction cancelled or failed");
        }
    }

    private void showTransactionStatus(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }



    /**
     * Stamps the request with the device's current date (yyyy-MM-dd) and time (HH:mm) in the
     * default locale and posts the order and user fields to add_Wallet. Both callbacks dismiss the
     * dialog and finish, while a "success" result only adds a log line. An exception while
     * building the call shows a toast and dismisses the dialog but leaves the activity open.
     */
    void add_wallet(String orderId) {
        dialog.show();
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat tm = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String date = dt.format(c.getTime());
            String time = tm.format(c.getTime());
            Log.d("asd", date + time);


            Retrofit retrofit = APIClient.getClient(WebPaymentActivity2.this,"register.php");

            NetworkInterface apiService = retrofit.create(NetworkInterface.class);
            Call<Add_wallet_Amount> call = apiService.add_Wallet(date,id_2,nme,mob,mt,time,orderId);


            call.enqueue(new Callback<Add_wallet_Amount>() {
                @Override
                public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                    if (response.body() != null && response.body().getResult().equals("success")){

                        Log.e(TAG, "onResponse: "+response.body().getMsg());

                    }
                    dialog.dismiss();

                    finshNow();
                }

                @Override
                public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {

                    dialog.dismiss();

                    Toast.makeText(WebPaymentActivity2.this, t.getMessage(), Toast.LENGTH_LONG).show();

                    finshNow();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, ""+e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    Runnable checkInternetTask;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so checkInternetTask runs there.
     */
    private final Handler handler = new Handler();

    /**
     * Returns false when there is no active network, and true only when the active network reports
     * itself connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Without removing the callbacks, the self-posting connectivity task would keep running after
     * destruction and keep the activity referenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the repeating connectivity check
        handler.removeCallbacks(checkInternetTask);
    }


    boolean check=true;
}
