/*
 * Shows one bundle of articles and lets the user buy the whole bundle from their wallet balance.
 * Each time the screen resumes it reads the token, device id and user id from shared preferences
 * and, if online, fetches the bundle for the "id" intent extra. The encrypted reply is decrypted,
 * parsed with Gson, and the first bundle in its list fills the header, prices, image and article
 * list. Tapping the buy layout either posts a subscribe request or opens the wallet screen, and a
 * successful purchase opens the bundle's first article. A connectivity listener, registered only
 * between onResume and onPause, reloads the page on reconnect or shows an offline snackbar.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.BundleDetailsAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bundle.BundleArticle;
import com.lorravex.retrofitPojos.bundle.BundleDetailPojoClass;
import com.lorravex.retrofitPojos.bundle.BundleDetailResponseClass;
import com.lorravex.retrofitPojos.bundle_subscribe.BundleSubscribePojoClass;
import com.lorravex.retrofitPojos.bundle_subscribe.BundleSubscribeRequest;
import com.lorravex.retrofitPojos.bundle_subscribe.BundleSubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Doubles as the connectivity listener, so network changes arrive in onNetworkConnectionChanged
 * while the activity is resumed.
 */
public class BundleDetailsActivity extends AppCompatActivity implements CheckNetwork.ConnectivityReceiverListener {

    TextView count, title, bundle_strick_line_amount, bundle_amount, buy_textview, bundle_strick_line, bundle_rs, bundle_details_nodata_found;
    BundleDetailsAdapter mAdapter;
    CoordinatorLayout _bundle_details_main_content;
    BundleDetailPojoClass bundleDetailPojoClass;
    private BundleSubscribePojoClass bundleSubscribePojoClass;
    private BundleSubscribeResponseClass bundleSubscribeResponseClass;
    Metadata metadata;
    /**
     * Filled by each successful detail load; every reader uses only index 0, so the first bundle
     * in the reply drives the whole screen and the buy action.
     */
    List<BundleDetailResponseClass> bundleDetailResponseClasses;
    /**
     * article_id comes from the launching intent, while the other three are re-read from
     * preferences in initViews on every resume.
     */
    String article_id, token_str, userid_str, str_deviceid;
    Toolbar toolbar;
    RelativeLayout bundle_details_overallpage, full_buy_layout;
    LinearLayout select_full_bundle;
    ProgressBar progressBar;
    LinearLayoutManager linearLayoutManager;

    /**
     * Created in initViews, not onCreate, so the buy handlers that read the wallet amount and user
     * id depend on onResume having run first.
     */
    Sharedpreference myPreference;
        ImageView imageView;
    /**
     * Shared between onResume, which creates it and sets it as the up indicator, and the app bar
     * offset listener, which only re-tints it.
     */
    Drawable upArrow;

    private RecyclerView recyclerView;

    /**
     * Binds the views and attaches the buy handler; the data load itself starts from onResume, not
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_details);
        // Runs before the field lookups below, so the listener it attaches must not read fields at
        // setup time, only when clicked.
        initCollapsingToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.bundle_details_recycler_view);
        count = (TextView) findViewById(R.id.bundle_details_count);
        title = (TextView) findViewById(R.id.bundle_details_title);
        bundle_strick_line_amount = (TextView) findViewById(R.id.bundle_strick_line_amount);
        bundle_amount = (TextView) findViewById(R.id.bundle_amount);
        buy_textview = (TextView) findViewById(R.id.bundle_buy_textview);
        bundle_strick_line = (TextView) findViewById(R.id.bundle_strick_line);
        bundle_rs = (TextView) findViewById(R.id.bundle_rs);
        bundle_details_nodata_found = (TextView) findViewById(R.id.bundle_details_nodata_found);
        progressBar = (ProgressBar) findViewById(R.id.bundle_details_loading);
        bundle_details_overallpage = (RelativeLayout) findViewById(R.id.bundle_details_overallpage);
        _bundle_details_main_content = (CoordinatorLayout) findViewById(R.id._bundle_details_main_content);
        select_full_bundle = (LinearLayout) findViewById(R.id.bundle_subscribe_layout);
        full_buy_layout = (RelativeLayout) findViewById(R.id.full_buy_layout);
        imageView = (ImageView) findViewById(R.id.bundle_details_imageView);
        count.setTypeface(VikatanApplication.bold);
        title.setTypeface(VikatanApplication.bold);
        toolbar = (Toolbar) findViewById(R.id.bundle_details_toolbar);

        Intent i = getIntent();
        // Sent as the path argument of the detail request; if the extra is absent the request goes
        // out with a null id.
        article_id = i.getStringExtra("id");

        setSupportActionBar(toolbar);


        // Setting this listener replaces the one initCollapsingToolbar attached to the same
        // layout, so this is the handler that runs on a tap.
        select_full_bundle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {
                    // The button stays disabled until a subscribe reply reports success or the
                    // next onResume re-enables it, which blocks repeat taps while a purchase is
                    // pending.
                    select_full_bundle.setEnabled(false);
                    // Both sides are strings parsed as doubles; for example a price of "49"
                    // against a wallet of "50.5" subscribes, while a wallet of "20" opens the
                    // wallet screen.
                    if (Double.parseDouble(bundleDetailResponseClasses.get(0).getAmount()) <= Double.parseDouble(myPreference.getWalletAmount())) {
                        // Only the first bundle in the response is used. Its first article, if it
                        // has one, is opened after a successful purchase.
                        bundleSubscribe(bundleDetailResponseClasses.get(0).getId(), bundleDetailResponseClasses.get(0).getArticles().isEmpty() ? "" : bundleDetailResponseClasses.get(0).getArticles().get(0).getId(), myPreference.getUserId(), "bundle");
                    } else {
                        Intent i = new Intent(getApplicationContext(), WalletActivity.class);
                        // The intent is started from the application context, which needs
                        // FLAG_ACTIVITY_NEW_TASK to launch an activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        // Remembers the first article id, or an empty string when the bundle has
                        // none, so other code can read it after the wallet is topped up.
                        myPreference.setArticleId(bundleDetailResponseClasses.get(0).getArticles().isEmpty() ? "" : bundleDetailResponseClasses.get(0).getArticles().get(0).getId());
                        select_full_bundle.setEnabled(true);
                    }
                } else {
                    bottomSnackbar();
                }
            }
        });


    }


    /**
     * Rebuilds the toolbar, re-enables the buy button and reloads the bundle on every resume, so
     * returning from the wallet screen shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new drawable is created and tinted white on each resume; the offset listener re-tints
        // this same field as the bar collapses.
        upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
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
        select_full_bundle.setEnabled(true);
        select_full_bundle.bringToFront();
        // Must run before any request, because LoadBundleDetails reads the device id and token
        // that initViews loads.
        initViews();
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Unregistering here keeps connectivity callbacks from reloading or showing snackbars while
     * the screen is not visible.
     */
    @Override
    protected void onPause() {
        VikatanApplication.getInstance().setConnectivityListener(null);
        super.onPause();
    }



    private void initViews() {
        myPreference = new Sharedpreference(getApplicationContext());
        token_str = myPreference.getToken();
        str_deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();

        checkConnection();

    }

    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);

    }

    /**
     * Despite its name it shows no toast: when online it starts the detail load, otherwise it
     * shows the offline snackbar.
     */
    private void showToast(boolean isConnected) {

        if (isConnected) {

            LoadBundleDetails();


        } else {
            bottomSnackbar();
        }

    }

    /**
     * Sends the header map, the intent id and the token, then handles the encrypted reply on the
     * callback thread Retrofit uses for enqueue.
     */
    private void LoadBundleDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("api-key", "vikatan");
        map.put("Content-Type", "application/json");
        map.put("device_id", str_deviceid);
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).BundleDetailslist(map, article_id, token_str);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // With a null body, or a message other than "success", no view is updated and the
                // progress bar is left as it was.
                if (response.body() != null)
                {
                    try {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    bundleDetailPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), BundleDetailPojoClass.class);
                    bundleDetailResponseClasses = new ArrayList<>();
                    bundleDetailResponseClasses = bundleDetailPojoClass.getResponse();
                    metadata = bundleDetailPojoClass.getMetadata();
                    // Only an exact "success" message fills the page, and every field read below
                    // comes from the first bundle in the response.
                    if (metadata.getMessage().equals("success")) {
                        progressBar.setVisibility(View.GONE);
                        // Picks singular or plural from the parsed count: "3" gives "Bundle of 3
                        // articles", "1" gives "Bundle of 1 article". A non-numeric count throws
                        // and lands in the catch below.
                        if (Integer.parseInt(bundleDetailResponseClasses.get(0).getArticleCount()) > 1) {
                            count.setText("Bundle of " + bundleDetailResponseClasses.get(0).getArticleCount() + " articles");
                        } else {
                            count.setText("Bundle of " + bundleDetailResponseClasses.get(0).getArticleCount() + " article");
                        }
                        title.setText(bundleDetailResponseClasses.get(0).getTitle());
                        // The strike-through price gets a rupee sign here, while the selling price
                        // is shown as the raw string next to the separate currency view.
                        bundle_strick_line_amount.setText("₹ " + bundleDetailResponseClasses.get(0).getStrikeAmount());
                        bundle_amount.setText(bundleDetailResponseClasses.get(0).getAmount());
                        VikatanApplication.getInstance().trackScreenView("[Bundles] {" + bundleDetailResponseClasses.get(0).getTitle() + "}", "Direct");
                        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(),
                                VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId()
                                , "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height),
                                VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Bundles] {" + bundleDetailResponseClasses.get(0).getTitle() + "}",
                                String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                                String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
                        ShowBundleDetails(bundleDetailResponseClasses.get(0).getArticles());
                        // A subscribe value of "0", in any case, shows the buy layout; any other
                        // value hides it, so bundles the user already owns show no buy option.
                        if (bundleDetailResponseClasses.get(0).getSubscribe().equalsIgnoreCase("0")) {
                            full_buy_layout.setVisibility(View.VISIBLE);
                        } else {
                            full_buy_layout.setVisibility(View.GONE);
                        }
                        // An empty URL uses the gradient placeholder directly; otherwise the
                        // placeholder is shown while the remote image loads.
                        if (bundleDetailResponseClasses.get(0).getBundleUrl().length() > 0) {
                            UrlImageViewHelper.setUrlDrawable(imageView, bundleDetailResponseClasses.get(0).getBundleUrl(), R.mipmap.gradient_large);
                        } else {
                            imageView.setImageResource(R.mipmap.gradient_large);
                        }
                    }

                } catch (Exception e) {
                    // Any parsing or view error ends the load by hiding the progress bar, leaving
                    // the rest of the page unchanged.
                    progressBar.setVisibility(View.GONE);
                }
            }
            }

            // Declared inside the callback object, so only this response handler can call it; it
            // builds a new adapter and layout manager on every load.
            private void ShowBundleDetails(List<BundleArticle> articles) {
                mAdapter = new BundleDetailsAdapter(getApplicationContext(), articles);
                linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Clearing the pool drops views from the previous adapter, and the very large
                // cache size keeps every item view cached instead of recycled.
                recyclerView.getRecycledViewPool().clear();
                recyclerView.setItemViewCacheSize(1000000);
                recyclerView.setAdapter(mAdapter);

                // An empty article list hides the whole page and shows the no-data text instead.
                if (articles.size() != 0) {
                    bundle_details_overallpage.setVisibility(View.VISIBLE);
                    bundle_details_nodata_found.setVisibility(View.GONE);
                } else {
                    bundle_details_overallpage.setVisibility(View.GONE);
                    bundle_details_nodata_found.setVisibility(View.VISIBLE);
                }
            }

            // A transport failure only hides the progress bar; nothing else on the page changes.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Only the bundle id, user id and type go into the request body; Article_id is held by the
     * callback to decide where to go after a successful purchase.
     */
    private void bundleSubscribe(String id, final String Article_id, final String userId, String type) {

        BundleSubscribeRequest bundleSubscribeRequest = new BundleSubscribeRequest(id, userId, type);
        Map<String, String> map = new HashMap<>();
        map.put("api-key", "vikatan");
        map.put("Content-Type", "application/json");
        map.put("device_id", str_deviceid);

        AppInterface fetchData = AppClient.getClient().create(AppInterface.class);
        // The request is serialized separately only to log it; Retrofit converts the request
        // object itself when sending.
        String jsonObject = new Gson().toJson(bundleSubscribeRequest);
        Log.d("BundleSubsReq", jsonObject);
        fetchData.BundleSubscribe(map, token_str, bundleSubscribeRequest).enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // If decryption or parsing fails, the failure toast is shown and nothing is read.
                try {
                    // A null body makes the next line throw inside this try, so a missing body
                    // also ends in the failure toast.
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    bundleSubscribePojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), BundleSubscribePojoClass.class);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Overwrites the shared metadata field that the detail load also sets.
                metadata = bundleSubscribePojoClass.getMetadata();
                bundleSubscribeResponseClass = bundleSubscribePojoClass.getResponse();
                if (metadata.getMessage().equals("success")) {
                    // An empty Article_id means the bundle had no articles, so the user stays on
                    // this screen after buying.
                    if (!Article_id.equals("")) {
                        Intent i = new Intent(getApplicationContext(), LatestSeperateArticleActivity.class);
                        i.putExtra("id", Article_id);
                        i.putExtra("section","Bundle");
                        startActivity(i);
                    }
                    // Re-enabled only on success; after a failure message or a transport error the
                    // button stays disabled until onResume runs.
                    select_full_bundle.setEnabled(true);
                } else {
                    Toast.makeText(getApplicationContext(), "Subscribe Failure", Toast.LENGTH_SHORT).show();
                }
            }

            // A transport failure shows nothing and leaves the buy button disabled.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    /**
     * Sets up the collapsing header so the up arrow turns white over the expanded image and
     * changes to the header color once the bar is fully collapsed.
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.bundle_details_collapsing_toolbar);
        // A single space keeps the collapsing toolbar from showing any title text.
        collapsingToolbar.setTitle(" ");
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.bundle_details_appbar);
        appBarLayout.setExpanded(true);

        final LinearLayout _select_full_bundle = (LinearLayout) findViewById(R.id.bundle_subscribe_layout);
        // This listener is replaced when onCreate later sets its own on the same layout.
        _select_full_bundle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {
                    select_full_bundle.setEnabled(false);
                    if (Double.parseDouble(bundleDetailResponseClasses.get(0).getAmount()) <= Double.parseDouble(myPreference.getWalletAmount())) {
                        bundleSubscribe(bundleDetailResponseClasses.get(0).getId(), bundleDetailResponseClasses.get(0).getArticles().get(0).getId(), myPreference.getUserId(), "bundle");
                        select_full_bundle.setEnabled(true);
                    } else {
                        Intent i = new Intent(getApplicationContext(), WalletActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        select_full_bundle.setEnabled(true);
                    }
                } else {
                    bottomSnackbar();
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first callback, after layout, and cached;
                // the toolbar is raised so it draws above the collapsing content.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                    upArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                    toolbar.setZ(1000);
                }
                // The offset runs from 0 when expanded to minus the scroll range when collapsed;
                // with a range of 300, an offset of -300 counts as collapsed and -299 does not.
                if (scrollRange + verticalOffset == 0) {
                    upArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.navigation_header), PorterDuff.Mode.SRC_ATOP);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    upArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                    isShow = false;
                    toolbar.setZ(1000);
                }
            }
        });
    }

    /**
     * Multiplies by the screen density and rounds, so 16 dp on a density of 2.0 gives 32 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Called only while registered in onResume; reconnecting reloads the bundle and losing the
     * connection shows the snackbar.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);
    }


    /**
     * Shows the offline message at the bottom of the content view in the header color with white
     * text.
     */
    public void bottomSnackbar() {
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.navigation_header));

        // The explicit 3000 ms duration replaces the LENGTH_LONG passed to make.
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);

        snackbar.show();
    }

    /**
     * Shows the given message in a top snackbar on a black background, using the same white text
     * and typeface as the bottom one.
     */
    public void snackbar(String message) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#000000"));
        TextView textView = (TextView) snackbarView.findViewById(com.lorravex.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }


}
