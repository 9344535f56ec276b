/*
 * Shows a personalised article list fetched from the server, and falls back to an offline dialog
 * when there is no network. Each start, delayed swipe-refresh or connectivity change ends in
 * showToast. When connected, showToast sets up the RecyclerView and enqueues a request; the
 * encrypted reply is decrypted, parsed with Gson and handed to loadListData. When not connected,
 * it stops the spinner and shows the offline dialog. Every scroll saves the list position as a
 * percentage in shared preferences.
 */
package com.lorravex.tabsFragment;

import android.app.Dialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.activity.MyLanguages;
import com.lorravex.adapter.ForYouAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.foryou_pojos.ActualResponseForForYou;
import com.lorravex.retrofitPojos.foryou_pojos.ForYouResponseData;
import com.lorravex.retrofitPojos.foryou_pojos.Metadata;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForYouFragment extends Fragment implements CheckNetwork.ConnectivityReceiverListener{

    /**
     * Found again on every connected showToast, so it is only usable after onCreateView has run.
     */
    private RecyclerView foryouRecyclerview;
    private ForYouAdapter forYouAdapter;
    /**
     * The two gone layouts are opposites: loadListData shows one and hides the other, depending on
     * whether the list is empty.
     */
    LinearLayout foryou_gone_first_layout,foryou_gone_layout,layout_overall;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last reply that decrypted and parsed; it is replaced on each successful load.
     */
    ActualResponseForForYou forYouActualResponse;
    ImageView loading;
    Metadata metadata;
    Sharedpreference sharedpreference;
    Button button;
    TextView set_prefernces;
    TextView foryout_your_oops,foryout_your_preferences;

    /**
     * Built once per view in onCreateView and reused by showToast, which dismisses it, and by
     * Dialogbox, which fills and shows it.
     */
    Dialog offline_dialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.foryou, container, false);
        foryout_your_oops = (TextView)v.findViewById(R.id.foryout_your_oops);
        foryout_your_preferences = (TextView)v.findViewById(R.id.foryout_your_preferences);
        foryout_your_oops.setTypeface(VikatanApplication.bold);
        foryout_your_preferences.setTypeface(VikatanApplication.normal);
        foryou_gone_layout = (LinearLayout) v.findViewById(R.id.foryou_gone_layout);
        foryou_gone_first_layout = (LinearLayout) v.findViewById(R.id.foryou_gone_first_layout);
        set_prefernces = (TextView) v.findViewById(R.id.foryout_your_preferences);
        set_prefernces.setTypeface(VikatanApplication.normal);
        button = (Button) v.findViewById(R.id.foryout_set_button);
        button.setTypeface(VikatanApplication.bold);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.foryou_swipe_refresh_layout);
        sharedpreference = new Sharedpreference(getContext());

        // The no-title feature must be requested before setContentView, or the window throws.
        offline_dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        offline_dialog.requestWindowFeature(offline_dialog.getWindow().FEATURE_NO_TITLE);
        offline_dialog.setContentView(R.layout.myarticle_offline_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the languages screen only when online; the "mod" extra is passed through
                // as given.
                if (CheckNetwork.isConnected()) {
                    Intent intent = new Intent(getActivity(), MyLanguages.class);
                    intent.putExtra("mod", "1");
                    startActivity(intent);
                }
                else{
                    bottomSnackbar();
                }
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        // Runs checkConnection on every start, so the list is fetched again each time the fragment
        // becomes visible, not just on first creation.
        super.onStart();
        checkConnection();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The refresh check runs 1000 ms after the swipe, unless the fragment has gone by
                // then. The spinner stays visible during the wait, and showToast then sets it again.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                if (isAdded()) checkConnection();
                            }
                        }, 1000);

            }
        });
        // Registers this fragment for connectivity callbacks, which also call showToast, until
        // onDestroy clears it.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener set in onStart, so that later connectivity changes no longer reach a
        // destroyed fragment.
        VikatanApplication.getInstance().setConnectivityListener(null);
    }

    /**
     * Samples the current network state once and routes it through showToast.
     */
    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * Needs the fragment's view, since getView() is passed on; onStart and the refresh handler run
     * only once the view exists.
     */
    private void showToast(boolean isConnected) {
        if (isConnected){
            Initialization(getView());
            getDataFromServer(getView());
            // The spinner is turned on after the request is enqueued; Retrofit delivers the
            // callback later on the main thread, so the callback's setRefreshing(false) always
            // comes after this.
            swipeRefreshLayout.setRefreshing(true);
            offline_dialog.dismiss();
        }
        else{
            swipeRefreshLayout.setRefreshing(false);
            Dialogbox();
        }
    }

    /**
     * Runs on each connected showToast and makes a new LinearLayoutManager every time;
     * setOnScrollListener replaces the single legacy listener instead of adding one.
     */
    private void Initialization(View v) {

        foryouRecyclerview = (RecyclerView) v.findViewById(R.id.for_you_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        foryouRecyclerview.setLayoutManager(llm);
        foryouRecyclerview.setItemAnimator(new DefaultItemAnimator());
        foryouRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Remember how far the list is scrolled, as a percentage
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                // Example: offset 450, extent 1000 and range 1900 give value 900, so progress =
                // 45000 / 900 = 50.
                int verticalScroll = recyclerView.computeVerticalScrollExtent();
                float pixels = (float) verticalOffset;
                // When the content fits on screen, range equals extent and value is 0. The float
                // division then gives NaN (offset 0) or Infinity, which the int cast turns into 0
                // or Integer.MAX_VALUE.
                float value = (float) (recyclerView.computeVerticalScrollRange() - verticalScroll);
                float posY = pixels;
                double checkduration = 100.0 * posY;
                int progress = (int) (checkduration / value);
                sharedpreference.setForyouPreviousPercetage(String.valueOf(progress));
                Log.i("check", "overall X  = " + sharedpreference.getForyouPreviousPercetage());
            }
        });

    }


    /**
     * Device id, content type and key go in the header map, and the session token goes as a
     * separate argument to ForYouList.
     */
    private void getDataFromServer(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id",sharedpreference.getDeviceId());
        params.put("Content-Type","application/json");
        params.put("api-key","vikatan");

        // A new service proxy is created for each request from the shared client.
        AppInterface apiService = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = apiService.ForYouList(params,sharedpreference.getToken());
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // body() is null for non-2xx responses. The resulting NullPointerException is
                // caught below, which leaves the list unchanged and stops the spinner.
                CommonPojoForDecryption commonPojoForDecryption = response.body();

                try {
                    // Order matters: decrypt the response string first, then parse it into
                    // ActualResponseForForYou. A failure in either step is caught below.
                    forYouActualResponse = GsonCall.getGsonInstance().fromJson(
                            DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), ActualResponseForForYou.class);
                    System.out.println("ForYouResponseData:" + GsonCall.getGsonInstance().toJson(forYouActualResponse));
                    // The spinner stops once the list loads, or in the catch below.
                    loadListData(forYouActualResponse.getResponse());
                    swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }


    /**
     * Replaces the adapter on every load, so the list is rebuilt rather than appended.
     */
    private void loadListData(List<ForYouResponseData> responseData) {
        forYouAdapter = new ForYouAdapter(responseData,getActivity());
        foryouRecyclerview.setAdapter(forYouAdapter);
        foryouRecyclerview.setLongClickable(true);
        // A null list would throw here after the adapter is set; that throw happens inside
        // onResponse's try, so the catch there still stops the spinner.
        if (responseData.size() == 0){
            foryou_gone_first_layout.setVisibility(View.GONE);
            foryou_gone_layout.setVisibility(View.VISIBLE);
        }else{
            foryou_gone_first_layout.setVisibility(View.VISIBLE);
            foryou_gone_layout.setVisibility(View.GONE);
        }
        System.out.println("For size "+responseData.size());

    }

    /**
     * Called through the application-wide listener registered in onStart; it takes the same path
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
    public void snackbar(String msg) {
        TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), msg, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    /**
     * Looks up the views and sets the listeners each time it is shown, so repeated offline reports
     * just reconfigure the same dialog.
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
                sharedpreference.setPage("offline");
                Intent intent = new Intent(getContext(), MyArticleActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
            }
        });
        offline_dialog.show();
        // Touches outside do not close the dialog, so it can only leave by the offline option,
        // Back, or a later connected showToast.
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
                // dialog is up.
                return true;
            }
        });

    }
}
