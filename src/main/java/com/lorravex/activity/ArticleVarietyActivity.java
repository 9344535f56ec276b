/*
 * Lets the user pick article varieties during preference setup, posts the picks, and opens the
 * next setup step the server's reply enables. onCreate wires the back and Next buttons, then calls
 * getArticleVarietyy, which fetches, decrypts and parses the options and shows them through
 * ArticleVarietyAdapter, or goes straight to AuthorFollowActivity when the list is empty. Next
 * sends the static valuesArray as a comma-separated string and, on success, opens the authors
 * page, the celebrities page or MainActivity depending on flags in the reply. Next is disabled
 * while a post is pending, re-enabled on each failure path, and re-enabled again in onResume.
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
import com.lorravex.adapter.ArticleVarietyAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.articlevariety.ArticleVarietyPojoClass;
import com.lorravex.retrofitPojos.articlevariety.ArticleVarietyPostPojoClass;
import com.lorravex.retrofitPojos.articlevariety.ArticleVarietyPostRequest;
import com.lorravex.retrofitPojos.articlevariety.ArticleVarietyPostResponseClass;
import com.lorravex.retrofitPojos.articlevariety.ArticleVarietyResponseClass;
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
 * Extends BaseActivity for its width, height and gpsTracker used in the analytics call and for the
 * inherited bottomSnackbar shown when offline.
 */
public class ArticleVarietyActivity extends BaseActivity {


    LinearLayout next, gender_back, article_variety_bottom_layout;
    ListView list;

    List<ArticleVarietyResponseClass> articleVarietyResponseClasses;


    ProgressBar progressBar;
    TextView title;

    /**
     * These fields hold the most recent parsed replies of the options load and of the post.
     */
    private ArticleVarietyPojoClass articleVarietyPojoClass;
    private ArticleVarietyPostPojoClass articleVarietyPostPojoClass;
    private Metadata metadata;
    private ArticleVarietyPostResponseClass articleVarietyPostResponseClass;

    private String str_token, deviceid, userid_str;

    Sharedpreference myPreference;
    /**
     * Public static, so it is shared by all instances and outlives this activity; Next reads its
     * string form. As a HashSet its order is unspecified, so the ids in the posted string can come
     * in any order.
     */
    public static HashSet<String> valuesArray = new HashSet<String>();
    /**
     * Stays null until the options load returns a non-empty list.
     */
    ArticleVarietyAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_variety);


        next = findViewById(R.id.article_variety_next);

        gender_back = findViewById(R.id.article_variety_back);
        list = findViewById(R.id.article_variety_listview);
        progressBar = findViewById(R.id.article_variety_loading);
        title = findViewById(R.id.article_variety_title);
        article_variety_bottom_layout = findViewById(R.id.article_variety_bottom_layout);

        myPreference = new Sharedpreference(getApplicationContext());
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        // Analytics for this screen, using the width, height and gpsTracker inherited from
        // BaseActivity.
        VikatanApplication.getInstance().trackScreenView("[My Pref] Prefer", "My Pref");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online,
                myPreference.getDeviceId(), VikatanApplication.IPaddress,
                VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                String.valueOf(width), String.valueOf(height), VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata,
                "[My Pref] Prefer", String.valueOf(gpsTracker.getLatitude()),
                String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "",
                "1", "", "Direct");


        gender_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        // Next starts enabled; onResume, which runs after onCreate, enables it again.
        next.setEnabled(true);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The network check comes before disabling, so a tap while offline only shows the
                // snackbar and leaves Next usable.
                if (CheckNetwork.isConnected()) {
                    // Disabled first so repeated taps cannot send duplicate posts while one is
                    // pending; every failure path below turns it back on.
                    next.setEnabled(false);
                    // Example: a set holding "3" and "11" prints as "[3, 11]" or "[11, 3]", and
                    // the request line below turns that into "3,11" or "11,3". Whitespace inside
                    // the values is removed too.
                    String values = String.valueOf(valuesArray);

                    // An empty set prints as "[]" and is never posted; a toast asks for a choice
                    // instead.
                    if (!valuesArray.isEmpty()) {
                        // Strip the set's brackets and whitespace to get a comma-separated list
                        ArticleVarietyPostRequest articleVarietyPostRequest = new ArticleVarietyPostRequest(userid_str, values.substring(1, values.length() - 1).replaceAll("\\s", ""));
                        // Same header set as the options request, with the token passed
                        // separately.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("api-key", "YOUR_API_KEY");
                        headers.put("Content-Type", "application/json");
                        headers.put("device_id", deviceid);
                        AppClient.getClient().create(AppInterface.class).PostArticleVariety(headers, str_token, articleVarietyPostRequest).enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                if (response.body() != null) {

                                    try {
                                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                                        String responseVallue = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());

                                        articleVarietyPostPojoClass = GsonCall.getGsonInstance().fromJson(responseVallue, ArticleVarietyPostPojoClass.class);

                                        metadata = articleVarietyPostPojoClass.getMetadata();
                                        articleVarietyPostResponseClass = articleVarietyPostPojoClass.getResponseClass();

                                        if (metadata.getMessage().equals("success")) {

                                            // Index 4 is read as the top-authors page and index 5
                                            // as the top-celebrities page; a shorter page list
                                            // throws, and the catch re-enables Next.
                                            if (articleVarietyPostResponseClass.getPage().get(4).getTopAuthors().equalsIgnoreCase("1")) {
                                                // The authors and celebrities branches keep this
                                                // activity in the back stack and leave Next
                                                // disabled; onResume enables it when the user comes
                                                // back.
                                                Intent intent = new Intent(ArticleVarietyActivity.this, AuthorFollowActivity.class);
                                                startActivity(intent);
                                            } else if (articleVarietyPostResponseClass.getPage().get(5).getTopCelebrities().equalsIgnoreCase("1")) {
                                                Intent intent = new Intent(ArticleVarietyActivity.this, CelebritiesActivity.class);
                                                startActivity(intent);
                                            } else {
                                                // NEW_TASK together with CLEAR_TASK removes the
                                                // whole task, so the setup screens are gone from
                                                // back navigation. The preparing_feed extra of "1"
                                                // goes to MainActivity, and finish also ends this
                                                // instance.
                                                Intent intent = new Intent(ArticleVarietyActivity.this, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.putExtra("preparing_feed","1");
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                                                finish();
                                            }


                                        } else {
                                            // A non-success message re-enables Next without
                                            // telling the user.
                                            next.setEnabled(true);

                                        }

                                    } catch (Exception e) {
                                        // Any throw from decryption, parsing or the page indexes
                                        // lands here, re-enables Next and shows the generic error
                                        // toast.
                                        e.printStackTrace();
                                        next.setEnabled(true);
                                        Toast.makeText(ArticleVarietyActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A null body, as Retrofit gives for non-2xx replies, only
                                    // re-enables Next.
                                    next.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                // A network failure re-enables Next with no message.
                                next.setEnabled(true);

                            }
                        });
                    } else {
                        Toast.makeText(ArticleVarietyActivity.this, "Choose atleast one... You can also choose more later!", Toast.LENGTH_SHORT).show();
                        next.setEnabled(true);
                    }
                } else {

                    bottomSnackbar();

                }

            }
        });

        // Called only from onCreate, so the options load once per instance and returning from a
        // later screen does not refetch them.
        getArticleVarietyy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables Next when the user returns from AuthorFollowActivity or CelebritiesActivity,
        // where the success path left it disabled.
        next.setEnabled(true);
    }

    /**
     * Loads the variety options, showing the progress bar until a reply arrives.
     */
    private void getArticleVarietyy() {

        // The request body carries only the user id. The list stays hidden behind the progress bar
        // until a reply or an error arrives.
        GetRequest getRequest = new GetRequest(userid_str);
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "YOUR_API_KEY");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", deviceid);
        AppClient.getClient().create(AppInterface.class).GetArticleVariety(headers, str_token, getRequest).enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // Hidden on every reply, including a null body, in which case the list also stays
                // hidden.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        String responseVallue = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());

                        articleVarietyPojoClass = GsonCall.getGsonInstance().fromJson(responseVallue, ArticleVarietyPojoClass.class);

                        articleVarietyResponseClasses = new ArrayList<>();
                        // The server's list replaces the ArrayList just created, so a missing list
                        // in the reply leaves this null.
                        articleVarietyResponseClasses = articleVarietyPojoClass.getResponse();
                        metadata = articleVarietyPojoClass.getMetadata();

                        if (metadata.getMessage().equals("success")) {
                            // A null list with "success" hides the progress bar and leaves the
                            // list hidden.
                            if (articleVarietyResponseClasses != null) {
                                next.setEnabled(true);

                                // An empty list skips this step, and finish keeps back navigation
                                // from returning to an empty screen.
                                if (articleVarietyResponseClasses.size() == 0) {
                                    Intent intent = new Intent(ArticleVarietyActivity.this, AuthorFollowActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else {

                                    // A non-empty list shows the list, title and bottom bar
                                    // together, with the adapter built on the application context.
                                    list.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);

                                    title.setVisibility(View.VISIBLE);
                                    adapter = new ArticleVarietyAdapter(getApplicationContext(), articleVarietyResponseClasses);
                                    list.setAdapter(adapter);
                                    article_variety_bottom_layout.setVisibility(View.VISIBLE);

                                }
                            }
                        } else {
                            // A non-success message keeps the list hidden but leaves Next usable,
                            // and Next then posts whatever valuesArray already holds.
                            next.setEnabled(true);
                        }
                    } catch (Exception e) {
                        // A decrypt or parse error shows the generic toast and keeps the list
                        // hidden.
                        e.printStackTrace();
                        Toast.makeText(ArticleVarietyActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network failure re-enables Next, but the list stays hidden.
                next.setEnabled(true);

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        valuesArray.isEmpty();

    }
}
