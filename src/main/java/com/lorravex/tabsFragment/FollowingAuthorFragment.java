/*
 * Shows the authors the user follows in a paged, pull-to-refresh RecyclerView. Every resume,
 * pull-to-refresh and local "FollowingAuthorFragmentRefresh" broadcast calls Initialization, which
 * reinstalls the pagination scroll listener, creates the Retrofit service and, when online, resets
 * paging to page 0 and loads the first page. Scrolling triggers loadMoreItems, which moves
 * currentPage on and after 500 ms loads the next page; because call() builds each request from
 * currentPage, the page number must change before the request is built and is rolled back on
 * failure. Both loaders decrypt through fetchResults, set each author's clicked flag from its
 * follow value and add or remove a loading footer in the adapter. While resumed the fragment is
 * the connectivity listener and a broadcast receiver, and onPause removes both.
 */
package com.lorravex.tabsFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.adapter.FollowingAuthorTabFragmentAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.FollowingPojo.FollowingAuthorListResponse;
import com.lorravex.retrofitPojos.FollowingPojo.FollowingPojo;
import com.lorravex.retrofitPojos.foryou_pojos.Metadata;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingAuthorFragment extends Fragment implements CheckNetwork.ConnectivityReceiverListener
{
    /**
     * Shows the authors followed by the user in a Recycler View using infinite scroll.
     */

    View root_view;
    private RecyclerView popular_author_recycler;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView all_author_first_textview, all_author_second_textview;
    /**
     * all_author_no_tag_found is made visible when the list is empty, and
     * all_author_no_tag_found_layout when it has authors.
     */
    LinearLayout all_author_no_tag_found, all_author_no_tag_found_layout;

    FollowingPojo allAuthorPojo;
    private List<FollowingAuthorListResponse> allAuthorPojoResponseList;
    FollowingAuthorTabFragmentAdapter allAuthorTabFragmentAdapter;


    /**
     * Page index sent for the first request; showToast resets currentPage to it before each
     * first-page load.
     */
    private static final int PAGE_START = 0;
    /**
     * Set true when loadMoreItems starts a next-page load and back to false when that load ends or
     * is abandoned; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Compared with currentPage to decide whether another page may follow; this class never
     * assigns it, so it stays 0.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    /**
     * Size of the last parsed page, set in fetchResults; being static, it is shared by every
     * instance and readable from other classes.
     */
    public static int listCount;

    private AppInterface movieService;
    String str_token;
    String deviceid;
    String userid_str;
    Sharedpreference myPreference;

    Metadata metadata;
    LinearLayoutManager mLayoutManager;
    private String TAG = FollowingAuthorFragment.class.getSimpleName();

    /**
     * Created afresh in each onResume and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {


        // attachToRoot false: the fragment manager attaches the returned view.
        root_view = inflater.inflate(R.layout.all_authors_tab_fragment, container, false);

        popular_author_recycler = (RecyclerView) root_view.findViewById(R.id.following_author_recycler);
        swipeRefreshLayout = (SwipeRefreshLayout) root_view.findViewById(R.id.all_author_swipe_refresh_layout);
        all_author_first_textview = (TextView) root_view.findViewById(R.id.all_author_first_textview);
        all_author_second_textview = (TextView) root_view.findViewById(R.id.all_author_second_textview);

        all_author_first_textview.setTypeface(VikatanApplication.bold);
        all_author_second_textview.setTypeface(VikatanApplication.normal);
        all_author_no_tag_found = (LinearLayout) root_view.findViewById(R.id.all_author_gone_layout);
        all_author_no_tag_found_layout = (LinearLayout) root_view.findViewById(R.id.all_author_gone_first_layout);

        myPreference = new Sharedpreference(getActivity());
        str_token = myPreference.getToken();
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();

        // The adapter also receives the root view.
        allAuthorTabFragmentAdapter = new FollowingAuthorTabFragmentAdapter(getActivity(),root_view);
        allAuthorPojoResponseList = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        popular_author_recycler.setLayoutManager(mLayoutManager);
        popular_author_recycler.setItemAnimator(new DefaultItemAnimator());
        popular_author_recycler.getRecycledViewPool().clear();
        // The adapter is set once here; later loads only clear and fill it.
        popular_author_recycler.setAdapter(allAuthorTabFragmentAdapter);



        return root_view;

    }

    /**
     * Needs onCreateView to have run, since it uses the recycler view and mLayoutManager; it can
     * run many times, so old scroll listeners are cleared before a new one is added.
     */
    private void Initialization()
    {
        popular_author_recycler.getRecycledViewPool().clear();
        // A cache this large keeps rows scrolled off screen in the view cache instead of handing
        // them back to the pool.
        popular_author_recycler.setItemViewCacheSize((1000000000));

        popular_author_recycler.clearOnScrollListeners();
        popular_author_recycler.addOnScrollListener(new PaginationScrollListener(mLayoutManager)
        {
            @Override
            protected void loadMoreItems()
            {
                System.out.println("came to loadMoreItems ::" + currentPage);
                // The page number is raised before the delayed load so call() asks for the new
                // page; for example, page 0 becomes 1.
                isLoading = true;
                    currentPage += 1;

                    // A Handler created on the main thread posts the load 500 ms later on that
                    // thread.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (CheckNetwork.isConnected())
                            {
                                loadNextPage();
                                System.out.println("came  addOnScrollListener");
                            } else
                            {
                                // Offline: the increment is undone and isLoading cleared, so a
                                // later scroll asks for the same page again.
                                currentPage -= 1;
                                isLoading = false;
                                bottomSnackbar();

                            }
                        }
                    }, 500);
            }

            @Override
            public int getTotalPageCount()
            {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage()
            {
                return isLastPage;
            }

            @Override
            public boolean isLoading()
            {
                return isLoading;
            }
        });
        // Created before checkConnection, because the first-page load builds its request from
        // movieService.
        movieService = AppClient.getClient().create(AppInterface.class);
        checkConnection();


    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Null only if onResume never ran, as the receiver is only created there.
        if (mRegistrationBroadcastReceiver != null)
        {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        }
        VikatanApplication.getInstance().setConnectivityListener(null);

    }

    @Override
    public void onResume()
    {
        super.onResume();

        System.out.println("onResume");
        // Running Initialization on every resume reloads page 0 each time the fragment returns to
        // the foreground.
        Initialization();
        swipeRefreshLayout.setRefreshing(false);
        //when pull to refresh we update the data and animate the progress_spinner
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {

                // Pull-to-refresh waits 1000 ms and then restarts from page 0; showToast turns the
                // spinner on or off from there.
                new Handler().postDelayed(new Runnable()
                {
                        @Override
                        public void run()
                        {
                        Initialization();
                        }
                    }, 1000);

            }
        });




        mRegistrationBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Only the refresh action restarts the list from the first page.
                if (intent.getAction().equals("FollowingAuthorFragmentRefresh"))
                {

                    Initialization();


                }
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("FollowingAuthorFragmentRefresh"));


        // register connection status listener
        VikatanApplication.getInstance().setConnectivityListener(this);


    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        showToast(isConnected);
    }

    //method to check the internet is available or not.
    private void checkConnection()
    {
        // Reads the current network state and handles it the same way as a change notification.
        showToast(CheckNetwork.isConnected());
    }

    //method to notify the user about the internet status and also
    // when the internet is back we load the fresh response form the server.
    private void showToast(boolean isConnected)
    {
        if (isConnected)
        {
            System.out.println("came  showToast");
            // Paging is reset before loadFirstPage because call() reads currentPage when it builds
            // the request.
            currentPage = PAGE_START;
            isLoading = false;
            isLastPage = false;

            loadFirstPage();

            // The spinner stays on until onResponse or onFailure turns it off.
            swipeRefreshLayout.setRefreshing(true);
        } else
        {
            swipeRefreshLayout.setRefreshing(false);
            bottomSnackbar();
        }

    }


    // method to get the first set of list from the server.
    private void loadFirstPage()

    {
        System.out.println("came  loadFirstPage");
        call().enqueue(new Callback<CommonPojoForDecryption>()
        {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response)
            {
                swipeRefreshLayout.setRefreshing(false);
                try
                {
                    if (response.body() != null)
                    {

                        // Clearing before adding makes a reload replace the list instead of
                        // appending to it.
                        allAuthorTabFragmentAdapter.clear();
                        // adding the fetched authors to the recycler view adapter.
                        List<FollowingAuthorListResponse> followingAuthorResponse = fetchResults(response);
                        // fetchResults returns null when parsing fails, and the check below
                        // skips that.
                        if (followingAuthorResponse != null)
                        {
                            swipeRefreshLayout.setRefreshing(false);


                            // Authors are added first, and their clicked flags are set in the loop
                            // after.
                            allAuthorTabFragmentAdapter.addAll(followingAuthorResponse);
                            //marks each author as clicked or not from its follow status.
                            for (int i = 0; i < followingAuthorResponse.size(); i++)
                            {
                                //if Follow is 0 means FOLLOW VISIBLE
                                // if Follow is 1 means UNFOLLOW VISIBLE
                                if (followingAuthorResponse.get(i).getFollow() == 0)
                                {
                                    followingAuthorResponse.get(i).setClicked(false);
                                } else
                                {
                                    followingAuthorResponse.get(i).setClicked(true);
                                }

                            }


                            // if no author followed by user then we show the message.
                            if ((followingAuthorResponse.size() == 0))
                            {
                                // With no followed authors, only the empty-state message is
                                // visible.
                                all_author_no_tag_found.setVisibility(View.VISIBLE);
                                all_author_no_tag_found_layout.setVisibility(View.GONE);

                            } else
                            {
                                all_author_no_tag_found.setVisibility(View.GONE);
                                all_author_no_tag_found_layout.setVisibility(View.VISIBLE);

                            }
                            // After a reset, currentPage is 0 and TOTAL_PAGES is 0, so 0 <= 0 adds
                            // the footer and isLastPage stays false.
                            if (currentPage <= TOTAL_PAGES)
                            {
                                allAuthorTabFragmentAdapter.addLoadingFooter();


                            } else
                            {
                                isLastPage = true;
                            }
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t)
            {
                swipeRefreshLayout.setRefreshing(false);
                // isAdded guards the snackbar, which needs getActivity, when the reply arrives
                // after the fragment has been detached.
                if (isAdded()) bottomSnackbar();
            }
        });
    }


    // method to decrypt the server response and return the author list from it.
    private List<FollowingAuthorListResponse> fetchResults(Response<CommonPojoForDecryption> response)
    {
        // Reset first so a failed parse returns null instead of the previous page.
        allAuthorPojo = null;
        if (response.body() != null)
        {
            try
            {
                CommonPojoForDecryption commonPojoForDecryption = response.body();
                // The encrypted response string is decrypted and parsed by Gson into
                // FollowingPojo.
                allAuthorPojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), FollowingPojo.class);
                Log.d("Bundle Response", GsonCall.getGsonInstance().toJson(allAuthorPojo));
                allAuthorPojoResponseList = allAuthorPojo.getResponse();

                // Records the count of authors on this page, for example 10 for a page of ten.
                listCount = allAuthorPojo.getResponse().size();
                System.out.println("Count: " + listCount);


            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Reached even when parsing failed, which leaves allAuthorPojo null; null is then
        // returned to the caller.
        return allAuthorPojo != null ? allAuthorPojo.getResponse() : null;

    }

    //method to load the next set of list from the server.
    private void loadNextPage()
    {

        // Uses the currentPage already raised by loadMoreItems.
        call().enqueue(new Callback<CommonPojoForDecryption>()
        {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response)
            {

                try
                {
                    // The footer comes off and isLoading is cleared before the new authors are
                    // added.
                    allAuthorTabFragmentAdapter.removeLoadingFooter();
                    isLoading = false;
                    // adding the fetched authors to the recycler view adapter.
                    List<FollowingAuthorListResponse> allAuthorResponse = fetchResults(response);
                    for (int i = 0; i < allAuthorResponse.size(); i++)
                    {
                        // A follow value of 1 marks the author as clicked; any other value marks
                        // it unclicked.
                        if (allAuthorResponse.get(i).getFollow() == 1)
                        {


                            allAuthorResponse.get(i).setClicked(true);
                        } else
                        {


                            allAuthorResponse.get(i).setClicked(false);
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    // For example, page 1 with 10 authors: 1 != 0 and the page is not empty, so a
                    // new footer is added; an empty page sets isLastPage instead.
                    allAuthorTabFragmentAdapter.addAll(allAuthorResponse);

                    // The footer and isLastPage depend on comparing currentPage with
                    // TOTAL_PAGES and on whether the page came back empty.
                    if (currentPage != TOTAL_PAGES && !allAuthorResponse.isEmpty()) allAuthorTabFragmentAdapter.addLoadingFooter();
                    else isLastPage = true;
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t)
            {
                // The footer stays; the retried page removes it before adding its authors.
                isLoading = false;
                // Undoes the increment from loadMoreItems so the next load requests the same page
                // again.
                currentPage -= 1;
            }
        });
    }


    /**
     * Builds a new request from the current fields each time, so currentPage must already hold the
     * wanted page when this is called.
     */
    private Call<CommonPojoForDecryption> call()
    {
        Map<String, String> map = new HashMap<>();
        map.put("api-key", "vikatan");
        map.put("Content-Type", "application/json");
        // deviceid comes from preferences in onCreateView, along with userid_str below.
        map.put("device_id", deviceid);


        return movieService.getAllFollowingAuthorList(map, userid_str, currentPage, myPreference.getToken());
    }


    /**
     * Method to show the snack bar when there is no internet connection.
     */
    public void bottomSnackbar()
    {
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        // 3000 ms replaces the LENGTH_LONG given to make.
        snackbar.setDuration(3000);


        // The support design library's snackbar_text id exposes the message view so it can be
        // shown white with the app font.
        TextView txtv = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        txtv.setTypeface(VikatanApplication.normal);


        snackbar.show();
    }
}
