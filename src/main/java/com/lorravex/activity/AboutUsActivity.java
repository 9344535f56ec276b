/*
 * Shows an about screen whose main text is loaded from the server. onCreate sets up a toolbar with
 * a back arrow, logs the screen view, shows the version label and wires the terms and privacy
 * labels, then calls fetchAboutUsData last. That method sends the device id and token with
 * Retrofit, decrypts the reply's response string, and parses it with Gson into a
 * TermsConditionsResponsePojo. When the parsed metadata message is "success", the first entry's
 * content fills tvAboutContent and the layout is shown; otherwise the layout is hidden. Tapping
 * either label opens its screen only while CheckNetwork reports a connection.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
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

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvAboutContent;
    private Sharedpreference mSharedpreference;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the last parsed about reply; it stays null when decryption or parsing throws, and the
     * success check below treats that as a failure.
     */
    private TermsConditionsResponsePojo termsConditionsResponse;
    private TermsConditionsResponse conditionsResponse;
    Toolbar toolbar;
    private TextView tooltext;
    private TextView tvCopyRights;
    private TextView tvAllRights;
    private TextView tvVersion;
    private TextView tvInvite;
    private TextView tvRateTheApp;
    private LinearLayout about_us_overall_layout;
    private TextView tvTermsConditions;
    private TextView tvPrivacypolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        mSharedpreference = new Sharedpreference(this);
        VikatanApplication.getInstance().trackScreenView("AboutUs", "Direct");

        // Logs an analytics beat for this screen; width, height and gpsTracker are inherited
        // fields, read once here at creation.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, mSharedpreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, mSharedpreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "AboutUs", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        about_us_overall_layout = (LinearLayout) findViewById(R.id.about_us_overall_layout);
        toolbar = (Toolbar) findViewById(R.id.about_us_toolbar);
        // A zero inset removes the gap that would otherwise sit between the navigation icon and
        // the toolbar content.
        toolbar.setContentInsetStartWithNavigation(0);
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The toolbar arrow calls onBackPressed, so it behaves the same as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvAboutContent = (TextView) findViewById(R.id.tv_about_us_content);
        tvVersion = (TextView) findViewById(R.id.tv_version_about_us);
        tvTermsConditions = (TextView) findViewById(R.id.tv_about_terms_conditions);
        tvPrivacypolicy = (TextView) findViewById(R.id.tv_about_privacypolicy);
        tvCopyRights = (TextView) findViewById(R.id.tv_copy_rights);
        tvAllRights = (TextView) findViewById(R.id.tv_all_rights);
        tvVersion.setText(VikatanApplication.lorravex_Versionname + " " + "version");
        tvTermsConditions.setOnClickListener(this);
        tvPrivacypolicy.setOnClickListener(this);

        // Started only after every view is bound, because the callback writes to
        // about_us_overall_layout and tvAboutContent.
        fetchAboutUsData();
    }

    /**
     * Loads the about content asynchronously; the progress dialog stays open until a reply or a
     * network failure arrives.
     */
    private void fetchAboutUsData() {
        // Kept in a field so both callbacks can close the same dialog.
        mProgressDialog = showProgressDialog(this);
        Map<String, String> header = new HashMap<>();
        header.put("device_id", mSharedpreference.getDeviceId());
        header.put("api-key", "vikatan");
        AppInterface mAppInterface = AppClient.getClient().create(AppInterface.class);
        final Call<CommonPojoForDecryption> aboutUsCallBack = mAppInterface.AboutUs(header, mSharedpreference.getToken());
        aboutUsCallBack.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The dialog is hidden as soon as any reply arrives, with or without a body.
                hideProgressDialog(mProgressDialog);
                // A null body, such as from a non-2xx reply, leaves the layout in whatever
                // visibility it already had.
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption result = response.body();
                        String decryptedResponse = DecryptionAlgorithm.decryptResponse(result.getResponse());
                        termsConditionsResponse = GsonCall.getGsonInstance().fromJson(decryptedResponse, TermsConditionsResponsePojo.class);
                    } catch (Exception e) {
                    }
                    // The message must equal "success" exactly, with the same case; any other text
                    // hides the content.
                    if (termsConditionsResponse != null && termsConditionsResponse.getMetadata().getMessage().equals("success")) {
                        about_us_overall_layout.setVisibility(View.VISIBLE);
                        // Only the first entry of the response list is shown, even when the server
                        // sends more than one.
                        tvAboutContent.setText(termsConditionsResponse.getResponse().get(0).getContent());

                    } else {
                        // On a non-success message the content is hidden.
                        about_us_overall_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network failure only closes the dialog and leaves the layout as it is.
                hideProgressDialog(mProgressDialog);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both labels follow the same rule: without a connection, bottomSnackbar from the base
        // class is shown instead of the new screen.
        switch (view.getId()) {
            case R.id.tv_about_terms_conditions:
                if (CheckNetwork.isConnected()) {
                    Intent intent = new Intent(AboutUsActivity.this, TermsAndConditionsActivity.class);
                    startActivity(intent);
                } else {
                    bottomSnackbar();
                }
                break;
            case R.id.tv_about_privacypolicy:
                if (CheckNetwork.isConnected()) {
                    Intent intent = new Intent(AboutUsActivity.this, PrivacyPolicyActivity.class);
                    startActivity(intent);
                } else {
                    bottomSnackbar();
                }
                break;

        }
    }
}
