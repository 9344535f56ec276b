package com.lorravex.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.terms.TermsConditionsResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the terms and conditions text fetched from the server, with a modal progress dialog while
 * the request runs.
 */
public class TermsAndConditionsActivity extends AppCompatActivity {

    private Sharedpreference mSharedpreference;

    private TermsConditionsResponsePojo termsConditionsResponse;
    TextView tvTerms;
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        mSharedpreference = new Sharedpreference(TermsAndConditionsActivity.this);

        VikatanApplication.getInstance().trackScreenView("Terms and Conditions", "Direct");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, mSharedpreference.getDeviceId(), VikatanApplication.IPaddress,
                VikatanApplication.devicename, mSharedpreference.getUserId(), "android", VikatanApplication.versionname,String.valueOf(BaseActivity.width),
                String.valueOf(BaseActivity.height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata, "Terms and Conditions",
                String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()),
                "", "", "", "", "", "1", "", "Direct");
        Toolbar toolbar = (Toolbar) findViewById(R.id.terms_toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTerms = findViewById(R.id.tv_terms_conditions_content);
        tvTerms.setTypeface(VikatanApplication.normal);
        fetchTermsAndConditionsData();
    }

    private void fetchTermsAndConditionsData() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", mSharedpreference.getDeviceId());
        params.put("api-key", "vikatan");

        showDialog();

        AppInterface service = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = service.TermsAndConditions
                (params, mSharedpreference.getToken());

        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                hideDialog();
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        termsConditionsResponse = GsonCall.getGsonInstance().fromJson
                                (DecryptionAlgorithm.decryptResponse
                                        (commonPojoForDecryption.getResponse()), TermsConditionsResponsePojo.class);
                    } catch (Exception e) {
                        return;
                    }

                    if (termsConditionsResponse.getMetadata().getMessage().equals("success")) {
                        tvTerms.setText(termsConditionsResponse.getResponse().get(0).getContent());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                hideDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void hideDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showDialog() {
        mProgressDialog = new ProgressDialog(TermsAndConditionsActivity.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(true);
    }
}
