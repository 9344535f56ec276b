/*
 * Fetches a list of questions and answers from the server whenever the fragment resumes with a
 * network connection, decrypts and parses the reply, and shows it as alternating question and
 * answer rows in a RecyclerView. onCreateView must run first, because it creates the preferences
 * wrapper, the recycler view and the row list that the network callback later fills. While the
 * fragment is resumed it is the application's connectivity listener, so regaining the network
 * triggers another fetch and losing it shows a restyled snackbar. Retrofit delivers callbacks on
 * the Android main thread, which is why the callback can set the adapter directly.
 */
package com.lorravex.tabsFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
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
import com.lorravex.adapter.FAQExpandableAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.faq.FAQResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqEnglishFragment extends Fragment implements CheckNetwork.ConnectivityReceiverListener
{
    View root_view;
    Sharedpreference myPreference;
    String str_token;
    String deviceid, userid_str;
    /**
     * Parsed server reply, written inside the network callback and read straight after to build
     * the rows.
     */
    private FAQResponsePojo responsePojo;
    private RecyclerView recyclerview;
    /**
     * Flat row list given to the adapter: n FAQ entries become 2n rows, each question directly
     * followed by its answer.
     */
    List<FAQExpandableAdapter.Item> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        root_view = inflater.inflate(R.layout.faq_english, container, false);

        myPreference = new Sharedpreference(getActivity());
        str_token = myPreference.getToken();
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();

        recyclerview = (RecyclerView) root_view.findViewById(R.id.faq_recycler_view);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        data = new ArrayList<>();

        return root_view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Checked on every resume, so the list is fetched again each time the fragment comes back
        // into view; offline, only the snackbar is shown.
        if (CheckNetwork.isConnected())
        {
            fetchFAQData();
        } else
        {
            bottomSnackbar();
        }

        // Registers this fragment as the application's connectivity listener, so it is told when
        // the network state changes; onPause clears it.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removed on pause so connectivity changes stop reaching a fragment that is no longer in
        // the foreground.
        VikatanApplication.getInstance().setConnectivityListener(null);
    }

    private void fetchFAQData()
    {
        // Parameters sent with the FAQ call: the stored device id and a fixed key string; the
        // token from preferences goes as a separate argument.
        Map<String, String> map = new HashMap<>();
        map.put("device_id", myPreference.getDeviceId());
        map.put("api-key", "vikatan");

        AppInterface movieService = AppClient.getClient().create(AppInterface.class);

        // enqueue sends the request asynchronously and returns at once; the list is only built
        // later in onResponse.
        movieService.FAQ(map, myPreference.getToken()).enqueue(new Callback<CommonPojoForDecryption>()
        {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response)
            {
                // Retrofit gives a null body for unsuccessful HTTP responses, in which case the
                // current list stays as it is.
                if (response.body() != null)
                {
                    try
                    {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        // The body carries an encrypted string, which is decrypted and then parsed
                        // by Gson; an exception from either step is caught and ignored.
                        responsePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), FAQResponsePojo.class);
                    } catch (Exception e)
                    {
                    }

                    // The list is rebuilt only when the metadata message equals exactly "success".
                    if (responsePojo != null && responsePojo.getMetadata().getMessage().equals("success"))
                    {
                        // every question is followed by its answer in the expandable list
                        data.clear();
                        for (int i = 0; i < responsePojo.getResponse().size(); i++)
                        {
                            // Type 0 is used for question rows and 1 for answer rows; for example,
                            // 3 entries give 6 rows ordered Q1, A1, Q2, A2, Q3, A3.
                            data.add(new FAQExpandableAdapter.Item(0, responsePojo.getResponse().get(i).getQuestion()));
                            data.add(new FAQExpandableAdapter.Item(1, responsePojo.getResponse().get(i).getAnswer()));
                        }

                        // A new adapter is set on each successful fetch, wrapping the same reused
                        // list.
                        recyclerview.setAdapter(new FAQExpandableAdapter(data, getActivity()));
                    }
                }
            }

            // On a network failure nothing is shown and the previous rows stay on screen.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t)
            {
            }
        });
    }

    /**
     * Handles a connectivity change: connected means fetch again, disconnected means show the
     * offline snackbar.
     */
    private void showToast(boolean isConnected)
    {
        if (isConnected)
        {
            fetchFAQData();
        } else
        {
            bottomSnackbar();
        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        // Called while this fragment is the registered listener, that is between onResume and
        // onPause.
        showToast(isConnected);
    }

    public void bottomSnackbar()
    {
        // Anchored to the activity's content view, so the fragment must be attached to an activity
        // when this runs.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));

        // 3000 ms replaces the LENGTH_LONG duration given to make.
        snackbar.setDuration(3000);

        // The support design library's snackbar_text id reaches the message TextView so its colour
        // and typeface can be changed.
        TextView txtv = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        txtv.setTypeface(VikatanApplication.normal);

        snackbar.show();
    }
}
