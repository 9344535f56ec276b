/*
 * Shows the signed-in user's articles in a RecyclerView, with pull-to-refresh and page-by-page
 * loading on scroll. When the network is up, each page is fetched with a Retrofit call. Its
 * encrypted payload is decrypted, parsed and handed to the adapter. When the network is down, the
 * list is built from article, author and media rows read from the local database. The fields
 * currentPage, isLoading and isLastPage are shared by the scroll listener, both response callbacks
 * and the connectivity callback, and every full reload resets them in showToast. initViews must
 * run before any request, because it reads the token, device id and user id and creates the
 * service that call() uses.
 */
package com.lorravex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.adapter.MyPurchaseAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.myarticle.MyArticlePojoClass;
import com.lorravex.retrofitPojos.myarticle.MyArticleReponseclass;
import com.lorravex.retrofitPojos.myarticle.MyArticleRequest;
import com.lorravex.retrofitPojos.myarticle.MyArticleResuleClass;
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
 * Implements the connectivity listener so that onNetworkConnectionChanged can reload the list; the
 * activity registers itself in onResume.
 */
public class MyArticleActivity extends AppCompatActivity implements CheckNetwork.ConnectivityReceiverListener{


    /**
     * The first request always asks for page 0, and each scroll-triggered load asks for the next
     * number: 1, 2, and so on.
     */
    private static final int PAGE_START = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Nothing in this class assigns TOTAL_PAGES, so it stays 0 and the paging checks in both
     * callbacks compare against 0.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Serves both as the page counter and as the page number that call() sends, so its value at
     * the moment call() runs decides which page is fetched.
     */
    private int currentPage = PAGE_START;

    private AppInterface movieService;
    MyPurchaseAdapter mAdapter;
    List<MyArticleResuleClass> myartilceResultClass;
    List<MyArticleReponseclass> myarticleResponseClass;
    LinearLayoutManager linearLayoutManager;
    Context context;
    Handler handler;
    LinearLayout my_article_no_tag_found,my_article_no_tag_found_layout;
    private final int SECOND_ACTIVITY_RESULT_CODE = 111;
    TextView myarticle_first_textview,myarticle_second_textview;
    Sharedpreference myPreference;
    String token_str,userid_str,str_deviceid;

    MyArticlePojoClass myarticlePojoClass;

    Metadata metadata;


    Toolbar toolbar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    int topView;
    int positionIndex;
    /**
     * Static, and overwritten with the size of the most recently parsed result list; loadMoreItems
     * only prints it.
     */
    public static int listCount;
    DBHandler localdatabase;
    /**
     * Built once in onCreate and cancelled in onActivityResult when request code 1 returns
     * RESULT_OK.
     */
    Dialog dialog;
    Drawable upArrow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);


        toolbar = (Toolbar) findViewById(R.id.myarticle_toolbar);
        my_article_no_tag_found=(LinearLayout)findViewById(R.id.my_article_no_tag_found);
        my_article_no_tag_found_layout=(LinearLayout)findViewById(R.id.my_article_no_tag_found_layout);
        recyclerView = (RecyclerView) findViewById(R.id.mypurchase_recyclerview);
        swipeRefreshLayout = findViewById(R.id.mypurchase_swipe_refresh_layout);
        myarticle_first_textview=(TextView)findViewById(R.id.myarticle_first_textview);
        myarticle_second_textview=(TextView)findViewById(R.id.myarticle_second_textview);

        myarticle_first_textview.setTypeface(VikatanApplication.bold);
        myarticle_second_textview.setTypeface(VikatanApplication.normal);

        localdatabase = new DBHandler(getApplicationContext());

        // The dialog window drops its title bar and uses the offline layout.
        dialog =  new Dialog(MyArticleActivity.this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.myarticle_offline_dialog);

        // The back arrow is tinted black here and tinted again in onResume, so the tint is
        // restored whenever the screen comes back.
        upArrow = ContextCompat.getDrawable(MyArticleActivity.this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);

        setSupportActionBar(toolbar);
        // Zero inset removes the gap between the navigation icon and the toolbar content, which
        // matters because the title is null.
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The toolbar arrow goes through onBackPressed, so the dialog-status preference is written
        // for the arrow too, not only for the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });





        // Starts the first load, which comes from the network or from the local database depending
        // on connectivity.
        initViews();

        VikatanApplication.getInstance().trackScreenView("[My Artilce] Home","Direct");
    }

    @Override
    protected void onResume() {
        super.onResume();
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);


        /**
         * Swiperefresh
         */
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // After a 500 ms delay the adapter is cleared and initViews rebuilds
                        // everything; through showToast that also resets the paging state to page
                        // 0. setOnRefreshListener replaces any listener set by an earlier
                        // onResume.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.clear();
                                initViews();

                            }
                        }, 500);




                    }
                }
        );
        // Registering on every resume makes this activity the one that receives connectivity
        // changes while it is in front.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Rebuilds the adapter, layout manager and pagination listener, then loads data. It is called
     * from onCreate and from every pull-to-refresh. Each call replaces the scroll listener on the
     * same RecyclerView.
     */
    private void initViews(){


        // Preferences are read on each initViews, so a refresh picks up the token, device id and
        // user id current at that time.
        myPreference =new Sharedpreference(getApplicationContext());
        token_str=myPreference.getToken();
        str_deviceid=myPreference.getDeviceId();
        userid_str=myPreference.getUserId();


        // A fresh empty adapter replaces the previous one on every call, so rows from an earlier
        // load are not carried over.
        mAdapter =new MyPurchaseAdapter(getApplicationContext());
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getRecycledViewPool().clear();
        // A cache size of 1000000 lets the RecyclerView keep that many off-screen item views
        // instead of rebinding them.
        recyclerView.setItemViewCacheSize(1000000);
        recyclerView.setAdapter(mAdapter);

        // Sends the screen-visit record to the application class. BaseActivity.gpsTracker must
        // already be set, because its latitude and longitude are read here.
        VikatanApplication.getVikatanBeatAll("1",VikatanApplication.online,myPreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename,myPreference.getUserId(),"android",
                VikatanApplication.versionname,String.valueOf(BaseActivity.width),String.valueOf(BaseActivity.height),VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,"[My Artilce] Home",String .valueOf(BaseActivity.gpsTracker.getLatitude()),
                String .valueOf(BaseActivity.gpsTracker.getLongitude()),"","","","","","1",
                "","Direct");


        /**
         * add scroll listener while user reach in bottom load more will call
         */
        recyclerView.clearOnScrollListeners();
        // Earlier listeners are cleared first, so repeated refreshes don't stack several
        // pagination listeners. This one reads the activity's own paging fields through its
        // getters.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag and the page counter are advanced right away, before the 500 ms delay.
                // This keeps the listener from firing again for the same scroll position. When
                // offline, both are stepped back so that a later scroll asks for the page again.
                isLoading = true;
                currentPage += 1;
                System.out.println("listCount"+listCount);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Connectivity is checked after the delay, not when the scroll happened,
                        // so a connection lost during the 500 ms takes the offline branch.
                        if (CheckNetwork.isConnected()) {
                            loadNextPage();
                            // Pull-to-refresh is disabled while a further page loads, so a refresh
                            // cannot clear the list mid-load. Both loadNextPage callbacks enable
                            // it again.
                            swipeRefreshLayout.setEnabled(false);
                        }else {
                            currentPage -= 1;
                            isLoading = false;
                            bottomSnackbar();
                        }

                    }
                }, 500);
            }

            @Override
            public int getTotalPageCount() {
                // Always 0 here, because TOTAL_PAGES is never changed.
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



        // Created before checkConnection, because the first load calls call(), which needs this
        // service.
        movieService = AppClient.getClient().create(AppInterface.class);

        checkConnection();
    }

    //method to check connection
    private void checkConnection() {
        // Despite its name, showToast shows no toast; it chooses between the network load and the
        // local database.
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }


    private void showToast(boolean isConnected) {
        // Clearing first means the offline path never shows rows from an earlier online load.
        mAdapter.clear();

        if (isConnected) {
            // Back to page 0, not loading, not last page, so the scroll listener can page again
            // after a reload.
            currentPage = PAGE_START;
            isLoading = false;
            isLastPage = false;
            loadFirstPage();
            // The spinner stays on until the first-page callback turns it off.
            swipeRefreshLayout.setRefreshing(true);

        }
        else {

            // Offline, the spinner is stopped and the list is filled from stored rows, with no
            // paging.
            swipeRefreshLayout.setRefreshing(false);
            ReadMyarticleInLocalDB();
        }
    }


    private void ReadMyarticleInLocalDB() {
        // All stored articles, authors and media are read in one go, and the three lists are
        // handed together to the adapter constructor.
        List<MyArticleResuleClass> ReadMyarticle=localdatabase.ReadMyarticle();
        ArrayList<LatestAuthor> latestauthor=localdatabase.ReadAuthors();
        ArrayList<MediaList> media=localdatabase.ReadMedia();

        if (localdatabase!=null || !localdatabase.equals("")){
            ShowMyArticlesLocal(ReadMyarticle,latestauthor,media);
            // With no stored articles, the empty-state view is shown and the list container is
            // hidden.
            if (ReadMyarticle==null || ReadMyarticle.isEmpty()){
                my_article_no_tag_found.setVisibility(View.VISIBLE);
                my_article_no_tag_found_layout.setVisibility(View.GONE);
            }

        }

        System.out.println("Myarticle Retrieve:" + new Gson().toJson(ReadMyarticle));

    }

    private void ShowMyArticlesLocal(List<MyArticleResuleClass> ReadMyarticle, List<LatestAuthor> authors, List<MediaList> media) {

        // Replaces the adapter created in initViews with one built from the local lists. No
        // loading footer is added, so this list has no paging.
        mAdapter = new MyPurchaseAdapter(getApplicationContext(),ReadMyarticle,authors,media);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    private void loadFirstPage() {

        call().enqueue(new Callback<CommonPojoForDecryption>(){
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                if(response.body()!=null)
                {

                    mAdapter.clear();
                    List<MyArticleResuleClass> results=  fetchResults(response);
                    // Null comes from fetchResults when decrypting or parsing fails.
                    if (results == null) {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "Server Problem", Toast.LENGTH_SHORT).show();
                    } else if (results.size() > 0) {
                        swipeRefreshLayout.setRefreshing(false);
                        my_article_no_tag_found.setVisibility(View.GONE);
                        my_article_no_tag_found_layout.setVisibility(View.VISIBLE);
                        mAdapter.addAll(results);

                        if (currentPage <= TOTAL_PAGES) mAdapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        // An empty first page shows the empty-state view instead of the list.
                        swipeRefreshLayout.setRefreshing(false);
                        my_article_no_tag_found.setVisibility(View.VISIBLE);
                        my_article_no_tag_found_layout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // The spinner is stopped and a toast is shown. The list stays empty, because
                // showToast cleared it before the request.
                t.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "Server Problem", Toast.LENGTH_SHORT).show();

            }
        });
    }





    /**
     * Decrypts the wrapped payload and parses it into the article model. Any exception, including
     * a missing response or result inside the parsed object, is caught and printed, and null is
     * returned. When the body is null, an empty list is returned.
     */
    private List<MyArticleResuleClass> fetchResults(Response<CommonPojoForDecryption> response) {

        MyArticlePojoClass articlePojo = null;
        if (response.body() != null) {
            try {
                CommonPojoForDecryption commonPojoForDecryption = response.body();

                //decrypt the response
                String decryption_response = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());


                // The decrypted text is parsed with the shared Gson instance into the response
                // model.
                articlePojo = GsonCall.getGsonInstance().fromJson(decryption_response, MyArticlePojoClass.class);
                myarticleResponseClass = new ArrayList<>();
                myartilceResultClass=new ArrayList<>();




                System.out.println("Myarticle Response : " + new Gson().toJson(articlePojo));
                Log.d("Response", GsonCall.getGsonInstance().toJson(articlePojo));
                // If the parsed object has no response or result, this line throws, the catch
                // returns null, and listCount keeps its earlier value.
                listCount=articlePojo.getResponse().getResult().size();


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        // This branch is reached only when the body is null, because every failure inside the try
        // has already returned null.
        if (articlePojo == null || articlePojo.getResponse() == null) {
            return new ArrayList<>();
        }
        return articlePojo.getResponse().getResult();

    }

    private void loadNextPage() {

        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                // The footer and the loading flag are cleared before the results are parsed, so
                // the listener is free again however this response turns out.
                mAdapter.removeLoadingFooter();
                isLoading = false;

                List<MyArticleResuleClass> results = fetchResults(response);
                // A parse failure is treated like an empty page, so the check below sets
                // isLastPage and no further pages load until a refresh.
                if (results == null) results = new ArrayList<>();

                swipeRefreshLayout.setRefreshing(false);
                mAdapter.addAll(results);

                // Pull-to-refresh comes back 500 ms after a page arrives, matching the delay
                // before the page was requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        swipeRefreshLayout.setEnabled(true);

                    }
                }, 500);

                // With TOTAL_PAGES fixed at 0, every page reached by scrolling has currentPage of
                // at least 1, which never equals 0. An empty page marks the last page; otherwise
                // the footer is re-added.
                if (currentPage != TOTAL_PAGES && !results.isEmpty()) mAdapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Clearing isLoading lets the listener fire again. When still connected, showToast
                // reloads the whole list from page 0; otherwise only a toast is shown.
                isLoading = false;
                swipeRefreshLayout.setEnabled(true);

                if (CheckNetwork.isConnected()){
                    showToast(CheckNetwork.isConnected());
                }else {
                    Toast.makeText(getApplicationContext(), "Server Problem", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    /**
     * Builds a new request each time from the fields set in initViews: a key/value map carrying
     * the device id, and a body holding the user id.
     */
    private Call<CommonPojoForDecryption> call() {


        Map<String, String> params = new HashMap<>();
        params.put("api-key",  "vikatan");
        params.put("Content-Type",  "application/json");
        params.put("device_id",  str_deviceid);


        MyArticleRequest mCollectionRequest = new MyArticleRequest(

                userid_str

        );

        // currentPage is read when the call is built. Example: after loadMoreItems moves it from 0
        // to 1, this request asks for page 1.
        return movieService.Myartilce(
                params
                ,currentPage,
                token_str,
                mCollectionRequest
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 1 with RESULT_OK cancels the offline dialog.
        if (requestCode == 1) {

            if(resultCode == Activity.RESULT_OK){
                dialog.cancel();
            }
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Any connectivity change rebuilds the list: online it refetches from page 0, offline it
        // shows the stored rows.
        showToast(isConnected);
    }

    @Override
    public void onBackPressed() {
        // Stores "dialog_status" in preferences when leaving offline and an empty string when
        // leaving online. The write still runs after super.onBackPressed, which finishes the
        // activity but does not end this method.
        if (CheckNetwork.isConnected()) {
            super.onBackPressed();

            myPreference.setDialogStatus("");
        } else {
            myPreference.setDialogStatus("dialog_status");
            super.onBackPressed();

        }
    }



    /**
     * Shown when a scroll-triggered load is skipped because the device is offline;
     * setDuration(3000) replaces the LENGTH_LONG duration.
     */
    public void bottomSnackbar(){
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    /**
     * Shows the given text in a top snackbar with a black background; its text view is found
     * through the app's own resource id.
     */
    public void snackbar( String text){
        TSnackbar  snackbar = TSnackbar .make(findViewById(android.R.id.content), text, TSnackbar .LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) snackbarView.findViewById(com.lorravex.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
}
