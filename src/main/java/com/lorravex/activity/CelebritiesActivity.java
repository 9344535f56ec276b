/*
 * Fetches a celebrity list, shows it in a ListView, and posts the user's chosen entries before
 * opening MainActivity as a fresh task. onCreate reads the device id, user id and token from
 * Sharedpreference, reports the screen, wires the back and next buttons, and then calls
 * getCelebritites. Both the fetch and the post send the same three headers plus the token, decrypt
 * the payload of CommonPojoForDecryption and parse it with Gson. They act only when the metadata
 * message equals "success". The chosen entries sit in the static valuesArray, which is joined into
 * a comma separated string when next is tapped; next is disabled while a post is pending and
 * re-enabled on every failure path and in onResume.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.CelebritiesAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.celebrities.CelebritiesPojoClass;
import com.lorravex.retrofitPojos.celebrities.CelebritiesPostPojoClass;
import com.lorravex.retrofitPojos.celebrities.CelebritiesPostRequest;
import com.lorravex.retrofitPojos.celebrities.CelebritiesPostResponseClass;
import com.lorravex.retrofitPojos.celebrities.CelebritiesResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for the width, height, gpsTracker and bottomSnackbar members used below.
 */
public class CelebritiesActivity extends BaseActivity {
    CelebritiesAdapter adapter = null;
    LinearLayout next;
    LinearLayout gender_back;
    TextView title;
    Sharedpreference myPreference;
    /**
     * Static and separate from the categories screen's set of the same name. Only onBackPressed
     * here clears it; the success path finishes without clearing it.
     */
    public static HashSet<String> valuesArray = new HashSet<>();
    ProgressBar progressBar;
    /**
     * A plain ListView rather than a RecyclerView, so the adapter is set directly and no layout
     * manager is needed.
     */
    ListView list;
    LinearLayout celebrities_bottom_layout;
    private String deviceid;
    private String userid_str;
    private String str_token;
    List<CelebritiesResponseClass> celebritiesResponseClasses;
    private CelebritiesPostResponseClass celebritiesPostResponseClass;
    private CelebritiesPostPojoClass celebritiesPostPojoClass;
    private CelebritiesPojoClass celebritiesPojoClass;
    private Metadata metadata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrities);
        next = findViewById(R.id.celebrities_next);
        gender_back = findViewById(R.id.celebrities_back);
        list = findViewById(R.id.celebrities_listview);
        progressBar = findViewById(R.id.celebrities_loading);
        title = findViewById(R.id.celebrities_title);
        celebrities_bottom_layout = findViewById(R.id.celebrities_bottom_layout);

        // The credentials are read once here and reused by both network calls for the life of this
        // instance.
        myPreference = new Sharedpreference(getApplicationContext());
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        // Reports the screen under the name "[My Pref] Celebrity", which is passed again as a
        // field of the longer report below.
        VikatanApplication.getInstance().trackScreenView("[My Pref] Celebrity", "My Pref");
        // A second report that carries device, network and user details, the screen size from
        // BaseActivity's width and height, and the gpsTracker coordinates, all turned into
        // strings.
        VikatanApplication.getVikatanBeatAll("1",
                VikatanApplication.online,
                myPreference.getDeviceId(),
                VikatanApplication.IPaddress,
                VikatanApplication.devicename,
                myPreference.getUserId(),
                "android",
                VikatanApplication.versionname,
                String.valueOf(width),
                String.valueOf(height),
                VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode),
                VikatanApplication.mobiledata,
                "[My Pref] Celebrity",
                String.valueOf(gpsTracker.getLatitude()),
                String.valueOf(gpsTracker.getLongitude()),
                "",
                "",
                "",
                "",
                "",
                "1",
                "",
                "Direct");

        // The on-screen back button goes through onBackPressed, so it also clears valuesArray.
        gender_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Starts enabled and is switched off only while a post is pending.
        next.setEnabled(true);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offline tap calls bottomSnackbar and leaves next enabled.
                if (CheckNetwork.isConnected()) {
                    // Disabled before the request is built, so repeat taps cannot send duplicate
                    // posts while one is pending.
                    next.setEnabled(false);
                    // HashSet.toString gives a form such as "[5, 9]", which is trimmed below to
                    // "5,9" in the set's hashing order. There is no empty-set check here, so with
                    // nothing chosen, "[]" trims to an empty list string and is still posted.
                    String SetString = valuesArray + "";
                            // Set's toString without the brackets and whitespace, i.e. a comma separated list
                            CelebritiesPostRequest celebritiesPostRequest = new CelebritiesPostRequest(userid_str, SetString.substring(1, SetString.length() - 1).replaceAll("\\s", ""));
                            // The same three headers are built for both calls; the token goes to
                            // PostCelebreties as a separate argument.
                            Map<String, String> header = new HashMap<>();
                            header.put("api-key", "YOUR_API_KEY");
                            header.put("Content-Type", "application/json");
                            header.put("device_id", deviceid);
                            // A new service proxy is created from AppClient's client on every tap.
                            AppInterface apiService = AppClient.getClient().create(AppInterface.class);
                            Call<CommonPojoForDecryption> call1 = apiService.PostCelebreties(header, str_token, celebritiesPostRequest);
                            // Retrofit on Android runs these callbacks on the main thread, which
                            // is why they can start activities and change views directly.
                            call1.enqueue(new Callback<CommonPojoForDecryption>() {
                                @Override
                                public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                    // A null body re-enables next so the user can retry.
                                    if (response.body() != null) {
                                        CommonPojoForDecryption commonPojoForDecryption;
                                        try {
                                            commonPojoForDecryption = response.body();
                                            // The body's response field holds an encrypted string,
                                            // which must be decrypted before Gson can read it as
                                            // CelebritiesPostPojoClass.
                                            String decryptedResponse = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                                            celebritiesPostPojoClass = GsonCall.getGsonInstance().fromJson(decryptedResponse, CelebritiesPostPojoClass.class);
                                            metadata = celebritiesPostPojoClass.getMetadata();
                                            celebritiesPostResponseClass = celebritiesPostPojoClass.getResponseClass();
                                            // A null metadata or message throws here, and the
                                            // catch below handles it by re-enabling next.
                                            if (metadata.getMessage().equals("success")) {
                                                Intent intent = new Intent(CelebritiesActivity.this, MainActivity.class);
                                                // NEW_TASK combined with CLEAR_TASK drops every
                                                // activity in the current task, so back from
                                                // MainActivity cannot return to the preference
                                                // screens.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                // Passes preparing_feed as the string "1", the same
                                                // value the empty-list path in getCelebritites
                                                // sends.
                                                intent.putExtra("preparing_feed", "1");
                                                startActivity(intent);
                                                // Called right after startActivity, so the custom
                                                // slide replaces the default transition.
                                                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                                                finish();
                                            } else {
                                                next.setEnabled(true);
                                            }
                                        } catch (Exception e) {
                                            next.setEnabled(true);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        next.setEnabled(true);
                                    }
                                }

                                @Override
                                public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                    // Network errors and cancelled calls land here. The selection
                                    // is kept, so a retry posts the same list.
                                    next.setEnabled(true);
                                }
                            });
                } else {
                    bottomSnackbar();
                }
            }
        });
        getCelebritites();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes next usable again whenever the screen returns to the foreground, whatever state
        // the last post left it in.
        next.setEnabled(true);
    }

    /**
     * Loads the celebrity list. The spinner shows and the list hides until a reply arrives; only a
     * successful, non-empty reply shows the list.
     */
    private void getCelebritites() {
        // The fetch request carries only the user id.
        GetRequest getRequest = new GetRequest(userid_str);
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        Map<String, String> header = new HashMap<>();
        header.put("api-key", "YOUR_API_KEY");
        header.put("Content-Type", "application/json");
        header.put("device_id", deviceid);
        AppInterface apiService = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call1 = apiService.GetCelebreties(header, str_token, getRequest);
        call1.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The spinner is hidden as soon as any reply arrives, before the body is checked,
                // so a null body leaves neither the spinner nor the list on screen.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    CommonPojoForDecryption commonPojoForDecryption;
                    try {
                        commonPojoForDecryption = response.body();
                        // Logs the still-encrypted payload under the tag RawResponse before it is
                        // decrypted.
                        Log.d("RawResponse", String.valueOf(commonPojoForDecryption.getResponse()));
                        String decryptedResponse = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                        celebritiesPojoClass = GsonCall.getGsonInstance().fromJson(decryptedResponse, CelebritiesPojoClass.class);
                        celebritiesResponseClasses = new ArrayList<>();
                        // getResponse may return null, and the check below handles that case.
                        celebritiesResponseClasses = celebritiesPojoClass.getResponse();
                        metadata = celebritiesPojoClass.getMetadata();
                        if (metadata.getMessage().equals("success")) {
                            // A null list hides the spinner and keeps the list hidden, while
                            // next stays usable.
                            if (celebritiesResponseClasses != null) {
                                next.setEnabled(true);
                                // An empty list skips the picker entirely and opens MainActivity
                                // the same way a successful post does, clearing the task and
                                // finishing this screen.
                                if (celebritiesResponseClasses.size() == 0) {
                                    Intent intent = new Intent(CelebritiesActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("preparing_feed", "1");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                                    finish();
                                } else {
                                    // Only this branch shows the list, title and bottom bar; every
                                    // other outcome leaves them hidden.
                                    list.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    title.setVisibility(View.VISIBLE);
                                    // The adapter receives the application context and the parsed
                                    // list as it is.
                                    adapter = new CelebritiesAdapter(getApplicationContext(), celebritiesResponseClasses);
                                    list.setAdapter(adapter);
                                    celebrities_bottom_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A reply that is not "success" keeps the list hidden but still lets
                            // the user press next.
                            next.setEnabled(true);
                        }
                    } catch (Exception e) {
                        // Any decryption or parse error hides the spinner and lets the user
                        // continue.
                        next.setEnabled(true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A failed call only re-enables next. The spinner stays visible, because it is
                // hidden only in onResponse.
                next.setEnabled(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared as this screen is left, so the next visit starts with no celebrities chosen.
        valuesArray.clear();
    }
}
