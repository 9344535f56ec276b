/*
 * Shows the stored user's wallet balance and a paged list of debit log entries. Both come from the
 * server as encrypted responses that are decrypted and parsed with Gson. Each onResume and each
 * connectivity change goes through showToast. When online it requests the balance and rebuilds the
 * list from page 0. When offline it shows the balance cached in Sharedpreference and a snackbar.
 * fetchDebitLogs loads the first page, and fetchNextLogs appends later pages as the
 * PaginationScrollListener asks for more, sharing currentPage, isLoading and isLastPage as paging
 * state.
 */
package com.lorravex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.adapter.DebitLogAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.getdetails.GetInfoPojoClass;
import com.lorravex.retrofitPojos.getdetails.GetInfoRequest;
import com.lorravex.retrofitPojos.getdetails.GetInfoResponseClass;
import com.lorravex.retrofitPojos.transactionlog.TransactionLogResponse;
import com.lorravex.retrofitPojos.transactionlog.TransactionLogResponsePojo;
import com.lorravex.retrofitPojos.transactionlog.UserQuery;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CheckNetwork.ConnectivityReceiverListener so that onNetworkConnectionChanged runs the
 * same online/offline choice as onResume.
 */
public class WalletActivity extends BaseActivity implements CheckNetwork.ConnectivityReceiverListener {
    TextView wallet, plus;
    FragmentTransaction transaction;
    private String TAG = "WalletActivity";
    private RecyclerView rvDebitLog;
    private TextView tvNoDebits;
    /**
     * Size of the most recently received page of log entries; loadMoreItems only sends a request
     * when it equals 10, a full page. It is static, so the value is shared by every instance of
     * this activity.
     */
    public static int listCount;
    private AppInterface movieService;
    String str_device_id, str_user_id, str_wallet, str_token, str_email, str_mobile;
    GetInfoPojoClass getinfoPojoClass;
    GetInfoResponseClass getInfoResponceClass;
    Metadata metadata;
    DebitLogAdapter adapter;
    /**
     * Set while a next-page request is pending, and handed to the scroll listener through
     * isLoading(); each failure path clears it again.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static final int PAGE_START = 0;
    /**
     * Never assigned in this class, so it stays 0; fetchNextLogs compares currentPage with it to
     * choose between re-adding the footer and marking the last page.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Page number that call() sends with each log request; loadMoreItems raises it, and a failed
     * or unsent next page steps it back.
     */
    private int currentPage = PAGE_START;
    private ViewPager viewPagerContainer;
    private LinearLayout tabsLayout;
    TransactionLogResponsePojo forYouActualResponse;
    Sharedpreference myPreference;
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    TextView toolbar_layout;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        VikatanApplication.getInstance().trackScreenView("[Wallet] Wallet", "Direct");

        toolbar = findViewById(R.id.wallet_toolbar);
        setSupportActionBar(toolbar);

        coordinatorLayout = findViewById(R.id.wallet_coordinate);
        toolbar_layout = toolbar.findViewById(R.id.toolbar_layout);
        // The same drawable is recoloured black in every branch of the offset listener below, so
        // it is held in a final local for that inner class.
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow takes the same path as the system back button, returning to
                // MainActivity.
                onBackPressed();
            }
        });

        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.wallet_collapsing_toolbar);

        collapsingToolbar.setTitle(" ");
        final AppBarLayout appBarLayout = findViewById(R.id.AppBarLayout_wallet);
        appBarLayout.setExpanded(true);

        // Shows the wallet amount in the toolbar while the app bar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Records whether the amount is currently shown, so the reset branch runs once on
            // leaving the collapsed state and not on every offset change.
            boolean isShow = false;
            // -1 marks the scroll range as not yet measured.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first callback, once the layout is
                // measured, and kept for every later comparison.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                    collapsingToolbar.setTitle("  ");
                    System.out.println(TAG + " Collapsed 1st");
                    toolbar_layout.setText("Wallet");
                    upArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
                    toolbar.setZ(1000);
                }

                // verticalOffset runs from 0 when expanded down to minus the scroll range, so with
                // a range of 300 an offset of -300 sums to 0 and means fully collapsed.
                // myPreference is read only when the callback fires, after onCreate has assigned
                // it.
                if (scrollRange + verticalOffset == 0) {
                    toolbar_layout.setText("Wallet" + "  ₹ " + myPreference.getWalletAmount());
                    upArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    upArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
                    toolbar_layout.setText("Wallet");
                    isShow = false;
                    toolbar.setZ(1000);
                }
            }
        });

        myPreference = new Sharedpreference(this);
        // Placed after myPreference is created because it passes the stored device and user ids.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Wallet] Wallet", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        wallet = findViewById(R.id.latest_amount);

        plus = findViewById(R.id.plus);
        // Coming back from the recharge screen runs onResume, which fetches the balance and the
        // first log page again.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, WalletRechargeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // These copies are kept in fields, while the request builders below read the same values
        // from myPreference each time.
        str_token = myPreference.getToken();
        str_device_id = myPreference.getDeviceId();
        str_user_id = myPreference.getUserId();
        rvDebitLog = (RecyclerView) findViewById(R.id.rv_debit_log);
        tvNoDebits = (TextView) findViewById(R.id.tv_no_debits);
        tvNoDebits.setTypeface(VikatanApplication.bold);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance and first page are refreshed whenever the screen
        // returns to the foreground.
        checkConnection();
        // Registers this activity so onNetworkConnectionChanged is called when connectivity
        // changes.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * Picks between the online and offline paths. Online requests the balance, resets paging to
     * page 0 with no load pending, then rebuilds the list. Offline shows the cached balance and a
     * snackbar.
     */
    private void showToast(boolean isConnected) {
        if (isConnected) {
            GetInformation();
            // Paging state is reset before Initialization so that fetchDebitLogs, through call(),
            // asks for page 0.
            currentPage = PAGE_START;
            isLoading = false;
            isLastPage = false;
            Initialization();
        } else {
            wallet.setText("₹ " + myPreference.getWalletAmount());
            bottomSnackbar();
        }
    }

    /**
     * Requests the user's details. The body holds an encrypted string that is decrypted and parsed
     * into GetInfoPojoClass. On a "success" message its wallet value is saved to preferences and
     * displayed.
     */
    private void GetInformation() {
        GetInfoRequest getInfoRequest = new GetInfoRequest(myPreference.getUserId());
        Map<String, String> map = new HashMap<>();
        map.put("api-key", "YOUR_API_KEY");
        map.put("Content-Type", "application/json");
        map.put("device_id", myPreference.getDeviceId());
        final retrofit2.Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).GetInformation(map, myPreference.getToken(), getInfoRequest);
        call.enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPojoForDecryption> call, final Response<CommonPojoForDecryption> response) {
                // A null body, as Retrofit gives for an error status, is ignored, so the wallet
                // view keeps its current text.
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        getinfoPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), GetInfoPojoClass.class);
                        getInfoResponceClass = getinfoPojoClass.getResponse();
                        metadata = getinfoPojoClass.getMetadata();
                        if (metadata.getMessage().equals("success")) {
                            myPreference.setWalletAmount(getInfoResponceClass.getWallet());
                            wallet.setText("₹ " + getInfoResponceClass.getWallet());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPojoForDecryption> call, Throwable t) {
                // On a network failure the last saved amount is shown.
                wallet.setText("₹ " + myPreference.getWalletAmount());
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);
    }

    /**
     * Each run builds a new adapter and layout manager, attaches a scroll listener and loads the
     * first page. Swapping in the new adapter drops the entries shown before.
     */
    private void Initialization() {
        adapter = new DebitLogAdapter(getApplicationContext());
        rvDebitLog = (RecyclerView) findViewById(R.id.rv_debit_log);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvDebitLog.setLayoutManager(linearLayoutManager);
        rvDebitLog.setItemAnimator(new DefaultItemAnimator());
        rvDebitLog.setAdapter(adapter);
        rvDebitLog.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The page is advanced before the request so that call() sends the new number.
                isLoading = true;
                currentPage += 1;
                // only a full page of 10 entries means more may follow
                if (listCount == 10) {
                    // The request is posted with a 1000 ms delay, and connectivity is checked only
                    // when it runs. If the device is offline then, the page step and loading flag
                    // are undone, so the next scroll asks for the same page.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CheckNetwork.isConnected()) {
                                fetchNextLogs();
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
        fetchDebitLogs();
    }

    /**
     * Builds the log request for the value currentPage holds at call time, with the stored device
     * id and token, and the user id wrapped in UserQuery as the body. Both fetch methods share it,
     * so the page requested depends on when it is called.
     */
    private Call<CommonPojoForDecryption> call() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("device_id", myPreference.getDeviceId());
        headerMap.put("Content-Type", "application/json");
        headerMap.put("api-key", "YOUR_API_KEY");
        String source = myPreference.getUserId();
        myPreference.getUserId();
        UserQuery userQuery = new UserQuery(source);
        return movieService.PullDebitLogs(headerMap, currentPage, myPreference.getToken(), userQuery);
    }

    /**
     * Drops the footer of a next page that failed and steps the page back, so the same page is
     * asked for on the next scroll.
     */
    private void endFailedPage() {
        adapter.removeLoadingFooter();
        currentPage -= 1;
        isLoading = false;
    }

    /**
     * Loads the first page. On a "success" message with entries, it replaces the adapter contents
     * and adds a footer only for a full page. It then records listCount and switches between the
     * list and the empty-debits text.
     */
    private void fetchDebitLogs() {
        Call<CommonPojoForDecryption> call = call();
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // A null body makes getResponse throw; the catch below absorbs it and leaves the
                // list as it was.
                CommonPojoForDecryption responses = response.body();
                try {
                    forYouActualResponse = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(responses.getResponse()), TransactionLogResponsePojo.class);
                    if (forYouActualResponse.getMetadata().getMessage().equals("success")) {
                        if (forYouActualResponse.getResponse().size() > 0) {
                            Log.i("Response", "" + new Gson().toJson(forYouActualResponse.getResponse()));
                            List<TransactionLogResponse> results = forYouActualResponse.getResponse();
                            adapter.clear();
                            adapter.addAll(results);
                            // With both values at 0 on the first load, this adds the loading
                            // footer whenever the first page holds a full 10 entries.
                            if (currentPage <= TOTAL_PAGES && results.size() == 10) {
                                adapter.addLoadingFooter();
                            } else
                                isLastPage = true;
                        }
                        // Recorded even for an empty page, so a listCount of 0 stops loadMoreItems
                        // from requesting more.
                        listCount = forYouActualResponse.getResponse().size();
                        System.out.println("Listcout " + forYouActualResponse.getResponse().size());
                        if (forYouActualResponse.getResponse().size() == 0) {
                            rvDebitLog.setVisibility(View.GONE);
                            tvNoDebits.setVisibility(View.VISIBLE);
                        } else {
                            rvDebitLog.setVisibility(View.VISIBLE);
                            tvNoDebits.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed first-page request leaves the list, the views and listCount unchanged.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });

    }

    /**
     * Appends the page named by currentPage, after loadMoreItems has advanced it.
     */
    private void fetchNextLogs() {
        Call<CommonPojoForDecryption> call = call();
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                CommonPojoForDecryption commonPojoForDecryption = response.body();
                try {
                    forYouActualResponse = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), TransactionLogResponsePojo.class);
                    if (forYouActualResponse.getMetadata().getMessage().equals("success")) {
                        adapter.removeLoadingFooter();
                        // isLoading is cleared here; a failed page clears it below and steps
                        // currentPage back, so the same page is asked for on the next scroll.
                        isLoading = false;
                        Log.i("Response", "" + new Gson().toJson(forYouActualResponse.getResponse()));
                        List<TransactionLogResponse> results = forYouActualResponse.getResponse();
                        listCount = forYouActualResponse.getResponse().size();
                        adapter.addAll(results);
                        // With TOTAL_PAGES at 0 and currentPage at least 1 here, the footer is
                        // re-added after every appended page. Whether another request follows is
                        // decided by listCount in loadMoreItems.
                        if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else if (isLoading) {
                        // A non-success message rolls the page back through endFailedPage, but
                        // only while the load is still marked in progress.
                        endFailedPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null body or failed parse also rolls back, only while isLoading is set. A
                    // failure after the success branch has cleared isLoading leaves currentPage
                    // where it is.
                    if (isLoading) endFailedPage();
                }
            }

            // When the device is offline nothing is reset, so currentPage and isLoading keep their
            // advanced values.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // On a failed next-page request with a live connection, the list is rebuilt
                // from the first page through fetchDebitLogs, which clears the adapter.
                if (CheckNetwork.isConnected()) {
                    currentPage = PAGE_START;
                    isLoading = false;
                    fetchDebitLogs();
                }

            }
        });
    }

    /**
     * Each back press opens MainActivity as the root of a fresh task. NEW_TASK with CLEAR_TASK
     * removes the activities already in the task, including this one, before finish and the
     * default back handling run.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(WalletActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }


}
