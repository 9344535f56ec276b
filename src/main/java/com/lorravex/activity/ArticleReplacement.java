/*
 * Shows replacement articles for an article the user rejected, fetched from the server using the
 * article id and the reason passed in the starting intent. onCreate only reads session values,
 * intent extras and views and sets up the toolbar. The request is made from onResume and again
 * from onNetworkConnectionChanged, both through showToast, which either calls LoadMyArticle or
 * shows the offline snackbar. LoadMyArticle decrypts and parses the reply into the
 * replacementPojoClass field, sets the headline texts from the result count, and hands the result
 * list to ShowMyArticles for the RecyclerView.
 */
package com.lorravex.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.ReplacementAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.article_replacement.ArticlReplacementRequest;
import com.lorravex.retrofitPojos.article_replacement.ReplacementPojoClass;
import com.lorravex.retrofitPojos.article_replacement.ReplacementResponseClass;
import com.lorravex.retrofitPojos.article_replacement.ReplacementResultClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ConnectivityReceiverListener so that, once onResume registers it with the
 * application, onNetworkConnectionChanged is called on connectivity changes and can start a new
 * load.
 */
public class ArticleReplacement extends AppCompatActivity implements CheckNetwork.ConnectivityReceiverListener {


    Toolbar toolbar;

    RecyclerView recyclerView;


    /**
     * Holds the last parsed reply and is kept between loads, so if a later decrypt or parse
     * throws, the previous reply is used again to fill the screen.
     */
    ReplacementPojoClass replacementPojoClass;

    Sharedpreference myPreference;
    LinearLayoutManager linearLayoutManager;


    LinearLayout replacement_full_layout;

    private AppInterface movieService;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private static final int PAGE_START = 0;

    private int TOTAL_PAGES = 10;
    private int currentPage = PAGE_START;
    Context context;


    List<ReplacementResponseClass> replacementResponseClasses;
    List<ReplacementResultClass> replacementResultClasses;
    String str_deviceid, userid_str, token_str;

    ReplacementAdapter mAdapter;
    TextView free_article_textview, replacement_value_your_time, replacement_five_free_because;

    Metadata metadata;


    String receiveReson;

    String article_id;
   int positionIndex;
    int topView;
    /**
     * Public static result count, set on each load whose parse reaches that far; when decryption
     * or parsing throws first, it keeps its previous value.
     */
    public static int listCount;

    private final int SECOND_ACTIVITY_RESULT_CODE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_replacement);

        // Session values are read once here, so every later request from onResume or a reconnect
        // uses these copies.
        myPreference = new Sharedpreference(getApplicationContext());
        token_str = myPreference.getToken();
        str_deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();


        toolbar = findViewById(R.id.replacement_toolbar);

        recyclerView = findViewById(R.id.replacement_recyclerview);


        free_article_textview = findViewById(R.id.replacement_five_free_articles);
        replacement_value_your_time = findViewById(R.id.replacement_value_your_time);
        replacement_five_free_because = findViewById(R.id.replacement_five_free_because);


        free_article_textview.setTypeface(VikatanApplication.bold);
        replacement_value_your_time.setTypeface(VikatanApplication.normal);
        replacement_five_free_because.setTypeface(VikatanApplication.bold);
        replacement_full_layout=findViewById(R.id.replacement_full_layout);


        // getStringExtra returns null for a missing extra, and such nulls go unchanged into the
        // ArticlReplacementRequest body.
        receiveReson = getIntent().getStringExtra("reasons");
        article_id = getIntent().getStringExtra("article_id");


        VikatanApplication.getInstance().trackScreenView("Replacement", "Direct");
        // Analytics call that reads BaseActivity's static width, height and gpsTracker, although
        // this class extends AppCompatActivity; those statics must already be set, and a null
        // gpsTracker throws here.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(),
                VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(),
                "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height),
                VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata,
                "Replacement", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "",
                "", "", "", "", "1", "", "Direct");

        setSupportActionBar(toolbar);

        // The toolbar shows only a custom back arrow with no title, and its navigation click goes
        // through onBackPressed like the system back key.
        Drawable drawable_ = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(drawable_);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning to this screen while online sends a fresh request;
        // the connectivity listener is registered only after this first attempt.
        super.onResume();

        initViews();
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    private void initViews() {
        checkConnection();
    }


    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * Loads when connected and otherwise shows the bottom snackbar; because both onResume and
     * onNetworkConnectionChanged call it, regaining the network starts a new request.
     */
    private void showToast(boolean isConnected) {
        if (isConnected) {

            LoadMyArticle();


        } else {
            ArticleReplacement.this.bottomSnackbar();
        }
    }



    /**
     * Builds the request from user id, article id and reason, and logs it as JSON. It sends the
     * api-key, content-type and device_id headers, with the token as a separate argument. Retrofit
     * delivers the callback on the main thread, which the view updates below rely on.
     */
    private void LoadMyArticle() {
        ArticlReplacementRequest articlReplacementRequest = new ArticlReplacementRequest(userid_str, article_id, receiveReson);
        Log.d("Arti Replacement", new Gson().toJson(articlReplacementRequest));
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "YOUR_API_KEY");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);
        AppClient.getClient().create(AppInterface.class).reasonReplacement(headers,
                token_str, articlReplacementRequest).enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // A null body, as Retrofit gives for non-2xx replies, leaves the screen unchanged.
                if (response.body() != null) {

                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        // The server wraps the payload in an encrypted string, which is decrypted
                        // first and then parsed with the shared Gson instance.
                        String responseVallue = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());

                        replacementPojoClass = GsonCall.getGsonInstance().fromJson(responseVallue, ReplacementPojoClass.class);
                        listCount = replacementPojoClass.getResponse().getResult().size();
                    } catch (Exception e) {

                    }

                    replacementResponseClasses = new ArrayList<>();
                    replacementResultClasses = new ArrayList<>();
                    // Runs outside the try block; a parse failure on the first load leaves the
                    // object null, so nothing more is done.
                    if (replacementPojoClass == null) {
                        return;
                    }
                    metadata = replacementPojoClass.getMetadata();

                    // Three outcomes by metadata message: "success" fills the screen, "failed" may
                    // close it after a notice, and any other message closes it at once.
                    if (metadata.getMessage().equals("success")) {
                        replacement_full_layout.setVisibility(View.VISIBLE);


                        // An empty result hides both secondary texts and shows only the
                        // no-articles message in the main text view.
                        if (replacementPojoClass.getResponse().getResult().size() == 0) {
                            replacement_value_your_time.setVisibility(View.GONE);
                            replacement_five_free_because.setVisibility(View.GONE);
                            free_article_textview.setText("Oh, no...\u00A0There are currently no related \n" +
                                    "articles to replace!");
                        } else {
                            replacement_five_free_because.setText("Because we value your time");
                            free_article_textview.setText("Here is a replacement for the article \n you did not like");

                            // The count goes into the text with singular or plural wording: 1
                            // gives "Choose 1 from any of the 1 article listed below.", 4 gives
                            // "Choose 1 from any of the 4 articles listed below."
                            if (replacementPojoClass.getResponse().getResult().size() == 1) {
                                replacement_value_your_time.setText("Choose 1 from any of the" + " " + replacementPojoClass.getResponse().getResult().size() + " article listed below.");

                            } else {
                                replacement_value_your_time.setText("Choose 1 from any of the" + " " + replacementPojoClass.getResponse().getResult().size() + " articles listed below.");
                            }


                        }
                        // Called even for an empty list, so any list shown by an earlier load is
                        // replaced with an empty one.
                        ShowMyArticles(replacementPojoClass.getResponse().getResult());

                    } else if (metadata.getMessage().equals("failed")) {
                        // Only a per-day count of exactly "3" shows the server's message and
                        // closes the screen after 2000 ms; other "failed" counts leave the screen
                        // as it is. The Handler is created on the main thread, so the delayed back
                        // press runs there.
                        if (replacementPojoClass.getResponse().getPerdaycount().equalsIgnoreCase("3")) {
                            Toast.makeText(ArticleReplacement.this, replacementPojoClass.getResponse().getMsg(), Toast.LENGTH_SHORT).show();

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    onBackPressed();
                                }
                            }, 2000);


                        }


                    } else {
                        // Any message other than "success" or "failed" closes the screen without a
                        // notice.
                        onBackPressed();
                    }


                }
            }

            // A network failure shows nothing and leaves the screen as it is.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    /**
     * Creates a new adapter and layout manager on each call, so each load replaces the previous
     * list and its scroll position.
     */
    private void ShowMyArticles(List<ReplacementResultClass> replacementResultClasses) {


        mAdapter = new ReplacementAdapter(getApplicationContext(), replacementResultClasses);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);


    }




    public void bottomSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        // setDuration(3000) replaces the LENGTH_LONG given to make, so the offline bar shows for
        // three seconds.
        snackbar.setDuration(3000);
        TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    /**
     * Top-of-screen variant using TSnackbar with a black background; its text view is looked up by
     * this app's snackbar_text id.
     */
    public void snackbar(String message) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.BLACK);
        TextView textView = sbView.findViewById(com.lorravex.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }


}
