/*
 * Fetches the user's language list from the server, shows it in a list, posts the chosen language
 * ids, and then opens the next screen based on flags in the reply. onCreate reads the device id,
 * user id and token from Sharedpreference, wires the Next button and then calls getMyLanguages to
 * load the list. Selected ids come from the static valuesArray set, which this class only reads.
 * Both requests send the same headers, decrypt the CommonPojoForDecryption payload and parse it
 * with Gson. Next is disabled while a post is in flight and re-enabled on failure, on a
 * non-success reply or in onResume.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.LanguageAdaapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.mylanguage.MyLanguagePojoClass;
import com.lorravex.retrofitPojos.mylanguage.MyLanguagePostPojoClass;
import com.lorravex.retrofitPojos.mylanguage.MyLanguagePostResponseClass;
import com.lorravex.retrofitPojos.mylanguage.MyLanguageRequest;
import com.lorravex.retrofitPojos.mylanguage.MyLanguageResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLanguages extends BaseActivity {

    LinearLayout next;
    LanguageAdaapter adapter = null;
    ListView list;
    ProgressBar progressBar;
    TextView title;
    /**
     * Language entries from the last successful fetch; the same list instance is handed to
     * LanguageAdaapter.
     */
    List<MyLanguageResponseClass> languageResponseClass;
    Sharedpreference myPreference;
    private String str_token;
    private String userid_str;
    private String deviceid;
    private MyLanguagePojoClass showlanguagePojoClass;
    private MyLanguagePostPojoClass myLanguagePostPojoClass;
    private MyLanguagePostResponseClass myLanguagePostResponseClass;
    private Metadata metadata;
LinearLayout mylanguage_bottom_layout;
    /**
     * Holds the "mod" intent extra. When it is non-null, a successful post goes straight to
     * CategoriesActivity and skips the gender, age and profession checks.
     */
    String mod = "";


    /**
     * Static, so the selection outlives this activity instance and is shared by every instance. As
     * a HashSet it drops duplicate ids and has no fixed order, so the order of the posted id
     * string follows hash iteration.
     */
    public static HashSet<String> valuesArray = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_languages);

        next = (LinearLayout) findViewById(R.id.mylanguage_next);
        list = (ListView) findViewById(R.id.mylanguage_listview);
        progressBar = (ProgressBar) findViewById(R.id.mylanguage_loading);
        title = (TextView) findViewById(R.id.mylanguage_title);
        mylanguage_bottom_layout  = (LinearLayout) findViewById(R.id.mylanguage_bottom_layout);
        myPreference = new Sharedpreference(getApplicationContext());
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        // Null when the launching intent carries no "mod" extra, which selects the page-flag
        // routing after a post.
        mod =getIntent().getStringExtra("mod");
        // Records the screen view and a beat event under the same screen label, tagged "Direct".
        VikatanApplication.getInstance().trackScreenView("[My Pref] MyLang", "Direct");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android",
                VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata,
                "[My Pref] MyLang", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "",
                "Direct");

        System.out.println("Device : " + deviceid);
        // Next is usable from the start, before the list has loaded. With an empty selection, a
        // tap only shows the toast below.
        next.setEnabled(true);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection, nothing is posted and Next stays enabled; only the snackbar
                // is shown.
                boolean status = CheckNetwork.isConnected();
                if (status) {
                    // Disabled before the request so repeated taps cannot send duplicate posts.
                    // Each failure branch below, or onResume, re-enables it.
                    next.setEnabled(false);
                    // AbstractCollection.toString gives the bracketed form. For example, the set
                    // {"3","7"} becomes "[3, 7]", which the request builder below turns into
                    // "3,7".
                    String languageids = String.valueOf(valuesArray);
                    System.out.println("Lang:" + languageids);
                    // An empty selection is rejected locally with a toast, and no request is sent.
                    if (!valuesArray.isEmpty()) {
                        // Strip the set's brackets and whitespace to get a comma-separated id list
                        MyLanguageRequest myLanguageRequest = new MyLanguageRequest(userid_str,
                                languageids.substring(1, languageids.length() - 1).replaceAll("\\s", ""));
                        Map<String, String> header = new HashMap<>();
                        header.put("api-key", "vikatan");
                        header.put("Content-Type", "application/json");
                        header.put("device_id", deviceid);

                        // The token goes as its own argument, separate from the header map,
                        // together with the user id and the comma-separated ids.
                        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).PostLanguages(header, str_token, myLanguageRequest);
                        System.out.println("REquest :" + new Gson().toJson(myLanguageRequest));
                        call.enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                // A null body, for example from a non-2xx reply, re-enables Next
                                // so the user can retry.
                                if (response.body() != null) {
                                    try {
                                        CommonPojoForDecryption finalResponse = response.body();  // Encrypted String response
                                        // The payload is decrypted first, and only the resulting
                                        // JSON is mapped onto MyLanguagePostPojoClass.
                                        myLanguagePostPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm
                                                .decryptResponse(finalResponse.getResponse()), MyLanguagePostPojoClass.class);

                                        metadata = myLanguagePostPojoClass.getMetadata();
                                        myLanguagePostResponseClass = myLanguagePostPojoClass.getResponseClass();
                                        System.out.println("Language Response :" + new Gson().toJson(myLanguagePostResponseClass));
                                        // A case-sensitive match on "success". Any other message
                                        // re-enables Next and stays on this screen.
                                        if (metadata.getMessage().equals("success")) {
                                         if(mod !=null){
                                             Intent activityMyPrefrnces = new Intent(MyLanguages.this, CategoriesActivity.class); //Categories Screen
                                             startActivity(activityMyPrefrnces);
                                         }else{
                                             // The page list is read at fixed positions 1, 2 and
                                             // 3, and index 0 is never read. The first flag equal
                                             // to "1" wins, in the order gender, age, profession.
                                             // For example, flags gender "0", age "1" open
                                             // AgeActivity. If all flags are off, Categories
                                             // opens. A list shorter than four entries throws, and
                                             // the catch below handles it.
                                             if (myLanguagePostResponseClass.getPage().get(1).getGender().equalsIgnoreCase("1")) {
                                                 Intent activityMyPrefrnces = new Intent(MyLanguages.this, GenderActivity.class); //Gender
                                                 startActivity(activityMyPrefrnces);
                                             } else if (myLanguagePostResponseClass.getPage().get(2).getAgeGroup().equalsIgnoreCase("1")) {
                                                 Intent activityMyPrefrnces = new Intent(MyLanguages.this, AgeActivity.class); //Age
                                                 startActivity(activityMyPrefrnces);
                                             } else if (myLanguagePostResponseClass.getPage().get(3).getUserPosition().equalsIgnoreCase("1")) {
                                                 Intent activityMyPrefrnces = new Intent(MyLanguages.this, ProfessionalActivity.class); //Profession
                                                 startActivity(activityMyPrefrnces);
                                             } else {
                                                 Intent activityMyPrefrnces = new Intent(MyLanguages.this, CategoriesActivity.class); //Categories Screen
                                                 startActivity(activityMyPrefrnces);
                                             }
                                         }
                                        } else
                                            next.setEnabled(true);
                                    } catch (Exception e) {
                                        // Reached on decrypt or parse errors, null metadata, or a
                                        // short page list. Next is re-enabled so the user can retry.
                                        e.printStackTrace();
                                        next.setEnabled(true);
                                    }
                                } else {
                                    next.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                // Transport-level failure: no reply was parsed, so the button is
                                // simply re-enabled.
                                next.setEnabled(true);
                            }
                        });
                    } else {
                        Toast.makeText(MyLanguages.this, "Please select atleast one", Toast.LENGTH_SHORT).show();
                        next.setEnabled(true);
                    }
                } else {
                    bottomSnackbar();
                }
            }
        });
        // Runs after the click handler is attached, so Next works even while the list is still
        // loading.
        getMyLanguages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables Next whenever the screen returns to the foreground, for example after coming
        // back from the screen opened by a post.
        next.setEnabled(true);
    }

    /**
     * Shows the spinner, hides the list and posts a GetRequest with the user id. On a "success"
     * reply, an empty list skips straight to GenderActivity, and a non-empty list is bound to a
     * new adapter. A null list or a failed request leaves the spinner visible and the list hidden.
     */
    private void getMyLanguages() {
        GetRequest getLanguage = new GetRequest(userid_str);
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);

        Map<String, String> header = new HashMap<>();
        header.put("api-key", "vikatan");
        header.put("Content-Type", "application/json");
        header.put("device_id", deviceid);
        AppInterface apiInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = apiInterface.GetLanguages(header, str_token, getLanguage);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption finalResponse = response.body();  // Encrypted String response
                        showlanguagePojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm
                                .decryptResponse(finalResponse.getResponse()), MyLanguagePojoClass.class);

                        languageResponseClass = new ArrayList<>();
                        languageResponseClass = showlanguagePojoClass.getResponse();
                        metadata = showlanguagePojoClass.getMetadata();
                        System.out.println("MyLanguage_Responses :" + new Gson().toJson(languageResponseClass));
                        System.out.println("success :" + metadata.getMessage());
                        // A case-sensitive match, like the post handler. A null metadata object
                        // throws and ends in the catch below.
                        if (metadata.getMessage().equals("success")) {
                            if (languageResponseClass != null) {
                                next.setEnabled(true);
                                // With no languages to choose from, this screen is skipped.
                                // finish() removes it from the back stack, so Back from Gender
                                // does not return here.
                                if (languageResponseClass.size() == 0) {
                                    Intent activityMyPrefrnces = new Intent(MyLanguages.this, GenderActivity.class); //Gender
                                    startActivity(activityMyPrefrnces);
                                    finish();
                                } else {
                                    // The list, title and bottom bar are revealed only once there
                                    // is data to show, and the spinner is hidden at the same time.
                                    list.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    title.setVisibility(View.VISIBLE);
                                    System.out.println("MyLanguage Responses :" + new Gson().toJson(languageResponseClass));

                                    // The adapter gets the application context rather than the
                                    // activity.
                                    adapter = new LanguageAdaapter(getApplicationContext(), languageResponseClass);
                                    list.setAdapter(adapter);
                                    mylanguage_bottom_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else
                            next.setEnabled(true);
                    } catch (Exception e) {
                        // Any decrypt or parse error is logged, Next is re-enabled, and the
                        // spinner stays visible.
                        e.printStackTrace();
                        next.setEnabled(true);

                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                next.setEnabled(true);

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean status = valuesArray.isEmpty();
    }
}
