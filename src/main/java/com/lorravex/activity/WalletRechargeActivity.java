package com.lorravex.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.applications.VikatanApplication;

import in.verse.ipayy.crypto.CryptoException;
import in.verse.mpayment.PaymentService;
import in.verse.mpayment.enums.Currency;
import in.verse.mpayment.request.Item;
import in.verse.mpayment.request.ItemDetail;

import java.math.BigDecimal;

/**
 * Recharge screen: the picked amount is paid through the payment SDK's PaymentActivity, and its
 * result is shown on PaymentResponse.
 */
public class WalletRechargeActivity extends BaseActivity {

    private static final int PAYMENT_REQUEST_CODE = 100;
    private static final String MERCHANT_KEY = "YOUR_MERCHANT_KEY";
    private static final String APPLICATION_KEY = "YOUR_APPLICATION_KEY";
    Sharedpreference myPreference;
    RadioGroup amountGroup;
    TextView balance, proceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        Toolbar toolbar = (Toolbar) findViewById(R.id.recharge_toolbar);
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        myPreference = new Sharedpreference(this);
        VikatanApplication.getInstance().trackScreenView("[Wallet] Recharge", "Direct");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Wallet] Recharge", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        balance = (TextView) findViewById(R.id.recharge_wallet_balance);
        amountGroup = (RadioGroup) findViewById(R.id.recharge_amount_group);
        proceed = (TextView) findViewById(R.id.recharge_proceed);
        balance.setText("\u20B9 " + myPreference.getWalletAmount());
        balance.setTypeface(VikatanApplication.bold);
        proceed.setTypeface(VikatanApplication.bold);

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = amountGroup.getCheckedRadioButtonId();
                if (checked == -1) {
                    Toast.makeText(WalletRechargeActivity.this, "Select an amount", Toast.LENGTH_SHORT).show();
                } else if (CheckNetwork.isConnected()) {
                    startPayment(((RadioButton) findViewById(checked)).getTag().toString());
                } else {
                    bottomSnackbar();
                }
            }
        });
    }

    private void startPayment(String amount) {
        ItemDetail itemDetail = new ItemDetail("wallet_recharge_" + amount, "Wallet recharge", new BigDecimal(amount), null, null);
        Item item = new Item(itemDetail, Currency.INR);
        try {
            Intent intent = PaymentService.getInstance().getPaymentIntent(String.valueOf(System.currentTimeMillis()), MERCHANT_KEY,
                    APPLICATION_KEY, myPreference.getMobile(), null, this, null, item);
            startActivityForResult(intent, PAYMENT_REQUEST_CODE);
        } catch (CryptoException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAYMENT_REQUEST_CODE) {
            return;
        }
        Intent intent = new Intent(WalletRechargeActivity.this, PaymentResponse.class);
        if (resultCode == PaymentService.RESULT_OK) {
            intent.putExtra("RESPONSE", "Payment Success");
            intent.putExtra("status", "1");
            intent.putExtra("type_response", "1");
            intent.putExtra("SuccessPaymentResponse", data.getSerializableExtra(PaymentService.SUCCESS_PAYMENT_RESPONSE));
            // The article opened after a paid recharge returns to the home screen on back.
            myPreference.setPage("paymentarticle");
        } else if (resultCode == PaymentService.RESULT_FAILURE) {
            intent.putExtra("RESPONSE", "Payment Failure");
            intent.putExtra("status", "0");
            intent.putExtra("type_response", "0");
        } else if (resultCode == PaymentService.RESULT_CANCELED) {
            intent.putExtra("RESPONSE", "Payment Cancelled");
            intent.putExtra("status", "0");
            intent.putExtra("type_response", "0");
        } else {
            return;
        }
        startActivity(intent);
        finish();
    }
}
