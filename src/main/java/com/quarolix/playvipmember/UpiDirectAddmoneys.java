/*
 * Takes a top-up amount, checks it against the minimum in Home_Activity.add_validation, and then,
 * based on the "gg" extra, either opens a payment link or asks the server for a gateway URL and
 * opens WebPaymentActivity2 with it. The user id, name and mobile number come from the "id"
 * preferences and are copied into the link, the requests and the intent extras. Each tap on
 * add_money sets a new order_id before the amount is validated. The two request methods share pd,
 * and both of their Retrofit callbacks dismiss it.
 */
package com.quarolix.playvipmember;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.github.javafaker.Faker;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Collects a top-up amount and starts one of three payment flows chosen by the "gg" extra: "0"
 * opens a payment link, "1" opens the gateway page with startActivity, and any other value opens
 * it through the result launcher so a success result can be passed back.
 */
public class UpiDirectAddmoneys extends AppCompatActivity {

    EditText amount;

    long randomTimestamp;

    /**
     * Holds the last "req_payment" reply as parsed by Gson; the listener reads its "status" entry
     * as a boolean.
     */
    public HashMap<String, Object> map = new HashMap<>();
    public int winWalletAmount = 0;

    MaterialButton add_money;

    /**
     * Seconds since the epoch. It is replaced on every tap of add_money and sent as order_id in
     * fields and in the "req_payment" intent.
     */
    AtomicLong order_id;
    /**
     * The last parsed amount. It keeps its previous value when validate_amount returns early on
     * empty input.
     */
    int amt = 0;

    private RequestNetwork rn;
    /**
     * Handles replies tagged "req_payment"; any other tag falls through the switch with no effect.
     */
    private RequestNetwork.RequestListener _rn_request_listener;
    private HashMap<String, Object> fields = new HashMap<>();
    private HashMap<String, Object> innermap = new HashMap<>();
    private Intent intent = new Intent();
    SharedPreferences sharedPreferences;

    String id_2,name,mob,emaild;
    private SharedPreferences sp;
    private AlertDialog.Builder d_wait;
    private AlertDialog adv;
    /**
     * Cast to int and used as both the width and the height of the loader window in _system_wait.
     */
    private double size = 0;
    Snackbar snackbar;

    /**
     * gg selects the flow and comes from the intent; key, when non-null, is put into fields as the
     * token.
     */
    String gg,key;

    private static final String GOOGLE_TEZ_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
    private static final int TEZ_REQUEST_CODE = 123;
    private static final String TAG = "UpiDirectAddmoneys";
    ProgressDialog pd;
    ProgressDialog dialog;
    int req_amout = 0;

    String Bankz,amountz,mcc,pageid;
    String upiname = "";
    ImageView back;
    TextView cancel_text,okay_text;
    MaterialCardView upiButton,qrButton;
    ScrollView upiLayout;
    CircularProgressButton withDraw;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_direct_addmoneys);
        // Reads the user id, name and mobile number; each one falls back to an empty string when
        // absent.
        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);

        id_2 = sharedPreferences.getString("id", "");
        name=sharedPreferences.getString("name","");
        mob=sharedPreferences.getString("mob","");

        // The views looked up below come from this layout, which replaces the one set above.
        setContentView(R.layout.activity_upi_direct_add_money);

        // Must run after the layout is set, because it finds the WebView in it, and before any
        // request, because it creates rn and d_wait.
        initialize(savedInstanceState);

        amount=findViewById(R.id.e_amnt);
        add_money=findViewById(R.id.add_btn);

        // sec becomes true for every gg other than "1" (case ignored); gg stays null when the
        // extra is missing.
        if (getIntent()!=null && getIntent().hasExtra("gg")){
            gg=getIntent().getStringExtra("gg");
            if(gg!=null)
                sec=!gg.equalsIgnoreCase("1");
        }

        getkey();

        OfferAmount();

        start_amount();

        end_amount();

        add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_money.setFocusable(true);

                // Dividing by 1000 turns milliseconds into seconds, e.g. 5123 ms becomes 5. The id
                // is made before validation, so even a rejected tap replaces it.
                order_id = new AtomicLong(System.currentTimeMillis() / 1000L);
                Log.e("TAG", "onCreate: " + order_id);

                if (validate_amount()) {
                    // real_amount takes the value that validate_amount just parsed into amt.
                    real_amount = amt;

                    // Comparisons ignore case: "0" opens the link, "1" uses startActivity, and any
                    // other string, such as "2", goes through the launcher.
                    if(gg.equalsIgnoreCase("0")){  //for payment link
                        openCh();
                    }else if (gg.equalsIgnoreCase("1")){
                        _req_payment();
                    } else {

                        _req_payment2();
                    }

                }
            }
        });

    }

    /**
     * Builds the payment link by plain concatenation, so the amount, id, name and number are placed
     * in the query without URL encoding, and opens it with an ACTION_VIEW intent.
     */
    public  void openCh(){

        // The amount is read again from the field rather than from amt, so it is the trimmed text;
        // for example " 050" is sent as "050".
        String s="https://payments.example/cashfree_payment.php?amount=" + amount.getText().toString().trim()+"&id="+id_2+"&name="+name+"&number="+mob;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
    }

    /**
     * Copy of amt from the last tap that passed validate_amount.
     */
    int real_amount;

    /**
     * Returns true when the text parses to an int of at least Home_Activity.add_validation, and
     * stores that int in amt. Empty text shows "Enter Amount" and leaves amt unchanged. With a
     * minimum of 100, input "99" shows the minimum toast and returns false, while "100" passes.
     */
    private boolean validate_amount() {
        if (amount.getText().toString().isEmpty() || amount.getText().toString() == null) {
            Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextUtils.isEmpty(amount.getText().toString()) && amount.getText().toString() != null)
            amt = Integer.parseInt(amount.getText().toString().trim());
        if (amt >= Home_Activity.add_validation)
            return true;
        Toast.makeText(this, "Minimum amount : Rs " + Home_Activity.add_validation, Toast.LENGTH_SHORT).show();
        return false;
    }



    /**
     * Creates the network helper, the "data" preferences, the wait-dialog builder and the reply
     * listener, and attaches MyBrowser so the WebView keeps clicked links inside itself.
     */
    private void initialize(Bundle savedInstanceState) {
        rn = new RequestNetwork(this);
        sp = getSharedPreferences("data", MODE_PRIVATE);
        d_wait = new AlertDialog.Builder(this);
        final WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new MyBrowser());

        _rn_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _tag, String _response, HashMap<String, Object> _headers) throws JSONException {
                Log.e("TAG", "onResponse: "+_response );
                switch (_tag) {
                    case "req_payment":

                        // Only a body starting with "{" is parsed; anything else just dismisses
                        // pd.
                        if (_response.startsWith("{")){
                            HashMap<String, Object> hashMap = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            map = hashMap;
                            // "status" must be a JSON boolean for this cast. The payment URL sits
                            // under "results", which is read as a string and parsed again as its
                            // own JSON object.
                            if ((boolean) map.get("status")) {
                                String results=new JSONObject(_response).getString("results");
                                JSONObject jsonObject=new JSONObject(results);
                                String payment_url=jsonObject.getString("payment_url");

                                // Passes the URL, the order id, the offer amount as text and the
                                // entered amount to DirectUpiPayment, then closes this screen.
                                Intent intent=new Intent();
                                intent.setClass(getApplicationContext(),DirectUpiPayment.class);
                                intent.putExtra("payment_url",payment_url);
                                intent.putExtra("order_id",order_id);
                                intent.putExtra("offeramount",String.valueOf(offeramount));
                                Log.e("TAG", "onResponse: "+offeramount );
                                intent.putExtra("amount",amount.getText().toString().trim());
                                startActivity(intent);
                                finish();
                                pd.dismiss();
                            } else {
                                pd.dismiss();
                            }
                        }else {
                            pd.dismiss();
                        }
                        break;
                }
            }

            @Override
            public void onErrorResponse(String _tag, String _message) {
                // Closes pd and hides the loader. _system_wait(false) calls adv.hide(), so adv
                // must have been created by an earlier _system_wait(true).
                pd.dismiss();
                _system_wait(false);
            }
        };
    }
    /**
     * Loads every clicked URL in the same WebView and returns true, so the system does not hand
     * the URL to another app.
     */
    private static class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    ImageView tick1, tick2, tick3, tick4, tick5,tick6;
    ImageView phonepay,gpay,bank,paytm;
    TextView phonepaytext,gpaytext,banktext,paytmtext,addtxt,textamount;
    LinearLayout upi_layout,bhaim_layout,layout_2,account_layout,qrLayout,gpay_layout,bank_layout,paytm_layout, phonepay_layout;
    String upiid;
    String qrId;
    String gpayz,paytmz,phonez;

    LinearLayout one_layout,two_layout,tree_layout,four_layout,five_layout,six_layout,seven_layout,eight_layout,nine_layout,ten_layout;

    LinearLayout onefifty_layout,twofifty_layout,threefifty_layout,fourfifty_layout,fivefifty_layout,
            sixfifty_layout,sevenfifty_layout,eightfifty_layout,ninefifty_layout,fifteen_layout;

    LinearLayout twinty_layout,twintyfive_layout;

    LinearLayout thirdythousand_layout,fiftythousand_layout,amozan_layout;

    TextView one,two,tree,four,five,six,seven,eight,nine,ten,fivefifty,twinty,twintyfive,thirdythousand,fiftythousand,
            onefifty,twofifty,threefifty,fourfifty,sixfifty,sevenfifty,eightfifty,ninefifty,fifteen;

    String onez,twoz,treez,fourz,fivez,sixz,sevenz,eightz,ninez,tenz;

    String onefiftyz,twofiftyz,threefiftyz,fourfiftyz,fivefiftyz,sixfiftyz,sevenfiftyz,eightfiftyz,ninefiftyz,
            twintyz,twintyfivez,thirdythousandz,fiftythousandz,fifteenz;



    int one_start_amount,two__start_amount,three_start_amount,four_start_amount,five_start_amount,six_start_amount,seven_start_amount,eight_start_amount;
    int one_end_amount,two_end_amount,three_end_amount,four_end_amount,five_end_amount,six_end_amount,seven_end_amount,eight_end_amount;

    int oneHoffer_amount,twoHoffer_amount,threeHoffer_amount,fourHoffer_amount,fiveHoffer_amount,sevenHoffer_amount,onefiveHoffer_amount,fiftyoffer_amount;

    private void getkey(){
    }

    boolean sec=false;

    /**
     * Requests a gateway URL for any flow other than "0" and "1", passing gg to the server, and
     * opens the page through launcher so that a success result is passed back to this screen's
     * caller.
     */
    public  void _req_payment2(){

        // pd is shown here and dismissed first thing in both Retrofit callbacks.
        pd = ProgressDialog.show(this, "", "Loading...", true);
        // javafaker generates a random address, which fills emaild for the customer_email field.
        Faker faker = new Faker();
        emaild= faker.internet().emailAddress();

        // fields are rebuilt and handed to rn only when key is non-null; the Retrofit call below
        // runs either way.
        if(key!=null){


            fields = new HashMap<>();
            fields.put("token", key);
            fields.put("order_id", order_id);
            fields.put("txn_amount", amount.getText().toString().trim());
            fields.put("txn_note", "Recharge");
            fields.put("product_name", "Recharge");
            fields.put("customer_name", name);
            fields.put("customer_email", emaild);
            fields.put("customer_mobile", mob);

            rn.setParams(fields, 1);
        }



        Retrofit retrofit = APIClient.getClient(this,"");

        NetworkInterface apiService = retrofit.create(NetworkInterface.class);

        Log.e(TAG, "_req_payment2: " );
        // Sends mob, the trimmed amount and gg as the third argument to getGateway2.
        Call<ResponseBody> call = apiService.getGateway2(mob,amount.getText().toString().trim(),gg);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // Successful response
                    try {
                        String responseData = response.body().string();
                        Log.e(TAG, "onResponse: "+responseData );
                        JSONObject jsonObject = new JSONObject(responseData);

                        // The reply needs a boolean "status". When it is true, "result" must hold
                        // both "payment_url" and "orderId", or getString throws and the catch only
                        // prints the trace.
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONObject res=jsonObject.getJSONObject("result");
                            String ur=res.getString("payment_url");
                            String orderId=res.getString("orderId");
                            // "mt" carries the untrimmed field text, while the server received the
                            // trimmed amount; "type" forwards gg to the payment page.
                            launcher.launch(new Intent(UpiDirectAddmoneys.this,WebPaymentActivity2.class)
                                            .putExtra("url",ur)
                                            .putExtra("orderId",orderId)
                                            .putExtra("id",id_2)
                                            .putExtra("nme",name)
                                            .putExtra("mt",amount.getText().toString())
                                            .putExtra("mob",mob)
                                            .putExtra("type",gg));

                        } else {
                            // Shows the server's "message" as a toast; if that key is missing, the
                            // exception goes to the catch below.
                            Toast.makeText(UpiDirectAddmoneys.this, ""+ jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Handle the case when the server returns an error response
                    System.out.println("Request failed with code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pd.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Registered in a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Only an "sts" extra equal to "success" (case ignored)
     * makes this screen return RESULT_OK with the same extra and finish; any other result leaves
     * the screen open.
     */
    ActivityResultLauncher<Intent> launcher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData()!=null){
                if(result.getData().hasExtra("sts")){

                    if(result.getData().getStringExtra("sts").equalsIgnoreCase("success")){
                        Intent resultIntent=new Intent();
                        resultIntent.putExtra("sts","success");
                        setResult(RESULT_OK,resultIntent);
                        finish();
                    }

                }
            }
        }
    });

    /**
     * Same request as _req_payment2 without gg, and the page is opened with startActivity, so its
     * result never reaches launcher.
     */
    public  void _req_payment(){

        pd = ProgressDialog.show(this, "", "Loading...", true);
        Faker faker = new Faker();
        emaild= faker.internet().emailAddress();

        if(key!=null){


            fields = new HashMap<>();
            fields.put("token", key);
            fields.put("order_id", order_id);
            fields.put("txn_amount", amount.getText().toString().trim());
            fields.put("txn_note", "Recharge");
            fields.put("product_name", "Recharge");
            fields.put("customer_name", name);
            fields.put("customer_email", emaild);
            fields.put("customer_mobile", mob);

            rn.setParams(fields, 1);
        }



        Retrofit retrofit = APIClient.getClient(this,"");

        NetworkInterface apiService = retrofit.create(NetworkInterface.class);

        Log.e(TAG, "_req_payment: "+"1" );
        // getGateway takes only mob and the trimmed amount, with no gg.
        Call<ResponseBody> call = apiService.getGateway(mob,amount.getText().toString().trim());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // Successful response
                    try {
                        String responseData = response.body().string();
                        Log.e(TAG, "onResponse: "+responseData );
                        JSONObject jsonObject = new JSONObject(responseData);

                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONObject res=jsonObject.getJSONObject("result");
                            String ur=res.getString("payment_url");
                            String orderId=res.getString("orderId");
                            // Unlike _req_payment2, there is no "type" extra, and this screen
                            // stays open beneath the payment page.
                            startActivity(new Intent(UpiDirectAddmoneys.this,WebPaymentActivity2.class)
                                            .putExtra("url",ur)
                                            .putExtra("orderId",orderId)
                                            .putExtra("id",id_2)
                                            .putExtra("nme",name)
                                            .putExtra("mt",amount.getText().toString())
                                            .putExtra("mob",mob));

                        } else {
                            Toast.makeText(UpiDirectAddmoneys.this, ""+ jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Handle the case when the server returns an error response
                    System.out.println("Request failed with code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pd.dismiss();
                t.printStackTrace();
            }
        });

    }



    private void OfferAmount() {
    }

    /**
     * Sent as text under "offeramount" in the "req_payment" intent; for example 25 becomes "25".
     */
    int offeramount;

    private void start_amount(){
    }

    private void end_amount(){
    }

    /**
     * Passing true builds and shows a non-cancelable loader from R.layout.loader with a
     * transparent background. Passing false hides the dialog created by the latest true call. Each
     * true call creates a new AlertDialog and overwrites adv.
     */
    public void _system_wait(boolean _show) {
        if (_show) {
            d_wait.setView(getLayoutInflater().inflate(R.layout.loader, null));
            d_wait.setCancelable(false);
            adv = d_wait.create();
            adv.show();
            final WindowManager.LayoutParams _windowParams = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps the dialog's other window settings, so
            // only the width and height change.
            _windowParams.copyFrom(adv.getWindow().getAttributes());
            _windowParams.width = (int) size;
            _windowParams.height = (int) size;
            adv.getWindow().setAttributes(_windowParams);
            adv.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            adv.hide();
        }
    }
}
