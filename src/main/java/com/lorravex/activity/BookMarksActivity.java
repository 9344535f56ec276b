/*
 * Shows the user's bookmarked articles in a paged list. When online, requests carry a token, a
 * device id and a user id read from stored preferences. Each response holds an encrypted payload,
 * which fetchResults decrypts and parses into result items. Scrolling near the end calls
 * loadNextPage through a pagination listener gated by isLoading and isLastPage, and
 * pull-to-refresh clears the adapter and rebuilds everything through initViews. Both the
 * connectivity callback and checkConnection go through showToast, which despite its name chooses
 * between the network path and reading bookmarks, authors and media from the local database.
 */
package com.lorravex.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.lorravex.adapter.MyBookmarkAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.MyBookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.MyBookmarkResponceClass;
import com.lorravex.retrofitPojos.bookmark.MyBookmarkResultClass;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.myarticle.MyArticleRequest;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookMarksActivity extends AppCompatActivity implements CheckNetwork.ConnectivityReceiverListener {
    Toolbar toolbar;
    RecyclerView recyclerView;
    MyBookmarkAdapter mAdapter;
    /**
     * Number of results in the most recently parsed page; it is set only when decryption and
     * parsing reach that point.
     */
    public static int listCount;
    List<MyBookmarkResponceClass> myarticleResponseClass;
    List<MyBookmarkResultClass> mybookmarkResultClases;
    MyBookmarkPojoClass mybookmarkPojoClass;

    /**
     * The connectivity listener registered in onResume calls this, which reloads from the network
     * or from the local database through showToast.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);
    }

    LinearLayoutManager linearLayoutManager;
    private AppInterface movieService;

    Metadata metadata;
    Sharedpreference myPreference;
    int positionIndex,topView;

    /**
     * Pages are zero-based; showToast resets currentPage here before each first load.
     */
    private static final int PAGE_START = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Compared with currentPage to decide between adding a loading footer and setting isLastPage.
     * It keeps its initial 0 in this class, so the first load at page 0 passes 0 <= 0 and adds the
     * footer.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    DBHandler localdatabase;
    LinearLayout my_bookmark_no_tag_found,my_bookmark_no_tag_found_layout;
    TextView my_bookmark_first_textview,my_bookmark_second_textview;
    Context context;
    Dialog dialog;
    private final int SECOND_ACTIVITY_RESULT_CODE = 111;

    private SwipeRefreshLayout swipeRefreshLayout;
    Drawable upArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_marks);
        toolbar = (Toolbar) findViewById(R.id.bookmark_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.bookmark_recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.bookmark_swipe_refresh_layout);
        localdatabase=new DBHandler(getApplicationContext());
        VikatanApplication.getInstance().trackScreenView("[Bookmark] Home","Direct");
        my_bookmark_no_tag_found=(LinearLayout)findViewById(R.id.my_bookmark_no_tag_found);
        my_bookmark_no_tag_found_layout=(LinearLayout)findViewById(R.id.my_bookmark_no_tag_found_layout);
        my_bookmark_first_textview=(TextView)findViewById(R.id.my_bookmark_first_textview);
        my_bookmark_second_textview=(TextView)findViewById(R.id.my_bookmark_second_textview);
        my_bookmark_first_textview.setTypeface(VikatanApplication.bold);
        my_bookmark_second_textview.setTypeface(VikatanApplication.normal);
        upArrow = ContextCompat.getDrawable(BookMarksActivity.this,R.drawable.ic_arrow_back_black_24dp);
        // The back arrow is tinted black here and tinted again in onResume.
        upArrow.setColorFilter(ContextCompat.getColor(BookMarksActivity.this, R.color.black), PorterDuff.Mode.SRC_ATOP);

        setSupportActionBar(toolbar);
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        upArrow.setColorFilter(ContextCompat.getColor(BookMarksActivity.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        // A refresh waits 500 ms, then clears the adapter and reruns initViews, which builds a new
        // adapter and requests the first page again.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                    mAdapter.clear();
                                    initViews();
                            }
                        }, 500);
                    }
                }
        );
        // Runs on every resume, which also adds another pagination scroll listener to the same
        // RecyclerView.
        initViews();
        // Registered on each resume so that network changes reach onNetworkConnectionChanged while
        // this screen is active.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Reads the token, device id and user id first, because call() builds each request from them.
     * The screen-view report reads BaseActivity.gpsTracker, which is null until some BaseActivity
     * has been created.
     */
    private void initViews() {
        myPreference=new Sharedpreference(getApplicationContext());
        token_str=myPreference.getToken();
        str_deviceid=myPreference.getDeviceId();
        userid_str=myPreference.getUserId();
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online,myPreference.getDeviceId(),
                VikatanApplication.IPaddress,VikatanApplication.devicename,
                myPreference.getUserId(),"android",VikatanApplication.versionname,
                String.valueOf(BaseActivity.width),String.valueOf(BaseActivity.height),VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata
                ,"[Bookmark] Home", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()),"","","","",
                "","1","","Direct");

        mAdapter = new MyBookmarkAdapter(getApplicationContext());
        // The spinner shows until the first page arrives or the offline path turns it off.
        swipeRefreshLayout.setRefreshing(true);
        dialog=new Dialog(BookMarksActivity.this,R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.myarticle_offline_dialog);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getRecycledViewPool().clear();
        // A very large cache size keeps bound item views instead of recycling them.
        recyclerView.setItemViewCacheSize(1000000);
        recyclerView.setAdapter(mAdapter);
        // loadMoreItems sets isLoading at once so that further scroll events do not request again,
        // and it advances currentPage before the 500 ms delay. After the delay it fetches the
        // page, or, with no connection, steps both back and shows the offline snackbar.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if(CheckNetwork.isConnected()){
                            loadNextPage();
                            // Pull-to-refresh is disabled while a next page loads; loadNextPage
                            // enables it again 500 ms after a response.
                            swipeRefreshLayout.setEnabled(false);
                        }else{
                            currentPage -= 1;
                            isLoading = false;
                            bottomSnackbar();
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

        // Created before checkConnection, because loadFirstPage's call() needs movieService.
        movieService = AppClient.getClient().create(AppInterface.class);

        checkConnection();

    }

    private void checkConnection() {
        boolean isConnected =CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * Clears the adapter on both paths. Online, it resets to page 0 and requests the first page;
     * offline, it stops the spinner and shows the locally stored bookmarks.
     */
    private void showToast(boolean isConnected) {
        mAdapter.clear();
        if(isConnected) {
            currentPage = PAGE_START;
            isLastPage = false;
            isLoading = false;
            loadFirstPage();
            swipeRefreshLayout.setRefreshing(true);
        } else{
            swipeRefreshLayout.setRefreshing(false);
           ReadBookmarkInLocalDB();
        }

    }
    /**
     * A response with a null body leaves the list unchanged and stops the spinner. A failure also
     * shows a server-problem toast.
     */
    private void loadFirstPage() {
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    // Cleared again because the adapter may have gained items since the request
                    // was sent.
                    mAdapter.clear();
                    List<MyBookmarkResultClass> results = fetchResults(response);
                    if (results.size() > 0) {
                        mAdapter.addAll(results);
                        if (currentPage <= TOTAL_PAGES){
                            mAdapter.addLoadingFooter();
                        }
                        else {
                            isLastPage = true;
                        }
                    } else {
                        my_bookmark_no_tag_found_layout.setVisibility(View.GONE);
                        my_bookmark_no_tag_found.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                t.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(),"Server Problem",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An empty body, or a failure in decryption or JSON parsing before bookmarkPojo is assigned,
     * leaves it null and returns an empty list.
     */
    private List<MyBookmarkResultClass> fetchResults(Response<CommonPojoForDecryption> response) {
        MyBookmarkPojoClass bookmarkPojo = null;
        if(response.body()  !=null){
        try{
            // The payload arrives encrypted and is decrypted before parsing
            CommonPojoForDecryption commonPojoForDecryption= response.body();
            bookmarkPojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),MyBookmarkPojoClass.class);
            mybookmarkResultClases = new ArrayList<>();
            Log.d("Response", GsonCall.getGsonInstance().toJson(bookmarkPojo));
            listCount =bookmarkPojo.getResponse().getResult().size();
        }catch(Exception e){
            e.printStackTrace();
        }
        }
        if (bookmarkPojo == null) {
            return new ArrayList<>();
        }
        return bookmarkPojo.getResponse().getResult();
    }

    /**
     * The footer is removed first and isLoading is cleared so that the next scroll can trigger
     * another load; new results are appended after the existing ones.
     */
    private void loadNextPage() {
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                mAdapter.removeLoadingFooter();
                isLoading = false;
                List<MyBookmarkResultClass> results = fetchResults(response);
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.addAll(results);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        swipeRefreshLayout.setEnabled(true);
                    }
                }, 500);
                // The footer returns while currentPage differs from TOTAL_PAGES. For example,
                // after the first scroll currentPage is 1 and TOTAL_PAGES is 0, so a footer is
                // added again. An empty page is the last one.
                if (currentPage != TOTAL_PAGES) {
                    mAdapter.addLoadingFooter();
                }
                else {
                    isLastPage = true;
                }
                if (results.isEmpty()) isLastPage = true;
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Pull-to-refresh comes back on. On failure with a connection, the list restarts
                // from page 0 through showToast; without one, a server-problem toast is shown.
                swipeRefreshLayout.setEnabled(true);
                if(CheckNetwork.isConnected() == true){
                    showToast(CheckNetwork.isConnected());
                }else{
                    Toast.makeText(getApplicationContext(),"Server Problem",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

/**
 * Builds the headers and body fresh for each request from fields set in initViews. currentPage is
 * sent as the page parameter, so it must be updated before this is called.
 */
private Call<CommonPojoForDecryption> call(){
     Map<String,String> headerMap = new HashMap<>();
     headerMap.put("api-key", "YOUR_API_KEY");
     headerMap.put("Content-Type", "application/json");
     headerMap.put("device_id", str_deviceid);
     MyArticleRequest articleRequest = new MyArticleRequest(userid_str);
     return movieService.bookmarklist(headerMap,currentPage,token_str,articleRequest);
}

        /**
         * Filled from preferences in initViews and read by call().
         */
        String token_str,str_deviceid,userid_str;

    /**
     * The offline path swaps in a new adapter built from local lists and rebuilds the layout
     * manager; it sets no footer or paging state.
     */
    private void ShowMyBookmarkLocal(List<MyBookmarkResultClass> resultClassList, List<LatestAuthor> latestAuthors, List<MediaList> mediaLists) {
        mAdapter = new MyBookmarkAdapter(getApplicationContext(),resultClassList,latestAuthors,mediaLists);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setItemViewCacheSize(1000000);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Reads bookmarks, authors and media from the local database and shows them. A null or empty
     * bookmark list switches to the no-bookmark view.
     */
    private void ReadBookmarkInLocalDB() {
        List<MyBookmarkResultClass> resultClassList = localdatabase.ReadBookmark();
        ArrayList<LatestAuthor> latestAuthors = localdatabase.ReadAuthors();
        ArrayList<MediaList> mediaLists = localdatabase.ReadMedia();
        if (localdatabase != null || !localdatabase.equals("")) {
            ShowMyBookmarkLocal(resultClassList,latestAuthors,mediaLists);
            if(resultClassList == null || resultClassList.isEmpty() == true){
                my_bookmark_no_tag_found_layout.setVisibility(View.GONE);
                my_bookmark_no_tag_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves an empty dialog status when online and "dialog_status" when offline; the activity
     * finishes in both cases.
     */
    public void onBackPressed() {
        if(CheckNetwork.isConnected()==true){
            super.onBackPressed();
            myPreference.setDialogStatus("");
        }
        else{
            myPreference.setDialogStatus("dialog_status");
            super.onBackPressed();
        }

    }
    /**
     * This class extends AppCompatActivity, not BaseActivity, so it keeps its own copy; the only
     * difference is that the text colour comes from Color.WHITE instead of a resource.
     */
    public void bottomSnackbar(){
        String message="No Internet Connection...";
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
    /**
     * Top-anchored variant with a black background and white text in the normal typeface.
     */
    public void snackbar(String message){
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) snackBarView.findViewById(com.lorravex.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

}
