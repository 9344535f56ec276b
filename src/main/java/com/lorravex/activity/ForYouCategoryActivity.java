/*
 * Shows a paged, vertically scrolling list of items for one category, whose id comes from the
 * "category_id" intent extra. On each resume, Initialization builds a fresh adapter and scroll
 * listener, then checkConnection either loads page zero or shows a no-connection snackbar. Every
 * page request is built by call() from the category id and currentPage. Each response holds an
 * encrypted string, which fetchResults decrypts and parses before the results go into the adapter.
 * The scroll listener and the network callbacks share isLoading, isLastPage, currentPage and
 * TOTAL_PAGES, which decide when the next page is asked for.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.ActivityResultBus;
import com.lorravex.Utills.ActivityResultEvent;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.adapter.ForYouCategoryAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.foryou_pojos.ActualResponseForForYou;
import com.lorravex.retrofitPojos.foryou_pojos.ForYouCategoryRequest;
import com.lorravex.retrofitPojos.foryou_pojos.Metadata;
import com.lorravex.retrofitPojos.foryou_pojos.Result;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForYouCategoryActivity extends AppCompatActivity implements CheckNetwork.ConnectivityReceiverListener {
    /**
     * Request code whose results onActivityResult swallows instead of passing them to the
     * superclass.
     */
    private final int SECOND_ACTIVITY_RESULT_CODE = 111;
    private static final int PAGE_START = 0;
    /**
     * True from the moment loadMoreItems fires until a next-page response arrives; the scroll
     * listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Once true, the scroll listener reports the last page through isLastPage(); showToast resets
     * it when reloading from page zero.
     */
    private boolean isLastPage = false;
    /**
     * Compared with currentPage in both callbacks to decide whether a loading footer follows the
     * new items; also returned by getTotalPageCount.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Zero-based page index sent with every request; loadMoreItems increments it before fetching
     * and takes it back if there is no connection.
     */
    private int currentPage = PAGE_START;
    private ForYouCategoryAdapter forYouAdapter;
    private RecyclerView foryouRecyclerview;
    LinearLayoutManager linearLayoutManager;
    private ProgressDialog mProgressDialog;
    private AppInterface movieService;
    private String id;
    ActualResponseForForYou forYouActualResponse;
    Metadata metadata;
    TextView txt_categoey_name;
    FrameLayout foryou_shadow;
    Toolbar toolbar;
    Sharedpreference sharedpreference;
    private Parcelable recyclerViewState;
    /**
     * Static, so shared by every instance: listCount holds the size of the last parsed page, and
     * listget is 1 while a next page is being fetched and 0 once it arrives, can't start, or the
     * no-connection snackbar shows.
     */
    public static int listCount, listget;
    int positionIndex, topView;

    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foryou);

        // May be null when the extra is absent; it goes unchanged into every
        // ForYouCategoryRequest.
        id = getIntent().getStringExtra("category_id");
        swipeRefreshLayout = findViewById(R.id.foryou_swipe_refresh_layout);


        sharedpreference = new Sharedpreference(getApplicationContext());
        // The calls below use this local support-library Toolbar; the field named toolbar has the
        // framework Toolbar type and is not assigned here.
        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar_foryoudetails);

        setSupportActionBar(toolbar);

        // The back arrow is tinted black with SRC_ATOP before it is installed as the up indicator.
        Drawable upArrow = ContextCompat.getDrawable(ForYouCategoryActivity.this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(ForYouCategoryActivity.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Tapping the navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            upArrow.setColorFilter(ContextCompat.getColor(ForYouCategoryActivity.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        } else {
            upArrow.setColorFilter(ContextCompat.getColor(ForYouCategoryActivity.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        foryou_shadow=findViewById(R.id.foryou_shadow);

        toolbar.setVisibility(View.VISIBLE);
        foryou_shadow.setVisibility(View.VISIBLE);

        txt_categoey_name=findViewById(R.id.txt_categoey_name);
        txt_categoey_name.setTypeface(VikatanApplication.bold);
        // Only view lookups happen here; the adapter, scroll listener and refresh listener are
        // attached in onResume.
        foryouRecyclerview=findViewById(R.id.for_you_recycler);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On a pull, after 100 ms, the current adapter is cleared and Initialization swaps in a
        // new adapter and restarts at page zero. forYouAdapter is already set because
        // Initialization runs below before any pull can happen.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        forYouAdapter.clear();

                        Initialization();
                    }
                }, 100);
            }
        });

        // Runs on every resume, including a return from another activity, so the list is rebuilt
        // and page zero is fetched again.
        Initialization();
        // Registering here routes connectivity changes to onNetworkConnectionChanged.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }
    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();

       showToast(isConnected);
    }
    /**
     * Clears the adapter first, so forYouAdapter must already exist. When connected it resets
     * paging to page zero and starts loadFirstPage with the spinner on. Retrofit delivers the
     * response later on the main thread, so the setRefreshing(false) in the callback comes after
     * this setRefreshing(true).
     */
    private void showToast(boolean isConnected) {
        forYouAdapter.clear();
        if (isConnected) {
            currentPage = PAGE_START;
            isLastPage = false;
            isLoading = false;
            loadFirstPage();
            swipeRefreshLayout.setRefreshing(true);

        } else {

            // When offline the spinner is stopped and the snackbar shown; the list stays empty.
            swipeRefreshLayout.setRefreshing(false);
            bottomSnackbar();

        }
    }

    /**
     * Each call creates a new adapter and layout manager and attaches them, along with a new
     * scroll listener, to the same RecyclerView.
     */
    private void Initialization() {
        forYouAdapter = new ForYouCategoryAdapter(ForYouCategoryActivity.this);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        foryouRecyclerview.setLayoutManager(linearLayoutManager);
        foryouRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // Drops view holders pooled for the previous adapter before the new adapter is set.
        foryouRecyclerview.getRecycledViewPool().clear();
        foryouRecyclerview.setItemViewCacheSize(1000000000);
        foryouRecyclerview.setAdapter(forYouAdapter);
        // The listener reads the paging state only through the three getters overridden below.
        foryouRecyclerview.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Both fields change before the 500 ms delay, so scroll events in that window see
                // a load in progress. Example: page 0 shown, the user reaches the end, and
                // currentPage becomes 1; if offline, it goes back to 0 and isLoading goes back to
                // false, so the next scroll retries page 1.
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CheckNetwork.isConnected()) {
                            loadNextPage();
                            // Swipe refresh is off while a next page loads; the callbacks in
                            // loadNextPage turn it back on.
                            swipeRefreshLayout.setEnabled(false);
                            listget = 1;

                        } else {
                            currentPage -= 1;
                            isLoading = false;
                            bottomSnackbar();
                            listget = 0;
                        }
                    }
                }, 500);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // The service must exist before checkConnection, because loadFirstPage reaches it through
        // call().
        movieService = AppClient.getClient().create(AppInterface.class);

        checkConnection();
    }

    /**
     * The first-page response replaces whatever the adapter holds. Responses with a null body are
     * ignored, apart from stopping the spinner, as a failure does.
     */
    private void loadFirstPage() {
        call().enqueue(
                new Callback<CommonPojoForDecryption>() {
                    @Override
                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.body() != null) {
                            forYouAdapter.clear();
                            List<Result> results = fetchResults(response);
                            forYouAdapter.addAll(results);

                            // With currentPage 0 and TOTAL_PAGES 0, 0 <= 0 holds, so a footer is
                            // added and isLastPage stays false; the else branch needs currentPage
                            // above TOTAL_PAGES.
                            if (currentPage <= TOTAL_PAGES) forYouAdapter.addLoadingFooter();
                            else {
                                isLastPage = true;
                                isLoading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                        t.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "Server Problem", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Decrypts the response string, then parses it as JSON into forYouActualResponse. The result
     * list of the first response entry is returned, or an empty list when there is no body or the
     * body can't be read.
     */
    private List<Result> fetchResults(Response<CommonPojoForDecryption> response) {
        if (response.body() != null) {
            try {
                CommonPojoForDecryption movieResponse = response.body();

                String data = DecryptionAlgorithm.decryptResponse(movieResponse.getResponse());
                forYouActualResponse = GsonCall.getGsonInstance().fromJson(data, ActualResponseForForYou.class);

                // An empty response list or a null category name throws here; the catch below
                // turns that into an empty list. A non-empty name sets the heading and sends the
                // screen-tracking calls.
                if(!forYouActualResponse.getResponse().get(0).getCategoryName().equalsIgnoreCase(""))
                {
                    txt_categoey_name.setText("#"+forYouActualResponse.getResponse().get(0).getCategoryName());

                    VikatanApplication.getInstance().trackScreenView("[For You] {"+forYouActualResponse.getResponse().get(0).getCategoryName()+"}","Direct");
                    // This call reads static screen size and location from BaseActivity; an
                    // exception from it also lands in the catch, so the page returns empty even
                    // though it parsed.
                    VikatanApplication.getVikatanBeatAll("1",VikatanApplication.online,sharedpreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename,sharedpreference.getUserId(),"android",VikatanApplication.versionname,String.valueOf(BaseActivity.width),String.valueOf(BaseActivity.height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,"[For You] {"+forYouActualResponse.getResponse().get(0).getCategoryName()+"}",String.valueOf(BaseActivity.gpsTracker.getLatitude()),String.valueOf(BaseActivity.gpsTracker.getLongitude()),"","","","","","1","","Direct");
                }
                // listCount becomes this page's size; on the empty-list path it keeps its previous
                // value.
                listCount = forYouActualResponse.getResponse().get(0).getResult().size();
                return forYouActualResponse.getResponse().get(0).getResult();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return new ArrayList<>();
    }
    private void loadNextPage() {
        // Logs the page number that call() will send.
        Log.d("ContentValues", "loadNextPage: " + currentPage);
        call().enqueue(
                new Callback<CommonPojoForDecryption>() {
                    @Override
                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                        // The footer is removed before the new items are added, so they follow the
                        // last real item; clearing isLoading lets the scroll listener ask again. A
                        // null body still reaches fetchResults, which returns an empty list and so
                        // marks the last page.
                        forYouAdapter.removeLoadingFooter();
                        isLoading = false;
                        List<Result> results = fetchResults(response);
                        swipeRefreshLayout.setRefreshing(false);

                        forYouAdapter.addAll(results);
                        // Re-enabling swipe refresh waits 500 ms, the same delay loadMoreItems
                        // uses before fetching.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setEnabled(true);
                            }
                        }, 500);
                        // More pages are assumed until currentPage equals TOTAL_PAGES exactly.
                        // With currentPage 1 and TOTAL_PAGES 0, the footer is added again. An
                        // empty page is the last one.
                        if (currentPage != TOTAL_PAGES) forYouAdapter.addLoadingFooter();
                        else isLastPage = true;
                        if (results.isEmpty()) isLastPage = true;

                        // Marks the next-page fetch as finished for readers of the static flag.
                        listget = 0;
                    }

                    @Override
                    public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                        // Swipe refresh comes back on. A next-page failure while connected reloads
                        // from the first page through showToast. This drops the items loaded so far.
                        swipeRefreshLayout.setEnabled(true);
                        if (CheckNetwork.isConnected()) {
                            showToast(CheckNetwork.isConnected());
                        } else {
                            Toast.makeText(getApplicationContext(), "Server Problem", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Builds a fresh request each time, so the page sent is currentPage as it stands when call()
     * runs, not when the response comes back. Device id, content type and API key go in the header
     * map; the token from shared preferences is passed separately.
     */
    private Call<CommonPojoForDecryption> call() {
        ForYouCategoryRequest forYouCategoryRequest=new ForYouCategoryRequest(id);

        Map<String, String> map = new HashMap<>();
        map.put("device_id", sharedpreference.getDeviceId());
        map.put("Content-Type", "application/json");
        map.put("api-key", "YOUR_API_KEY");
        return movieService.ForyouCategoryList(map,currentPage, sharedpreference.getToken(),forYouCategoryRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber receives bus events only between onStart and onStop; each register here
        // is paired with the unregister in onStop.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 111 ends here; any other code goes to the superclass.
        switch (requestCode) {
            case SECOND_ACTIVITY_RESULT_CODE:
                // results for this request code are ignored
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
    private Object mActivityResultSubscriber = new Object() {

        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }

    };

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);
    }
    /**
     * Shown at the bottom of the content root; setDuration(3000) replaces the LENGTH_LONG given to
     * make. It also resets listget to 0.
     */
    public void bottomSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        // The message view is found by the design library's snackbar_text id so its colour and
        // typeface can be set.
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
        listget = 0;
    }
    public void snackbar(String message) {
        // Shows the given message in a TSnackbar with a black background and white text.
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
}
