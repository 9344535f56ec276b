/*
 * Shows a pull-to-refresh list of authors fetched from the server, with each author's follow state
 * carried over into the adapter. A fetch starts from three places: a swipe on the refresh layout
 * (after a 500 ms delay), a local broadcast with the action "PopularAuthorTabFragmentRefresh", or
 * a connectivity change reported through the application's listener. All three go through
 * showToast, which either requests the list or shows an offline snackbar. The receiver and the
 * connectivity listener are attached in onResume and detached in onPause, so refreshes arrive only
 * while the fragment is resumed. The response body is decrypted, parsed with Gson, and its items
 * are handed to the adapter.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.PopularAuthorListAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.PopularAuthorPojo.PopularAuthorPojo;
import com.lorravex.retrofitPojos.PopularAuthorPojo.ResponseOfAuthor;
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

/**
 * Implements the connectivity listener so the application can push connection changes into
 * onNetworkConnectionChanged while this fragment is the registered listener.
 */
public class PopularAuthorTabFragment extends Fragment implements CheckNetwork.ConnectivityReceiverListener {

    private RecyclerView popular_author_recycler;
    /**
     * Replaced by the parsed list on each successful response and then passed to the adapter
     * through updateAnswers.
     */
    private List<ResponseOfAuthor> responseOfAuthorList;
    LinearLayoutManager mLayoutManager;
    PopularAuthorListAdapter popularAuthorListAdapter;
    PopularAuthorPojo popularAuthorPojo;

    SwipeRefreshLayout swipeRefreshLayout;

    private AppInterface movieService;

    /**
     * Read from Sharedpreference on every resume, so a changed device or user id is picked up when
     * the fragment returns to the foreground. They are sent as the device_id header and the user
     * argument of the request.
     */
    String deviceid, userid_str;

    Metadata metadata;
    Sharedpreference sharedpreference;

    String str_token;

    /**
     * Kept in a field so onPause unregisters the same instance that onResume registered.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.all_authors_tab_fragment, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.all_author_swipe_refresh_layout);
        popular_author_recycler = (RecyclerView)v.findViewById(R.id.following_author_recycler);

        popularAuthorListAdapter=new PopularAuthorListAdapter(getActivity(),responseOfAuthorList);

        responseOfAuthorList=new ArrayList<>();
        // Vertical, non-reversed list; one row per author.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        popular_author_recycler.setLayoutManager(mLayoutManager);
        popular_author_recycler.setItemAnimator(new DefaultItemAnimator());

        // clear the recycled view pool
        popular_author_recycler.getRecycledViewPool().clear();

        popular_author_recycler.setAdapter(popularAuthorListAdapter);


        movieService = AppClient.getClient().create(AppInterface.class);

        return v;
    }


    /**
     * A regained or lost connection takes the same path as a manual refresh. Coming back online
     * refetches the list, and going offline stops the spinner and shows the snackbar.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        showToast(isConnected);
    }

    @Override
    public void onResume() {

        super.onResume();

        sharedpreference=new Sharedpreference(getActivity());

        deviceid=sharedpreference.getDeviceId();
        userid_str=sharedpreference.getUserId();
        str_token=sharedpreference.getToken();

        // Set again on every resume; each call replaces the previous listener, so only one is
        // active.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // The check runs 500 ms after the swipe, so the network state is read at that
                // moment, not when the gesture began.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        checkConnection();
                    }

                }, 500);

            }
        });

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("PopularAuthorTabFragmentRefresh")) {
                    checkConnection();
                }
            }
        };
        // A new receiver is created and registered on every resume and unregistered in onPause;
        // it only reacts to the "PopularAuthorTabFragmentRefresh" action, which the filter already
        // restricts to.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("PopularAuthorTabFragmentRefresh"));

        // Registers this fragment for connectivity callbacks; onPause clears it again with null.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must mirror onResume: unregistering stops broadcast refreshes while paused, and clearing
        // the listener keeps connectivity callbacks away from a fragment that is not visible.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        VikatanApplication.getInstance().setConnectivityListener(null);
    }

    //Check Internet Connection
    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    //Load the author list when connected, otherwise show the offline snackbar
    private void showToast(boolean isConnected) {

        if (isConnected) {


            // get author list
            getPopularAuthorList();
            // enqueue returns at once and Retrofit on Android delivers the callback later on the
            // main thread. The spinner is therefore switched on here first and switched off by the
            // callback.
            swipeRefreshLayout.setRefreshing(true);
        } else {

            // Offline: stop any spinner the swipe gesture started, because no request will end it.
            swipeRefreshLayout.setRefreshing(false);

            bottomSnackbar();
        }
    }


    /**
     * Shows a snackbar with white text on the header colour over the activity's content view.
     * setDuration(3000) overrides the LENGTH_LONG passed to make, so it stays for 3000 ms. It
     * needs the fragment to be attached to an activity.
     */
    public void bottomSnackbar()
    {

        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);

        // snackbar_text is the support design library's own text view inside the snackbar.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }


    private void getPopularAuthorList() {

        // Headers are built fresh for each request, using the device id loaded on the last resume.
        Map<String, String> header = new HashMap<>();
        header.put("device_id", deviceid);
        header.put("Content-Type", "application/json");
        header.put("api-key", "API_KEY_PLACEHOLDER");

        AppInterface apiService =
                AppClient.getClient().create(AppInterface.class);

        // The token is read from the preferences again at call time, not taken from str_token.
        Call<CommonPojoForDecryption> call = apiService.getPopularAuthorList(header, userid_str,sharedpreference.getToken());

        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {

                    // A null body (for example a non-2xx response) or a failed decrypt throws
                    // inside the try, is only printed, and stops the refresh spinner.
                    CommonPojoForDecryption commonPojoForDecryption = response.body();

                    popularAuthorPojo = GsonCall.getGsonInstance().fromJson(
                            DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), PopularAuthorPojo.class);

                    responseOfAuthorList=popularAuthorPojo.getResponse();

                    // Maps the server's numeric follow flag onto the adapter's clicked state. Only
                    // a value of exactly 1 counts as followed. For example, follow values [1, 0,
                    // 2] become clicked [true, false, false].
                    for (int i=0;i<responseOfAuthorList.size();i++)
                    {
                        if (responseOfAuthorList.get(i).getFollow() ==1) {
                            responseOfAuthorList.get(i).setClicked(true);

                        } else
                        {
                            responseOfAuthorList.get(i).setClicked(false);
                        }

                    }

                    // Reached only when decryption, parsing and the flag mapping all succeed. A
                    // failure earlier leaves the adapter with its previous list.
                    popularAuthorListAdapter.updateAnswers(responseOfAuthorList);
                    swipeRefreshLayout.setRefreshing(false);

                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Network or conversion failures only stop the spinner; the old list stays and no
                // message is shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }
}
