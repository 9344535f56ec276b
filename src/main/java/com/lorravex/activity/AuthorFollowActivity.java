/*
 * Shows the authors a user can follow, fetched from the server when the screen opens, and posts
 * the chosen author ids when next is tapped. Both requests send the same three headers and the
 * stored token. Each reply is an encrypted string that is decrypted and parsed with Gson, and its
 * metadata message is then compared with "success". The chosen ids come from the static
 * valuesArray set, which the post reads. An empty server list or a top-celebrities flag leads to
 * the celebrities screen; otherwise the main feed opens in a fresh task.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.AuthorFollowAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.authorfollow.AuthorFollowPojoClass;
import com.lorravex.retrofitPojos.authorfollow.AuthorFollowPostPojoClass;
import com.lorravex.retrofitPojos.authorfollow.AuthorFollowPostRequest;
import com.lorravex.retrofitPojos.authorfollow.AuthorFollowPostResponseClass;
import com.lorravex.retrofitPojos.authorfollow.AuthorFollowResponseClass;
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

public class AuthorFollowActivity extends AppCompatActivity {

    LinearLayout next, gender_back;
    AuthorFollowAdapter adapter = null;
    ListView list;
    Sharedpreference myPreference;
    /**
     * Read once in onCreate from the shared preferences, and reused by both requests, so a token
     * stored after creation is not seen by this screen.
     */
    private String str_token, deviceid;
    LinearLayout author_follow_bottom_layout;
    ProgressBar progressBar;
    TextView title;
    private String userid_str;
    /**
     * Holds the list from the latest fetch reply, set in the getAuthorFollow callback and handed
     * to the adapter.
     */
    List<AuthorFollowResponseClass> authorFollowResponseClasses;
    private AuthorFollowPojoClass authorFollowPojoClass;
    private Metadata metadata;
    /**
     * Public and static, so the set outlives this activity and other classes can change it. Here
     * it is only read, to build the post body and in onBackPressed. Because it is a set, an author
     * id added twice is sent once.
     */
    public static HashSet<String> valuesArray = new HashSet<String>();
    private AuthorFollowPostResponseClass authorFollowPostResponseClass;
    private AuthorFollowPostPojoClass authorFollowPostPojoClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_follow);

        next = findViewById(R.id.author_follow_next);
        gender_back = findViewById(R.id.author_follow_back);
        list = findViewById(R.id.author_follow_listview);
        progressBar = findViewById(R.id.author_follow_loading);
        title = findViewById(R.id.author_follow_title);
        author_follow_bottom_layout = findViewById(R.id.author_follow_bottom_layout);

        // Device id, user id and token must be loaded before any request is built, since both the
        // click handler and getAuthorFollow read these fields.
        myPreference = new Sharedpreference(getApplicationContext());
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        // The beat reads the base activity's static width, height and location tracker, so those
        // must already be set when this screen opens, or the call throws.
        VikatanApplication.getInstance().trackScreenView("[My Pref] Author", "My Pref");
        // Beat
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[My Pref] Author",
                String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        gender_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Enabled from the start, so a tap works while the fetch is still running; the post does
        // not wait for the author list.
        next.setEnabled(true);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so a second tap cannot enqueue a duplicate post. It
                // is enabled again on an empty reply, on a non-success message, on a parse error,
                // on network failure, and in onResume.
                next.setEnabled(false);
                // The set's text form is stripped of its brackets and whitespace, so a set holding
                // 12 and 40 prints as "[12, 40]" and becomes "12,40". An empty set gives "". The
                // order of ids follows the set's iteration order, which is not fixed.
                String listString = String.valueOf(valuesArray);
                AuthorFollowPostRequest followRequest = new AuthorFollowPostRequest(userid_str,listString.substring(1, listString.length() - 1).replaceAll("\\s", ""));

                Map<String, String> header_text = new HashMap<String, String>();
                // The same headers are built again in getAuthorFollow; the token is not a header
                // but a separate argument to the call.
                header_text.put("api-key", "YOUR_API_KEY");
                header_text.put("Content-Type", "application/json");
                header_text.put("device_id", deviceid);

                AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
                Call<CommonPojoForDecryption> authorfollowcall = appInterface.PostAuthorFollow(header_text, str_token, followRequest);

                authorfollowcall.enqueue(new Callback<CommonPojoForDecryption>() {
                    @Override
                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                        CommonPojoForDecryption commonPojoForDecryption;
                        // A null body, such as from an HTTP error status, enables the button
                        // again.
                        if (response.body() != null) {
                            try {
                                commonPojoForDecryption = response.body();
                                // The body holds an encrypted string, so it is decrypted before
                                // parsing; a bad cipher text or bad JSON throws into the catch
                                // below.
                                authorFollowPostPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), AuthorFollowPostPojoClass.class);
                                metadata = authorFollowPostPojoClass.getMetadata();
                                authorFollowPostResponseClass = authorFollowPostPojoClass.getResponseClass();
                                // A null metadata or message throws here and is caught below. Any
                                // message other than exactly "success" keeps the user on this
                                // screen.
                                if (metadata.getMessage().equals("success")) {
                                    // Reads the sixth entry of the page list, so a response with
                                    // fewer than six entries throws. That exception lands in the
                                    // catch below, which enables the next button again.
                                    if (authorFollowPostResponseClass.getPage().get(5).getTopCelebrities().equalsIgnoreCase("1")) {
                                        // The celebrities screen opens without finishing this one,
                                        // so back returns here, and onResume enables next again.
                                        Intent intent = new Intent(AuthorFollowActivity.this, CelebritiesActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(AuthorFollowActivity.this, MainActivity.class);
                                        // Clearing the task leaves the main screen as the only
                                        // activity, and finish also ends this one; the extra tells
                                        // the main screen the feed is being prepared.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("preparing_feed", "1");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                                        finish();
                                    }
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
                        next.setEnabled(true);
                    }
                });
            }
        });

        // Called after both listeners are set, so next already exists with its handler before any
        // fetch callback changes it.
        getAuthorFollow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from the celebrities screen, which leaves next disabled after a
        // successful post.
        next.setEnabled(true);

    }

    /**
     * The spinner is shown and the list hidden before the request, and the reply hides the spinner
     * first whatever it holds. A successful reply with an empty list skips to the celebrities
     * screen and finishes this one. A non-empty list goes to a new adapter, and the title and
     * bottom bar are shown.
     */
    private void getAuthorFollow() {
        GetRequest authfollowrequest = new GetRequest(userid_str);
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        Map<String, String> header_text = new HashMap<String, String>();
        header_text.put("api-key", "YOUR_API_KEY");
        header_text.put("Content-Type", "application/json");
        header_text.put("device_id", deviceid);

        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> authorfollowcall = appInterface.GetAuthorFollow(header_text, str_token, authfollowrequest);

        authorfollowcall.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                progressBar.setVisibility(View.GONE);
                CommonPojoForDecryption commonPojoForDecryption;
                // With a null body only the spinner changes; next keeps its state and the list
                // stays hidden.
                if (response.body() != null) {
                    try {
                        commonPojoForDecryption = response.body();
                        authorFollowPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), AuthorFollowPojoClass.class);
                        // This empty list is replaced at once by the server list, which may be
                        // null. If it is null, the spinner is hidden and the list stays hidden.
                        authorFollowResponseClasses = new ArrayList<AuthorFollowResponseClass>();
                        authorFollowResponseClasses = authorFollowPojoClass.getResponse();
                        metadata = authorFollowPojoClass.getMetadata();
                        // As in the post, a failed decrypt or parse, or a null metadata or
                        // message, lands in the catch below.
                        if (metadata.getMessage().equals("success")) {
                            if (authorFollowResponseClasses != null) {
                                next.setEnabled(true);
                                if (authorFollowResponseClasses.size() == 0) {
                                    Intent intent = new Intent(AuthorFollowActivity.this, CelebritiesActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    list.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    title.setVisibility(View.VISIBLE);
                                    // The adapter is built with the application context rather
                                    // than the activity.
                                    adapter = new AuthorFollowAdapter(getApplicationContext(), authorFollowResponseClasses);
                                    list.setAdapter(adapter);
                                    author_follow_bottom_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            next.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        next.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Only next changes here; the spinner shown at the start stays visible and the
                // list stays hidden.
                next.setEnabled(true);
            }
        });
    }

    /**
     * Both the system back key and the header's back button come here, so both close the screen
     * the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (valuesArray.isEmpty()) {

        } else {

        }
    }
}
