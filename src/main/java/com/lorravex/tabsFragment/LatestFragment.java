/*
 * Shows the latest-articles list with page-by-page loading, pull-to-refresh and an offline dialog.
 * Each onResume rebuilds the adapter and scroll listeners in initViews, which ends in
 * checkConnection. showToast then clears the adapter; when connected it resets paging and calls
 * loadFirstPage, and otherwise it shows the offline dialog. The pagination listener advances
 * currentPage and, after a delay, calls loadNextPage. Both loaders build their request with call()
 * and parse replies with fetchResults. The paging state is shared by the scroll listener, the
 * network callbacks and showToast, and all of them run on the main thread.
 */
package com.lorravex.tabsFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.adapter.LatestAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.latest.LatestListOfArticles;
import com.lorravex.retrofitPojos.latest.LatestResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestFragment extends Fragment implements CheckNetwork.ConnectivityReceiverListener{

    private final int SECOND_ACTIVITY_RESULT_CODE = 111;


    RecyclerView recyclerView;
    LatestAdapter mAdapter;
    LinearLayoutManager linearLayoutManager;
    Context context;
    int positionIndex;
    int topView;
    /**
     * Static, so one value is shared by every instance; fetchResults sets it to the size of the
     * last parsed page.
     */
    public static int listCount;

    private static final int PAGE_START = 0;
    /**
     * Set by loadMoreItems and reported through isLoading(); loadNextPage's reply, an offline
     * retry or showToast reset it.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Compared with currentPage to choose between adding a loading footer and marking the last
     * page.
     */
    private int TOTAL_PAGES = 0;
    /**
     * The page index that call() sends; it starts at 0 and is reset there by each connected
     * showToast.
     */
    private int currentPage = PAGE_START;

    private SwipeRefreshLayout swipeRefreshLayout;
    private AppInterface movieService;

    Metadata metadataarticlelist;

    List<LatestResponse> responsearticlelist;

    LatestListOfArticles responselistofarticle;

    Sharedpreference myPreference;

    String token_str,str_deviceid,str_userid;

    Dialog offline_dialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.latest_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.latest_recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.latest_swipe_refresh_layout);
        // The no-title feature must be requested before setContentView, or the window throws.
        offline_dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        offline_dialog.requestWindowFeature(offline_dialog.getWindow().FEATURE_NO_TITLE);
        offline_dialog.setContentView(R.layout.myarticle_offline_dialog);
        return view;
    }

    /**
     * Runs on every onResume: it reloads the token and ids from preferences, builds a fresh
     * adapter, and ends by fetching.
     */
    private void initViews() {

        myPreference = new Sharedpreference(getActivity());
        token_str = myPreference.getToken();
        str_deviceid = myPreference.getDeviceId();
        str_userid = myPreference.getUserId();
        mAdapter = new LatestAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Clears holders left from the previous adapter so they are not reused with the new one.
        recyclerView.getRecycledViewPool().clear();

        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set and the page advanced before the delay, so the listener sees a
                // load in progress during the wait.
                isLoading = true;
                currentPage += 1;

                // Load the next page after a short delay
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                // Nothing runs once the fragment has gone. When offline,
                                // currentPage and isLoading are stepped back so that a later
                                // scroll asks for the page again.
                                if (!isAdded()) return;
                                if (CheckNetwork.isConnected()){
                                    loadNextPage();
                                }else{
                                    currentPage -= 1;
                                    isLoading = false;
                                    bottomSnackbar();

                                }
                            }
                        }, 1000);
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

        // setOnScrollListener keeps one legacy listener, separate from the listener list used by
        // addOnScrollListener, so both the pagination and percentage listeners run.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Remember how far the list is scrolled, as a percentage
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int verticalScroll = recyclerView.computeVerticalScrollExtent();
                float pixels = (float) verticalOffset;
                // Example: offset 300, extent 800, range 1400 give value 600, so progress = 30000
                // / 600 = 50. Content that fits gives value 0, and the int cast of the resulting
                // NaN or Infinity yields 0 or Integer.MAX_VALUE.
                float value = (float) (recyclerView.computeVerticalScrollRange() - verticalScroll);
                float posY = pixels;
                double checkduration = 100.0 * posY;
                int progress = (int) (checkduration / value);
                myPreference.setLatestPreviousPercetage(String.valueOf(progress));
                Log.i("check", "overall Latest X  = " + myPreference.getLatestPreviousPercetage());


            }
        });
        // Must be created before checkConnection, because call() uses it.
        movieService = AppClient.getClient().create(AppInterface.class);
        checkConnection();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views are built here rather than in onCreateView, so every return to the fragment
        // reloads from page 0.
        initViews();


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                // The adapter is cleared 1000 ms after the swipe, unless the
                                // fragment has gone by then; showToast then clears it again.
                                if (!isAdded()) return;
                                mAdapter.clear();
                                boolean isConnected = CheckNetwork.isConnected();
                                showToast(isConnected);
                            }
                        }, 1000);
            }
        });
        VikatanApplication.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops connectivity callbacks while paused; onResume registers again.
        VikatanApplication.getInstance().setConnectivityListener(null);
    }

    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * Clears the adapter in both branches, so going offline also empties the list behind the
     * dialog.
     */
    private void showToast(boolean isConnected) {

        mAdapter.clear();
        if (isConnected){
            // A connected check always restarts paging from page 0 with the end and loading flags
            // cleared.
            currentPage = PAGE_START;
            isLastPage = false;
            isLoading = false;
            loadFirstPage();
            // Turned on after the request is enqueued; the main-thread callback turns it off
            // later.
            swipeRefreshLayout.setRefreshing(true);
            offline_dialog.dismiss();
        }
        else{
            swipeRefreshLayout.setRefreshing(false);
            Dialogbox();
        }
    }




    private void loadFirstPage() {
        Log.d("ContentValues", "loadFirstPage: ");
        // Uses currentPage at this moment, which showToast has just set to 0.
        Call<CommonPojoForDecryption> call = call();
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The spinner stops on every reply, also one that can't be read.
                swipeRefreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    // Clears again in case items arrived between showToast's clear and this reply.
                    mAdapter.clear();
                    List<LatestResponse> results = fetchResults(response);
                    if (results != null) {
                        mAdapter.addAll(results);
                        // On the first page currentPage and TOTAL_PAGES are both 0, so 0 <= 0 adds
                        // a footer and scrolling can ask for page 1. If results are null, the list
                        // stays empty with no footer.
                        if (currentPage <= TOTAL_PAGES) mAdapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network failure only stops the spinner; the list stays empty until the next
                // refresh or connectivity change.
                t.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    /**
     * Returns null when the body is null, when decryption or parsing throws, or when the parsed
     * object is null. A null inner list throws at size() and is caught, so null comes back then
     * too.
     */
    private List<LatestResponse> fetchResults(Response<CommonPojoForDecryption> response) {
        List<LatestResponse> latestResponseslist = null;
        try {
            if (response.body() != null) {
                CommonPojoForDecryption commonPojoForDecryption = response.body();

                LatestListOfArticles articles = GsonCall.getGsonInstance().fromJson(
                        DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), LatestListOfArticles.class);

                Log.d("Latest Response", GsonCall.getGsonInstance().toJson(articles));
                if (articles != null) {
                    latestResponseslist=articles.getResponse() ;
                    listCount = articles.getResponse().size();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return latestResponseslist;
    }

    /**
     * Loads the page currentPage points at, which loadMoreItems has already advanced.
     */
    private void loadNextPage() {
        Log.d("ContentValues", "loadNextPage: " + currentPage);
        Call<CommonPojoForDecryption> call = call();
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The footer is removed and isLoading cleared before parsing, so an unreadable
                // reply still ends the loading state.
                mAdapter.removeLoadingFooter();
                isLoading = false;
                List<LatestResponse> results = fetchResults(response);
                if (results != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    mAdapter.addAll(results);
                    // Once currentPage passes 0, it never equals TOTAL_PAGES again, so a footer is
                    // added after every page. An empty page is the last one.
                    if (currentPage != TOTAL_PAGES) mAdapter.addLoadingFooter();
                    else isLastPage = true;
                    // An empty page marks the end even if a footer was just added above.
                    if (results.isEmpty()) isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

                // Only while still online does a failure restart from the first page through
                // showToast, which clears the list. Offline, nothing is done here.
                if (CheckNetwork.isConnected()){
                    boolean isConnected = CheckNetwork.isConnected();
                    showToast(isConnected);
                }
            }
        });

    }

    /**
     * Reads currentPage, str_deviceid and token_str at call time, so initViews must have run
     * first.
     */
    private Call<CommonPojoForDecryption> call() {
        Map<String, String> params = new HashMap<>();
        params.put("api-key","vikatan");
        params.put("Content-Type","application/json");
        params.put("device_id",str_deviceid);

        return movieService.LatestActicleLists(params,currentPage, token_str);
    }

    /**
     * Called through the application-wide listener registered in onResume; it takes the same path
     * as a manual check.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);

    }

    /**
     * Anchored to the activity's content view, so getActivity() must be non-null; the 3000 ms from
     * setDuration replaces LENGTH_LONG.
     */
    public void bottomSnackbar() {

        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();

    }

    /**
     * Top-of-screen variant with a black background.
     */
    public void snackbar(String msg)
    {
        TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), msg, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    /**
     * Looks up the views and sets the listeners on each show, reusing the dialog built in
     * onCreateView.
     */
    private void Dialogbox() {
        TextView offline_mode_textview = (TextView) offline_dialog.findViewById(R.id.offline_mode);
        TextView offline_main_textview = (TextView) offline_dialog.findViewById(R.id.offline_main_text);
        TextView offline_sub_textview = (TextView) offline_dialog.findViewById(R.id.offline_subtext);
        offline_mode_textview.setTypeface(VikatanApplication.bold);
        offline_main_textview.setTypeface(VikatanApplication.bold);
        offline_sub_textview.setTypeface(VikatanApplication.normal);
        offline_mode_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offline option dismisses the dialog, stores "offline" as the page, then
                // opens MyArticleActivity with a slide transition.
                offline_dialog.dismiss();
                myPreference.setPage("offline");
                Intent intent = new Intent(getContext(), MyArticleActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
            }
        });
        offline_dialog.show();
        // Touches outside do not close the dialog, so it leaves only by the offline option, Back,
        // or a later connected showToast.
        offline_dialog.setCanceledOnTouchOutside(false);
        offline_dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {


                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back key closes the dialog; every key is consumed
                    dialog.dismiss();

                }
                // Returning true for every key keeps any key from reaching the activity while the
                // dialog is shown.
                return true;
            }
        });

    }
}
