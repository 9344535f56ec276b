/*
 * Shows a policy text fetched from a server in a single text view. onCreate records a screen view
 * and an analytics beat, sets up the toolbar with a back arrow, then calls
 * fetchTermsAndConditionsData. That method shows a modal progress dialog and sends an asynchronous
 * request whose reply wraps an encrypted string. The string is decrypted, parsed with Gson, and
 * the first entry's content is displayed when the metadata message is "success". The progress
 * dialog field is shared by showDialog, hideDialog and onDestroy, and hideDialog depends on
 * showDialog having created the dialog first.
 */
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
import com.lorravex.retrofitPojos.terms.TermsConditionsResponse;
import com.lorravex.retrofitPojos.terms.TermsConditionsResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Session store that supplies the device id, user id and token for the analytics beat and the
     * request.
     */
    private Sharedpreference mSharedpreference;

    /**
     * Holds the most recently parsed reply; it is replaced each time a reply is decrypted
     * successfully.
     */
    private TermsConditionsResponsePojo termsConditionsResponse;
    private TermsConditionsResponse conditionsResponse;
    TextView tvPrivacy;
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        mSharedpreference = new Sharedpreference(PrivacyPolicyActivity.this);

        VikatanApplication.getInstance().trackScreenView("Privacy Policy", "Direct");
        // The beat reads screen size and GPS coordinates from static fields of BaseActivity.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, mSharedpreference.getDeviceId(), VikatanApplication.IPaddress,
                VikatanApplication.devicename, mSharedpreference.getUserId(), "android", VikatanApplication.versionname,String.valueOf(BaseActivity.width),
                String.valueOf(BaseActivity.height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata, "Privacy Policy",
                String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()),
                "", "", "", "", "", "1", "", "Direct");
        Toolbar toolbar = (Toolbar) findViewById(R.id.privacy_toolbar);
        // Removes the gap between the navigation icon and the toolbar content.
        toolbar.setContentInsetStartWithNavigation(0);
        Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        // Clears the title so the toolbar shows only the back arrow.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow goes through onBackPressed, so it behaves the same as the
                // hardware back key.
                onBackPressed();
            }
        });
        tvPrivacy = findViewById(R.id.tv_terms_conditions_content);
        tvPrivacy.setTypeface(VikatanApplication.normal);
        fetchTermsAndConditionsData();
    }

    private void fetchTermsAndConditionsData() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", mSharedpreference.getDeviceId());
        params.put("api-key", "vikatan");

        // The dialog is created before the call is enqueued, so hideDialog finds a non-null field
        // in both callbacks.
        showDialog();

        AppInterface service = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = service.Privacypolicy
                (params, mSharedpreference.getToken());

        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The dialog is hidden as soon as any reply arrives, with or without a body.
                hideDialog();
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        // The body's response string is decrypted first and then parsed; an
                        // exception in either step returns silently and leaves the text view
                        // unchanged.
                        termsConditionsResponse = GsonCall.getGsonInstance().fromJson
                                (DecryptionAlgorithm.decryptResponse
                                        (commonPojoForDecryption.getResponse()), TermsConditionsResponsePojo.class);
                    } catch (Exception e) {
                        return;
                    }

                    if (termsConditionsResponse.getMetadata().getMessage().equals("success")) {
                        // Only the first element of the response list is displayed; any later
                        // entries are ignored.
                        tvPrivacy.setText(termsConditionsResponse.getResponse().get(0).getContent());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                hideDialog();
            }
        });
    }

    private void hideDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showDialog() {
        mProgressDialog = new ProgressDialog(PrivacyPolicyActivity.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        // Set after setCancelable(false), so a tap outside the dialog can still dismiss it while
        // the request is running.
        mProgressDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing, for example when the user leaves before the
        // reply arrives.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
