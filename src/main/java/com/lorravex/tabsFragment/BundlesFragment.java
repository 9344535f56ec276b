/*
 * Shows a paged, pull-to-refresh list of bundles fetched from a Retrofit endpoint whose body
 * carries an encrypted string. onCreateView finds the views and calls Initialization, which wires
 * the RecyclerView, the paging listener and a scroll-percentage tracker, then runs
 * checkConnection. Every first-page load goes through showToast, which clears the adapter and,
 * when online, resets paging state and calls loadFirstPage; scrolling near the end calls
 * loadNextPage. Both loaders build requests with call() and decode them with fetchResults, sharing
 * currentPage, isLoading and the static listCount. Connectivity callbacks arrive only between
 * onResume and onPause, and bus results only between onStart and onStop.
 */
package com.lorravex.tabsFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.ActivityResultBus;
import com.lorravex.Utills.ActivityResultEvent;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.adapter.BundleAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bundle.BundlePojoClass;
import com.lorravex.retrofitPojos.bundle.BundleResponseClass;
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

public class BundlesFragment extends Fragment implements CheckNetwork.ConnectivityReceiverListener {

    /**
     * Page number for the first request; showToast puts currentPage back to it before every
     * first-page load.
     */
    private static final int PAGE_START = 0;
    /**
     * Set when the paging callback asks for more and cleared when a next-page response arrives or
     * the device is found offline; the paging listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set only when a response finds currentPage past TOTAL_PAGES (first page) or equal to it
     * (later pages); nothing in this class clears it.
     */
    private boolean isLastPage = false;
    /**
     * Never reassigned in this class, so it stays 0: the first page (0 <= 0) always gets a loading
     * footer, and later pages, numbered from 1, never equal it.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    List<BundleResponseClass> bundleResponseClasses;
    /**
     * Size of the last parsed page, written by fetchResults. It is static, so all instances share
     * it; loadMoreItems requests another page only when it is exactly 10.
     */
    public static int listCount;
    Context context;
    BundlePojoClass bundlePojoClass;
    RecyclerView recyclerView;
    BundleAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppInterface movieService;
    String token_str,str_userid,str_deviceid;
    Sharedpreference myPreference;
    LinearLayoutManager linearLayoutManager;
    /**
     * Built once in Initialization; showToast dismisses it when online, and Dialogbox styles and
     * shows it.
     */
    Dialog offline_dialog;
    TextView bundle_article_first_textview,bundle_article_second_textview;
    int positionIndex;
    LinearLayout bundle_article_layout;
    int topView;
    Metadata metadata;
    /**
     * Request code that onActivityResult handles itself; any other code goes to the superclass.
     */
    private final int SECOND_ACTIVITY_RESULT_CODE = 111;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate( R.layout.bundle_fragment, container, false);

        recyclerView = v.findViewById( R.id.bundle_recyclerview );
        bundle_article_first_textview=(TextView)v.findViewById(R.id.bundle_article_first_textview);
        bundle_article_second_textview=(TextView)v.findViewById(R.id.bundle_article_second_textview);
        bundle_article_layout=(LinearLayout)v.findViewById(R.id.bundle_article_layout) ;
        swipeRefreshLayout = (SwipeRefreshLayout)v. findViewById(R.id.bundle_swipe_refresh_layout );

        bundle_article_first_textview.setTypeface(VikatanApplication.bold);
        bundle_article_second_textview.setTypeface(VikatanApplication.normal);
        // Runs only after the views are found, because it configures recyclerView and, through
        // checkConnection, may start a request that updates swipeRefreshLayout.
        Initialization();
        return v;
    }

    private void Initialization() {

        // Token and device id are read once here; call() puts them into every request, so they
        // must be set before checkConnection runs at the end of this method.
        myPreference= new Sharedpreference( getActivity());
        token_str = myPreference.getToken();
        str_deviceid = myPreference.getDeviceId();
        str_userid=myPreference.getUserId();
        offline_dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        offline_dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        offline_dialog.setContentView(R.layout.myarticle_offline_dialog);
        mAdapter = new BundleAdapter( getActivity()  );
        linearLayoutManager = new LinearLayoutManager( getActivity(),LinearLayoutManager.VERTICAL,false );
        recyclerView.setLayoutManager( linearLayoutManager );
        recyclerView.setItemAnimator( new DefaultItemAnimator() );
        recyclerView.setAdapter( mAdapter );
        recyclerView.addOnScrollListener( new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page is advanced even when no request follows. If listCount is not 10,
                // isLoading stays true, so the pagination listener will not call this method again
                // until a first-page reload resets currentPage and isLoading.
                currentPage += 1;
                // only ask for the next page when the last response held 10 items
                if(listCount==10)
                {
                    // After one second the connection is checked again: when online the next page
                    // loads; otherwise the page increment and the loading flag are undone, so the
                    // same page is asked for next time, and a snackbar is shown.
                    new Handler().postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            if(CheckNetwork.isConnected())
                            {
                                loadNextPage();
                            }
                            else
                            {
                                currentPage -= 1;
                                isLoading = false;
                                bottomSnackbar();
                            }
                        }
                    }, 1000 );
                }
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


        } );
        // Set alongside the paging listener added above; it only records how far the list is
        // scrolled.
        recyclerView.setOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy );

                int offset = recyclerView.computeVerticalScrollOffset();
                int extent = recyclerView.computeVerticalScrollExtent();
                int range = recyclerView.computeVerticalScrollRange();

                // Share of the scrollable distance covered: offset 300, extent 1000 and range 1600
                // give 100*300/600 = 50. When the content fits on screen, range - extent is 0;
                // with offset 0 the double division gives NaN, which casts to 0.
                int overallXScroll = (int) (100.0 * offset / (float) (range - extent));

                myPreference.setBundlePreviousPercetage(String.valueOf( overallXScroll ) );
                Log.i("check", "overall Bundle X  = " +myPreference.getBundlePreviousPercetage());

            }
        } );


        // Created before checkConnection, because the first load uses it through call().
        movieService = AppClient.getClient().create( AppInterface.class );
        checkConnection();

    }

    @Override
    public void onResume() {
        super.onResume();
        swipeRefreshLayout.setRefreshing( false );
        swipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull waits one second, empties the list and reloads from the first page when
                // online; offline, showToast only stops the spinner.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.clear();
                        showToast( CheckNetwork.isConnected());
                    }
                }, 1000 );
            }
        } );
        VikatanApplication.getInstance().setConnectivityListener( this );
    }

    @Override
    public void onPause() {
        super.onPause();
        VikatanApplication.getInstance().setConnectivityListener( null );
    }

    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast( isConnected );
    }
    /**
     * Single reload path for start, refresh and connectivity changes. The adapter is cleared even
     * when offline, so losing the connection leaves an empty list.
     */
    private void showToast(boolean isConnected) {

        mAdapter.clear();
        if (isConnected) {
            // Paging state is reset before loadFirstPage, because call() reads currentPage when it
            // builds the request.
            this.currentPage   = PAGE_START;
            isLoading = false;
            loadFirstPage();
            // The spinner is switched on after enqueue; the callback, delivered later on the main
            // thread, switches it off.
            swipeRefreshLayout.setRefreshing( true );
            offline_dialog.dismiss();

        } else {
            swipeRefreshLayout.setRefreshing( false );
        }

    }

    private void loadFirstPage() {
        Log.d( ContentValues.TAG, "loadFirstPage: ");
        Call<CommonPojoForDecryption> call = call();

        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                // A null body, such as on an HTTP error, stops the spinner and leaves the list
                // empty.
                swipeRefreshLayout.setRefreshing( false );
                if(response.body()!=null)
                {
                    mAdapter.clear();
                    List<BundleResponseClass> mc = fetchResults(response);
                    // fetchResults returns an empty list when decryption or parsing fails.
                    if(mc.size()==0)
                    {
                        bundle_article_layout.setVisibility( View.VISIBLE);
                        recyclerView.setVisibility( View.GONE );
                    }
                    else
                    {
                        bundle_article_layout.setVisibility( View.GONE);
                        recyclerView.setVisibility( View.VISIBLE );
                    }
                    mAdapter.addAll( mc );

                    // With TOTAL_PAGES at 0 and currentPage reset to 0, this adds the loading
                    // footer even when the page came back empty.
                    if(currentPage <= TOTAL_PAGES) mAdapter.addLoadingFooter();
                    else isLastPage = true;

                }


            }
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Network or conversion failures only stop the spinner; the list stays as
                // showToast left it, which is empty.
                t.printStackTrace();
                swipeRefreshLayout.setRefreshing( false );
            }
        });

    }

    /**
     * Decrypts the body's response string, parses it as BundlePojoClass, and updates listCount. It
     * returns an empty list on a null body, a null parse result, or any exception.
     */
    private List<BundleResponseClass> fetchResults(Response<CommonPojoForDecryption> response) {
        List<BundleResponseClass> list=new ArrayList<>();
        if(response.body()!=null) {

            try {
                CommonPojoForDecryption commonPojoForDecryption = (CommonPojoForDecryption) response.body();
                String decrytRawResponse = DecryptionAlgorithm.decryptResponse( commonPojoForDecryption.getResponse() );
                BundlePojoClass bundlePojo = GsonCall.getGsonInstance().fromJson( decrytRawResponse, BundlePojoClass.class );
                // Logs the parsed object serialized back to JSON, not the raw decrypted text.
                Log.d("Bundle Response",GsonCall.getGsonInstance().toJson(bundlePojo));


                if (bundlePojo != null) {
                    list=bundlePojo.getResponse();
                    // listCount changes only on a successful parse, so a failed page leaves the
                    // previous count in place.
                    listCount = bundlePojo.getResponse().size();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return list;

    }

    private void loadNextPage() {
        Log.d(ContentValues.TAG, "loadNextPage: " + currentPage);
        Call<CommonPojoForDecryption>call = call();
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The footer is removed before the new items are appended, and isLoading is
                // cleared before parsing, so every response clears it, even an empty one.
                mAdapter.removeLoadingFooter();
                isLoading = false;

                List<BundleResponseClass> mc = fetchResults(response);
                swipeRefreshLayout.setRefreshing( false );
                mAdapter.addAll(mc);

                // currentPage is at least 1 here and TOTAL_PAGES is 0, so the footer is re-added
                // after every page.
                if (currentPage != TOTAL_PAGES) mAdapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // When online, a failure reloads the whole list from page 0 through showToast;
                // when offline nothing is reset, so isLoading stays true and the footer stays
                // until showToast runs again.
                if(CheckNetwork.isConnected())
                {
                    showToast(CheckNetwork.isConnected());
                }
            }
        });
    }
    /**
     * Headers are built fresh for each request, and the page number and token are read at call
     * time, so currentPage must already hold the wanted page.
     */
    private Call<CommonPojoForDecryption> call() {
        Map<String, String> headers = new HashMap<>();
        headers.put( "api-key", "vikatan" );
        headers.put( "Content-Type", "application/json" );
        headers.put( "device_id", str_deviceid );
        return movieService.Bundlelist(headers,currentPage,token_str);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        showToast( isConnected );
    }



    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is registered only while started, so results posted while this fragment
        // is stopped do not reach it.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }


    /**
     * Receives activity results posted on the bus and forwards them to onActivityResult
     */
    private Object mActivityResultSubscriber = new Object() {
        // Otto invokes this for each ActivityResultEvent posted while registered; the event is
        // replayed through onActivityResult.
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case SECOND_ACTIVITY_RESULT_CODE:
                // For this code only a result other than RESULT_OK is logged; RESULT_OK does
                // nothing.
                if (resultCode != Activity.RESULT_OK) {
                    System.out.println("Checking 2 :Not Working ");
                }
                break;

            default:
                super.onActivityResult( requestCode, resultCode, data );
        }
    }

    /**
     * Needs an attached fragment, since both the content view and the colour come from
     * getActivity(); setDuration(3000) replaces LENGTH_LONG.
     */
    public void bottomSnackbar(){
        Snackbar snackbar=Snackbar.make(getActivity().findViewById(android.R.id.content),"No Internet Connection...",Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        txtv.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    public void snackbar(String message){
        TSnackbar snackbar=TSnackbar.make(getActivity().findViewById(android.R.id.content),message,TSnackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(Color.BLACK);
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        txtv.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    /**
     * Styles the dialog text and makes the offline-mode text mark the page as offline and open
     * MyArticleActivity; it then shows the dialog and registers its listeners.
     */
    private void Dialogbox() {
        TextView tv_Mode = (TextView) offline_dialog.findViewById( R.id.offline_mode );
        TextView tv_MainText = (TextView) offline_dialog.findViewById( R.id.offline_main_text );
        TextView tv_SubText = (TextView) offline_dialog.findViewById( R.id.offline_subtext );

        tv_Mode.setTypeface( VikatanApplication.bold );
        tv_MainText.setTypeface( VikatanApplication.bold );
        tv_SubText.setTypeface( VikatanApplication.normal );

        tv_Mode.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offline_dialog.dismiss();
                myPreference.setPage( "offline" );

                Intent myarticle_intent= new Intent( getContext(), MyArticleActivity.class );
                startActivity( myarticle_intent );
                getActivity().overridePendingTransition(R.anim.righttoleft,R.anim.slide_out_left);
            }
        } );

        offline_dialog.show();
        offline_dialog.setCanceledOnTouchOutside( false );
        // Returning true consumes every key while the dialog is open; back dismisses it, and
        // touches outside it do not.
        offline_dialog.setOnKeyListener( new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                return true;
            }
        } );
    }



}
