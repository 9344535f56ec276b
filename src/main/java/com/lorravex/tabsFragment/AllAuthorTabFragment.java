/*
 * Shows a paged list of authors in a RecyclerView, fetching each page from the server and
 * decrypting it before display. Every onResume rebuilds the adapter and scroll listener through
 * Initialization, then reloads from page 0 when online or shows a no-connection snackbar when
 * offline; the swipe refresh, the local refresh broadcast and connectivity changes lead to the
 * same reload. The scroll listener's loadMoreItems raises currentPage and, when the last page held
 * 10 authors, fetches and appends the next page after a one second delay. The fields currentPage,
 * isLoading and isLastPage and the static listCounts carry paging state between these callbacks.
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
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.adapter.AllAuthorTabFragmentAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.AllAuthorPojo.AllAuthorPojo;
import com.lorravex.retrofitPojos.AllAuthorPojo.AllAuthorPojoResponse;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.foryou_pojos.Metadata;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllAuthorTabFragment extends Fragment implements CheckNetwork.ConnectivityReceiverListener {

    private String TAG = "AllAuthorTabFragment";
    private RecyclerView popular_author_recycler;
    /**
     * Pages are numbered from 0, so the first request sends page "0".
     */
    private static final int PAGE_START = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Compared with currentPage to choose between adding a loading footer and marking the last
     * page; it starts at 0.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    /**
     * Static, so it is shared by all instances: the number of authors in the most recently parsed
     * page, which gates whether scrolling fetches another page.
     */
    public static int listCounts;
    private AppInterface movieService;
    AllAuthorPojo allAuthorPojo;
    private List<AllAuthorPojoResponse> allAuthorPojoResponseList, tempList;
    AllAuthorTabFragmentAdapter allAuthorTabFragmentAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager mLayoutManager;
    View root_view;
    String userid_str, deviceid;
    String str_token;
    Sharedpreference myPreference;
    Metadata metadata;
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.all_authors_tab_fragment, container, false);
        // The token, device id and user id are read once per view creation, though call() still
        // reads the token afresh on each request.
        myPreference = new Sharedpreference(getActivity());
        str_token = myPreference.getToken();
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();

        popular_author_recycler = (RecyclerView) root_view.findViewById(R.id.following_author_recycler);
        swipeRefreshLayout = (SwipeRefreshLayout) root_view.findViewById(R.id.all_author_swipe_refresh_layout);
        return root_view;
    }

    /**
     * Runs on every resume and on each refresh broadcast: it replaces the adapter, attaches a
     * scroll listener and creates the service client, then triggers a reload through
     * checkConnection.
     */
    private void Initialization() {
        System.out.println(" came AllAuthorTabFragment Initialization");
        allAuthorTabFragmentAdapter = new AllAuthorTabFragmentAdapter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        popular_author_recycler.setLayoutManager(mLayoutManager);
        popular_author_recycler.setItemAnimator(new DefaultItemAnimator());
        popular_author_recycler.getRecycledViewPool().clear();
        popular_author_recycler.setAdapter(allAuthorTabFragmentAdapter);

        popular_author_recycler.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                System.out.println("came to loadMoreItems ::" + currentPage);
                // The listener sees this flag through isLoading() while the delayed page request
                // is pending.
                isLoading = true;
                currentPage = currentPage + 1;
                // A further page is requested only when the last parsed page held exactly 10
                // authors; a page of 7, for example, leaves this branch untaken.
                if (listCounts == 10) {

                    // currentPage has already been incremented, so it is stepped back when no
                    // fetch follows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CheckNetwork.isConnected()) {
                                loadNextPage();
                            } else {
                                currentPage -= 1;
                                isLoading = false;
                                bottomSnackbar();
                            }
                        }
                    }, 1000);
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
        });
        movieService = AppClient.getClient().create(AppInterface.class);
        checkConnection();
    }

    @Override
    public void onResume() {
        super.onResume();
        Initialization();
        // A pull first waits one second, then clears the list and either reloads from page 0 if
        // connected or shows the snackbar.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        allAuthorTabFragmentAdapter.clear();
                        showToast(CheckNetwork.isConnected());
                    }
                }, 1000);
            }
        });

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any refresh broadcast rebuilds the list from scratch by rerunning
                // Initialization.
                if (intent.getAction().equals("AllAuthorTabFragmentRefresh")) {
                    Initialization();
                }
            }
        };
        // A new receiver is registered on every resume and unregistered in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("AllAuthorTabFragmentRefresh"));
        // Connectivity changes reach onNetworkConnectionChanged only between this call and the
        // reset to null in onPause.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        VikatanApplication.getInstance().setConnectivityListener(null);
    }

    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * Always empties the adapter first; when connected it resets paging to page 0, starts the
     * first-page request and shows the refresh spinner, otherwise it stops the spinner and shows
     * the snackbar.
     */
    private void showToast(boolean isConnected) {
        allAuthorTabFragmentAdapter.clear();
        if (isConnected) {
            currentPage = PAGE_START;
            isLoading = false;
            loadFirstPage();
            swipeRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            bottomSnackbar();
        }
    }

    // Loads the first page of authors
    private void loadFirstPage() {
        System.out.println(TAG + " loadFirstPage");
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The spinner stops on every reply, also one that can't be read.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (response.body() != null) {
                        allAuthorTabFragmentAdapter.clear();
                        List<AllAuthorPojoResponse> results = fetchResults(response);

                        for (int i = 0; i < results.size(); i++) {
                            // A follow value of 0 marks the author as not followed; any other
                            // value marks it as followed.
                            if (results.get(i).getFollow().intValue() == 0) {
                                results.get(i).setClicked(false);
                            } else {
                                results.get(i).setClicked(true);
                            }
                        }

                        allAuthorTabFragmentAdapter.addAll(results);
                        // With TOTAL_PAGES at 0, the first page (currentPage 0) satisfies 0 <= 0,
                        // so a loading footer is added and isLastPage stays false.
                        if (currentPage <= TOTAL_PAGES) allAuthorTabFragmentAdapter.addLoadingFooter();
                        else isLastPage = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable throwable) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    // Decrypts the response and returns the author list
    private List<AllAuthorPojoResponse> fetchResults(Response<CommonPojoForDecryption> response) {
        // Reset first, so if the body is null or decryption or parsing fails, the return below
        // dereferences null and throws a NullPointerException, which the callers' catch blocks
        // absorb.
        allAuthorPojo = null;
        if (response.body() != null) {
            try {
                CommonPojoForDecryption decryption = response.body();
                // The body's response string is decrypted, then parsed by Gson into AllAuthorPojo.
                allAuthorPojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(decryption.getResponse()), AllAuthorPojo.class);
                Log.d("Bundle Response", GsonCall.getGsonInstance().toJson(allAuthorPojo));
                allAuthorPojoResponseList = allAuthorPojo.getResponse();
                // Updates the shared listCounts that loadMoreItems checks before fetching the next
                // page.
                listCounts = allAuthorPojo.getResponse().size();
                System.out.println(TAG + " listCounts :: " + listCounts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allAuthorPojo.getResponse();
    }

    // Loads the next page when the list is scrolled
    private void loadNextPage() {
        System.out.println(TAG + " loadNextPage");
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    // The footer added after the previous page is removed before new results are
                    // appended, and isLoading is cleared for the scroll listener.
                    allAuthorTabFragmentAdapter.removeLoadingFooter();
                    isLoading = false;
                    List<AllAuthorPojoResponse> results = fetchResults(response);

                    for (int i = 0; i < results.size(); i++) {
                        // Here only a follow value of 1 marks an author as followed; any other
                        // value, for example 2, leaves it unfollowed.
                        if (results.get(i).getFollow().intValue() == 1) {
                            results.get(i).setClicked(true);
                        } else {
                            results.get(i).setClicked(false);
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    allAuthorTabFragmentAdapter.addAll(results);
                    // With TOTAL_PAGES at 0, any page from 1 upward differs from it, so a new
                    // footer is added; isLastPage is set only when currentPage equals TOTAL_PAGES.
                    if (currentPage != TOTAL_PAGES) allAuthorTabFragmentAdapter.addLoadingFooter();
                    else isLastPage = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable throwable) {
                // When still connected, a failed page triggers a full reload from page 0; when
                // offline it shows a short "Server Problem" toast.
                if (CheckNetwork.isConnected()) {
                    showToast(CheckNetwork.isConnected());
                } else {
                    Toast.makeText(getActivity(), "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Builds the all-author list request for the current page
    private Call<CommonPojoForDecryption> call() {
        // These entries go to getAllAuthorList as the request map, while the user id, the page
        // number as a string and the currently stored token are passed separately.
        Map<String, String> params = new HashMap<String, String>();
        params.put("api-key", "vikatan");
        params.put("Content-Type", "application/json");
        params.put("device_id", deviceid);
        System.out.println(TAG + " Parameters currentPage " + currentPage);
        return movieService.getAllAuthorList(
                params,
                userid_str,
                String.valueOf(currentPage),
                myPreference.getToken()
        );
    }

    public void bottomSnackbar() {
        // Requires the fragment to be attached, since it uses getActivity for both the content
        // view and the colour.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        // The explicit 3000 ms duration replaces the LENGTH_LONG passed to make.
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A connectivity change clears the list and either reloads page 0 or shows the snackbar.
        showToast(isConnected);
    }
}
