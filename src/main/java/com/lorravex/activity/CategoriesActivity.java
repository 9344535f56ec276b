/*
 * Fetches a list of categories from the server, shows it, and posts the user's picks before
 * opening ArticleVarietyActivity. onCreate binds the views, reads the device id, user id and token
 * from Sharedpreference, reports the screen, wires the back and next buttons, and then calls
 * getCategories. Both network calls send the same header map and token and get back a
 * CommonPojoForDecryption. Its payload is decrypted and parsed with Gson, and the code goes on
 * only when the metadata message equals "success". The picks live in the static valuesArray, which
 * the next handler joins into one comma separated string; next is disabled while a post is pending
 * and re-enabled on every failure path and in onResume.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.CategoriesAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.categories.CategoreisResponseClass;
import com.lorravex.retrofitPojos.categories.CategoriesPojoClass;
import com.lorravex.retrofitPojos.categories.CategoriesPostPojoClass;
import com.lorravex.retrofitPojos.categories.CategoriesPostRequest;
import com.lorravex.retrofitPojos.categories.CategoriesPostResponseClass;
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
 * Relies on BaseActivity for the width, height, gpsTracker and bottomSnackbar members used below,
 * since none of them is declared here.
 */
public class CategoriesActivity extends BaseActivity {
    CategoriesAdapter adapter = null;
    LinearLayout next;
    LinearLayout gender_back;
    TextView title;
    Sharedpreference myPreference;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayoutManager linearLayoutManager;
    /**
     * Static, so the selection is shared by every instance of this activity and outlives any one
     * of them. Within this class only onBackPressed clears it, so leaving forward through next
     * keeps the earlier picks.
     */
    public static HashSet<String> valuesArray = new HashSet<>();
    LinearLayout categories_bottom_layout;
    private String deviceid;
    private String userid_str;
    private String str_token;
    List<CategoreisResponseClass> categoreisResponseClasses;
    private CategoriesPostResponseClass categoriesPostResponseClass;
    private CategoriesPostPojoClass categoriesPostPojoClass;
    private CategoriesPojoClass categoriesPojoClass;
    /**
     * Shared by both callbacks, so whichever reply was parsed last overwrites it.
     */
    private Metadata metadata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        next = findViewById(R.id.categories_next);
        gender_back = findViewById(R.id.categories_back);
        recyclerView = findViewById(R.id.categories_listview);
        progressBar = findViewById(R.id.categories_loading);
        title = findViewById(R.id.categories_title);
        categories_bottom_layout = findViewById(R.id.categories_bottom_layout);

        // The credentials are read once here, so a token or id changed later in preferences is not
        // seen until the activity is created again.
        myPreference = new Sharedpreference(getApplicationContext());
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        // Reports the screen under the name "[My Pref] Likes", which is passed again as a field of
        // the longer report below.
        VikatanApplication.getInstance().trackScreenView("[My Pref] Likes", "My Pref");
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
                "[My Pref] Likes",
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
                // An offline tap calls bottomSnackbar without disabling next, so the user can tap
                // again once connected.
                if (CheckNetwork.isConnected()) {
                    // Disabled before the request is built, so repeat taps cannot send duplicate
                    // posts while the first one is still pending.
                    next.setEnabled(false);
                    // Concatenation calls HashSet.toString, giving a form such as "[12, 4, 7]",
                    // which is trimmed below to "12,4,7". The order follows the set's hashing, not
                    // the order of selection, and whitespace inside a value is removed as well.
                    String SetString = valuesArray + "";
                    // Checking for an empty set first keeps the request from being sent with
                    // nothing in it.
                    if (!valuesArray.isEmpty()) {
                        // Set's toString without the brackets and whitespace, i.e. a comma separated list
                        CategoriesPostRequest categoriesPostRequest = new CategoriesPostRequest(userid_str, SetString.substring(1, SetString.length() - 1).replaceAll("\\s", ""));
                        // The same three headers are built for both calls; the token goes to
                        // PostCategories as a separate argument.
                        Map<String, String> header = new HashMap<>();
                        header.put("api-key", "YOUR_API_KEY");
                        header.put("Content-Type", "application/json");
                        header.put("device_id", deviceid);
                        // A new service proxy is created from AppClient's client on every tap.
                        AppInterface apiService = AppClient.getClient().create(AppInterface.class);
                        Call<CommonPojoForDecryption> call1 = apiService.PostCategories(header, str_token, categoriesPostRequest);
                        // Retrofit on Android runs these callbacks on the main thread, which is
                        // why they can change views directly.
                        call1.enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                // A null body, as with a non-2xx reply, re-enables next so the
                                // user can retry.
                                if (response.body() != null) {
                                    CommonPojoForDecryption commonPojoForDecryption;
                                    try {
                                        commonPojoForDecryption = response.body();
                                        // The body's response field holds an encrypted string,
                                        // which must be decrypted before Gson can read it as
                                        // CategoriesPostPojoClass.
                                        String decryptedResponse = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                                        categoriesPostPojoClass = GsonCall.getGsonInstance().fromJson(decryptedResponse, CategoriesPostPojoClass.class);
                                        metadata = categoriesPostPojoClass.getMetadata();
                                        categoriesPostResponseClass = categoriesPostPojoClass.getResponseClass();
                                        // A null metadata or message throws here, and the catch
                                        // below handles it by re-enabling next.
                                        if (metadata.getMessage().equals("success")) {
                                            // finish() is not called, so back from
                                            // ArticleVarietyActivity returns here with the picks
                                            // still in valuesArray, and onResume then re-enables
                                            // next.
                                            Intent intent = new Intent(CategoriesActivity.this, ArticleVarietyActivity.class);
                                            startActivity(intent);
                                        } else {
                                            next.setEnabled(true);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        next.setEnabled(true);
                                    }
                                } else {
                                    next.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                // Network errors and cancelled calls land here. The selection is
                                // kept, so a retry sends the same list.
                                next.setEnabled(true);
                            }
                        });
                    } else {
                        Toast.makeText(CategoriesActivity.this, "Hi.. Select atleast one category!", Toast.LENGTH_SHORT).show();
                        next.setEnabled(true);
                    }
                } else {
                    bottomSnackbar();
                }
            }
        });
        getCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success path leaves next disabled when it starts ArticleVarietyActivity; this line
        // makes it usable again on return.
        next.setEnabled(true);
    }

    /**
     * Loads the selectable categories. The spinner shows and the list hides until a reply arrives;
     * only a usable reply shows the list.
     */
    private void getCategories() {
        // The fetch request carries only the user id.
        GetRequest getRequest = new GetRequest(userid_str);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Map<String, String> header = new HashMap<>();
        header.put("api-key", "YOUR_API_KEY");
        header.put("Content-Type", "application/json");
        header.put("device_id", deviceid);
        AppInterface apiService = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call1 = apiService.GetCategories(header, str_token, getRequest);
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
                        String decryptedResponse = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                        categoriesPojoClass = GsonCall.getGsonInstance().fromJson(decryptedResponse, CategoriesPojoClass.class);
                        categoreisResponseClasses = new ArrayList<>();
                        // getResponse may return null, and the check below handles that case.
                        categoreisResponseClasses = categoriesPojoClass.getResponse();
                        metadata = categoriesPojoClass.getMetadata();
                        if (metadata.getMessage().equals("success")) {
                            // A null list hides the spinner and leaves the list hidden.
                            if (categoreisResponseClasses != null) {
                                next.setEnabled(true);
                                // A successful but empty list leaves nothing to choose, so the
                                // screen is skipped. ArticleVarietyActivity opens, and finish()
                                // takes this activity off the back stack.
                                if (categoreisResponseClasses.size() == 0) {
                                    Intent intent = new Intent(CategoriesActivity.this, ArticleVarietyActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Only this branch shows the list, title and bottom bar; every
                                    // other outcome leaves them hidden.
                                    recyclerView.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    title.setVisibility(View.VISIBLE);
                                    // The adapter receives the application context and the parsed
                                    // list as it is.
                                    adapter = new CategoriesAdapter(getApplicationContext(), categoreisResponseClasses);
                                    linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(adapter);
                                    categories_bottom_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A reply that is not "success" keeps the list hidden but still lets
                            // the user press next, which then shows the empty-selection toast.
                            next.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse or decryption errors hide the spinner and let the user move on.
                        next.setEnabled(true);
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
        // Cleared as this screen is left, so the next visit starts with no picks.
        valuesArray.clear();
    }
}
