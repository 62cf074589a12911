/*
 * Shows a screen of payment choices for adding money, each a card that opens another screen.
 * onCreate binds every view first, then sets which cards are visible, fills in their labels, and
 * last attaches the click handlers. The qr cards and the gateway card open UpiDirectAddmoneys
 * through a result launcher, tagged with a "gg" code. When that screen returns "sts" equal to
 * "success", this one closes too. The upi_direct and normalqr cards start their screens without
 * waiting for a result. The notice text is copied from a static field of Home_Activity.
 */
package com.quarolix.playvipmember;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class AddMoneyActivity extends AppCompatActivity {
    private static final String TAG = "AddMoneyActivity";
    /**
     * Clickable payment cards, bound in onCreate; PaymentGatewayOn decides which of them show.
     */
    CardView number, Allpayment, upi_direct, upi_direct1, qr0, qr, qr1, qr2, qr3, normalqr, getways;
    TextView payment_add_notice, text_Allpayment, text_upi_direct, text_upi_direct1, qrtext0, normalqrtext, qrtext, qrtext1, qrtext2, qrtext3, getwaytext;
    /**
     * Label strings kept as fields; Payment_Text assigns the ones it needs and copies them into
     * the matching TextViews.
     */
    String Allpayments, upi_directs, upi_direct1s, qrtexts0, qrtexts, qrtexts1, qrtexts2, qrtexts3, text_Allpayments, text_upi_directs, text_upi_direct1s, getwaytexts,
            payment_add_notices, normalqrs, phonepay_status, gpay_status, paytm_statu, normalqrtexts, qrs, getway;
    ImageView back;
    /**
     * Registered as a field initializer so the registration happens before the activity starts,
     * which AndroidX requires of registerForActivityResult.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A screen closed with back usually returns no data, so both checks come first;
            // without them getStringExtra could yield null and the equalsIgnoreCase call would
            // throw. For example, "SUCCESS" closes this screen, while "failed" leaves it open.
            if (result.getData() != null && result.getData().hasExtra("sts")){
                if (result.getData().getStringExtra("sts").equalsIgnoreCase("success")){
                    finish();
                }
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        getSupportActionBar().hide();

        qr0 = findViewById(R.id.qr0);
        qr = findViewById(R.id.qr);
        qr1 = findViewById(R.id.qr1);
        qr2 = findViewById(R.id.qr2);
        qr3 = findViewById(R.id.qr3);
        upi_direct = findViewById(R.id.upi_direct);
        upi_direct1 = findViewById(R.id.upi_direct1);
        Allpayment = findViewById(R.id.Allpayment);
        normalqr = findViewById(R.id.normalqr);
        number = findViewById(R.id.number);
        // The field getways is bound to the view whose id is getway.
        getways = findViewById(R.id.getway);

        getwaytext = findViewById(R.id.getwaytext);
        qrtext0 = findViewById(R.id.qrtext0);
        qrtext = findViewById(R.id.qrtext);
        qrtext1 = findViewById(R.id.qrtext1);
        qrtext2 = findViewById(R.id.qrtext2);
        qrtext3 = findViewById(R.id.qrtext3);
        text_upi_direct = findViewById(R.id.text_upi_direct);
        text_upi_direct1 = findViewById(R.id.text_upi_direct1);
        text_Allpayment = findViewById(R.id.text_Allpayment);
        normalqrtext = findViewById(R.id.normalqrtext);
        payment_add_notice = findViewById(R.id.payment_add_notice);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs after every view is bound, because these methods dereference the fields set above.
        // The listeners below are attached even to cards hidden here, so making one visible is
        // enough to make it work.
        PaymentGatewayOn();
        PaymentGatewayOns();
        Payment_Text();

        normalqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddMoneyActivity.this, QrActivity.class));
            }
        });
        // The qr cards differ only in the "gg" code they pass: "0" here, then "2" to "5" for qr to
        // qr3. The gateway card uses "1".
        qr0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.launch(new Intent(AddMoneyActivity.this, UpiDirectAddmoneys.class).putExtra("gg", "0"));
            }
        });

        qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launcher.launch(new Intent(AddMoneyActivity.this, UpiDirectAddmoneys.class).putExtra("gg", "2"));
            }
        });
        qr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launcher.launch(new Intent(AddMoneyActivity.this, UpiDirectAddmoneys.class).putExtra("gg", "3"));
            }
        });
        qr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launcher.launch(new Intent(AddMoneyActivity.this, UpiDirectAddmoneys.class).putExtra("gg", "4"));
            }
        });
        qr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launcher.launch(new Intent(AddMoneyActivity.this, UpiDirectAddmoneys.class).putExtra("gg", "5"));
            }
        });

        // Started with startActivity rather than the launcher, so success on UpiAddMoney never
        // closes this screen.
        upi_direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneyActivity.this, UpiAddMoney.class);
                intent.putExtra("id", "1");
                startActivity(intent);
            }
        });
        // PaymentGatewayOn hides this card, so the handler only fires if the card is made visible
        // again. Besides "gg" "1" it also sends "id" "3".
        getways.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneyActivity.this, UpiDirectAddmoneys.class);
                Log.e("TAG", "onCreate: 1");
                intent.putExtra("id", "3");
                intent.putExtra("gg", "1");

                launcher.launch(intent);
            }
        });

    }

    /**
     * Fixed layout: normalqr, upi_direct1, Allpayment and getways are hidden; qr to qr3 and
     * upi_direct are shown. qr0 keeps whatever visibility the layout gives it.
     */
    private void PaymentGatewayOn() {
        normalqr.setVisibility(View.GONE);
        qr.setVisibility(View.VISIBLE);
        qr1.setVisibility(View.VISIBLE);
        qr2.setVisibility(View.VISIBLE);
        qr3.setVisibility(View.VISIBLE);
        upi_direct.setVisibility(View.VISIBLE);
        upi_direct1.setVisibility(View.GONE);
        Allpayment.setVisibility(View.GONE);
        getways.setVisibility(View.GONE);
    }

    /**
     * Hides the number card; nothing else in this class touches it.
     */
    private void PaymentGatewayOns() {
        number.setVisibility(View.GONE);
    }

    private void Payment_Text() {
        qrtexts0 = "Payment Gateway";
        qrtexts = "1. Payment Gateway";
        qrtexts1 = "2. Payment Gateway";
        qrtexts2 = "3. Payment Gateway";
        qrtexts3 = "4. Payment Gateway";
        text_upi_directs = "Direct Add Money";
        text_upi_direct1s = "Upi Direct Add Money";
        text_Allpayments = "All Payments";
        // Read once, when the screen is created, so a later change to Home_Activity.addmoney2 is
        // not shown until the screen opens again.
        payment_add_notices = Home_Activity.addmoney2;
        normalqrtexts = "Normal QRS ";
        getwaytexts="5. Payment Gateway";

        qrtext0.setText(qrtexts0);
        qrtext.setText(qrtexts);
        qrtext1.setText(qrtexts1);
        qrtext2.setText(qrtexts2);
        qrtext3.setText(qrtexts3);
        text_upi_direct.setText(text_upi_directs);
        text_upi_direct1.setText(text_upi_direct1s);

        text_Allpayment.setText(text_Allpayments);
        payment_add_notice.setText(payment_add_notices);
        normalqrtext.setText(normalqrtexts);
        getwaytext.setText(getwaytexts);
    }


}
