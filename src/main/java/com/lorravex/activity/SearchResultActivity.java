/*
 * Shows search results for a query taken from the launching intent as swipeable cards in a
 * ViewPager, fetched page by page from the search API. Each resume or regained connection resets
 * the static paging counters, reruns Initialization and requests the first page, whose decrypted,
 * Gson-parsed result becomes a new SearchResultAdapter. Selecting the card at the end of the
 * loaded run makes LoadNextArticle request the next page, append it to that adapter and update the
 * total shown. The paging counters are static, so every instance shares them and they outlive the
 * activity until showToast resets them. Each request shows a non-cancelable progress dialog that
 * its callbacks hide.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.ActivityResultBus;
import com.lorravex.Utills.ActivityResultEvent;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.SearchResultAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.searchResult.MySearchResultClass;
import com.lorravex.retrofitPojos.searchResult.MySearchResultReponseclass;
import com.lorravex.retrofitPojos.searchResult.SearchRequest;
import com.lorravex.retrofitPojos.searchResult.searchResultPojo;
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

public class SearchResultActivity extends BaseActivity implements CheckNetwork.ConnectivityReceiverListener {

    public static final int LOOPS = 1000;
    public static final int FIRST_PAGE = 2500;
    public static final int PAGES = 5;
    /**
     * Matches only the first load boundary, card 10; once a next page is requested it becomes
     * 5000, so later boundaries come from spage alone.
     */
    private static int first_l = 10;
    /**
     * Multiplier for spage; it starts at 20, but showToast sets it to 10 before any paging runs,
     * giving boundaries at cards 10, 20, 30 and so on.
     */
    private static int page = 10 * 2;
    private static int spage = 10;
    /**
     * Zero-based page index sent to the API. It is raised before each next-page request and
     * lowered again when that request fails.
     */
    private static int first_page = 0;
    ViewPager pager;
    Button back_to_home;
    TextView single, overall, search_result_text, search_result_of;
    LinearLayout layout, no_one_artilce;
    public SearchResultAdapter adapter;
    private ProgressDialog mProgressDialog;
    List<MySearchResultReponseclass> mysearchresultResponseClass;
    private MySearchResultReponseclass mysearchResultClass;
    searchResultPojo myserachresultPojoClass;
    Metadata metadata;
    Sharedpreference myPreference;
    /**
     * Token, user id and device id are read from preferences in Initialization, so both loaders
     * depend on Initialization having run first.
     */
    String token_str, userid_str, query_res, save_search, str_deviceid;
    String title_query, searchkeyword, query_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        Intent pintent = getIntent();
        // The query_id extra is both the search text sent to the API and the title shown above the
        // cards.
        title_query = pintent.getStringExtra("query_id");
        save_search = pintent.getStringExtra("save_search");

        // Registering here and again in onResume makes this activity the receiver of connectivity
        // changes, which reload the results through showToast.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkConnection();
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Looks up the views, sends the screen-view analytics and wires the pager listeners. It runs
     * again on every successful connection check, so each run replaces the listeners; the dialog
     * is made once, so a load's dialog that is showing can still be dismissed.
     */
    private void Initialization() {
        single = (TextView) findViewById(R.id.search_result_single_article_count);
        overall = (TextView) findViewById(R.id.search_result_overall_article_count);
        search_result_of = (TextView) findViewById(R.id.search_result_of);
        pager = (ViewPager) findViewById(R.id.search_result_myviewpager);
        layout = (LinearLayout) findViewById(R.id.search_result_overall_gone);
        single.setTypeface(VikatanApplication.normal);
        overall.setTypeface(VikatanApplication.normal);
        search_result_of.setTypeface(VikatanApplication.normal);

        search_result_text = (TextView) findViewById(R.id.search_result_text);
        search_result_text.setTypeface(VikatanApplication.normal);

        myPreference = new Sharedpreference(getApplicationContext());
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(this);
        query_title = title_query;
        search_result_text.setText(query_title);
        VikatanApplication.getInstance().trackScreenView("[Search] {" + query_title + "}", "Direct");

        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(),
                VikatanApplication.IPaddress,
                VikatanApplication.devicename, myPreference.getUserId(), "android",
                VikatanApplication.versionname, String.valueOf(width),
                String.valueOf(height), VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Search] {" + query_title + "}",
                String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "",
                "", "", "", "1", "", "Direct");

        token_str = myPreference.getToken();
        userid_str = myPreference.getUserId();
        str_deviceid = myPreference.getDeviceId();
        query_res = query_title;

        // setOnPageChangeListener replaces any earlier listener, so repeated Initialization runs
        // do not stack page handlers.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // The pager position is zero-based; adding one gives the 1-based card number shown
                // and compared with the boundaries.
                position = position + 1;
                int f_value = position;
                single.setText(String.valueOf(f_value));
                // Reaching the end of the loaded results triggers loading the next page
                if (f_value == first_l || f_value == spage) {
                    if (CheckNetwork.isConnected()) {
                        // Example after a reset: selecting card 10 makes first_page 1 and spage 10
                        // * 2 = 20, then card 20 makes first_page 2 and spage 30.
                        first_page++;
                        spage = page * (first_page + 1);
                        first_l = 5000;
                    }
                    // This runs even when offline; the counters are then unchanged, so
                    // LoadNextArticle only shows the snackbar and revisiting the same card tries
                    // again.
                    LoadNextArticle(first_page, spage);

                }

            }
        });
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from intercepting the gesture, so horizontal swipes reach the
                // pager. Returning false leaves the pager's own touch handling in place.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

    }

    private void LoadMyArticle() {

        // The body carries the user id, the query and the save_search flag from the intent.
        SearchRequest postermarkRequest = new SearchRequest(userid_str, query_res, save_search);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);

        showDialog();

        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        // first_page is 0 here after the reset in showToast, so this always fetches the first page
        // of results.
        retrofit2.Call<CommonPojoForDecryption> call = appInterface.mySearch(headers, first_page, token_str, postermarkRequest);

        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override

            public void onResponse(retrofit2.Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                    if (response.body() != null) {
                        try {
                            CommonPojoForDecryption commonPojo = response.body();

                            Gson gson = GsonCall.getGsonInstance();
                            // The body holds an encrypted payload. It is decrypted to JSON first
                            // and only then parsed into searchResultPojo.
                            String decrypt_resp = DecryptionAlgorithm.decryptResponse(commonPojo.getResponse());
                            myserachresultPojoClass = gson.fromJson(decrypt_resp, searchResultPojo.class);
                            mysearchresultResponseClass = new ArrayList<MySearchResultReponseclass>();

                            mysearchResultClass = myserachresultPojoClass.getResponse();
                            metadata = myserachresultPojoClass.getMetadata();
                            System.out.println("Genders_Responses :" + new Gson().toJson(mysearchResultClass));
                            System.out.println("success :" + metadata.getMessage());

                            // Any message other than "success" shows a toast and leaves any
                            // earlier adapter on the pager. A null metadata throws and is caught
                            // below.
                            if (metadata.getMessage().equals("success")) {

                                ShowMyArticles(mysearchResultClass.getResult());

                            } else {
                                Toast.makeText(SearchResultActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This sits outside the try, so the dialog is hidden whether parsing succeeds
                    // or throws. A null body only hides it.
                    hideDialog();

            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A transport failure only hides the dialog. Nothing is retried until the next
                // resume or connectivity change.
                hideDialog();
            }
        });

    }

    /**
     * The spage parameter shadows the static field. Reads inside the callback see the value passed
     * in, while the rollback writes the static through the class name.
     */
    private void LoadNextArticle(Integer fpage, final Integer spage) {
        if (CheckNetwork.isConnected()) {
            SearchRequest postermarkRequest = new SearchRequest(userid_str, query_res, save_search);

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("api-key", "API_KEY_PLACEHOLDER");
            headers.put("Content-Type", "application/json");
             headers.put("device_id", str_deviceid);

            showDialog();

            AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
            retrofit2.Call<CommonPojoForDecryption> call = appInterface.mySearch(headers, fpage, token_str, postermarkRequest);

            call.enqueue(new Callback<CommonPojoForDecryption>() {
                @Override

                public void onResponse(retrofit2.Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                        if (response.body() != null) {
                            try {
                                CommonPojoForDecryption commonPojo = response.body();

                                Gson gson = GsonCall.getGsonInstance();
                                String decrypt_resp = DecryptionAlgorithm.decryptResponse(commonPojo.getResponse());
                                myserachresultPojoClass = gson.fromJson(decrypt_resp, searchResultPojo.class);
                                mysearchresultResponseClass = new ArrayList<MySearchResultReponseclass>();

                                mysearchResultClass = myserachresultPojoClass.getResponse();
                                metadata = myserachresultPojoClass.getMetadata();
                                System.out.println("Genders_Responses :" + new Gson().toJson(mysearchResultClass));
                                System.out.println("success :" + metadata.getMessage());

                                if (metadata.getMessage().equals("success")) {
                                    // An empty page leaves the adapter and the shown total
                                    // unchanged.
                                    if (mysearchResultClass.getResult().size() > 0) {
                                        adapter.addAll(mysearchResultClass.getResult());
                                        // sg counts the slots missing from a full page of 10. For
                                        // spage 20 and 4 results, sg is 6 and the total shows 20 -
                                        // 6 = 14. A full page gives sg 0 and shows 20.
                                        Integer sg = 10 - mysearchResultClass.getResult().size();
                                        System.out.println("sg" + sg);
                                        if (sg < 10) {
                                            Integer cal = spage - sg;
                                            overall.setText(String.valueOf(cal));
                                        } else {
                                            overall.setText(String.valueOf(spage));
                                        }
                                    }

                                } else {
                                    Toast.makeText(SearchResultActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // An exception here is only logged. The counters keep their
                                // advanced values, unlike the null-body and failure paths.
                                e.printStackTrace();
                            }
                        } else {
                            // A failed page steps the counters back, so the same card asks again.
                            first_page--;
                            SearchResultActivity.spage = page * (first_page + 1);
                        }
                        hideDialog();

                }

                @Override
                public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                    hideDialog();
                    // Example: a failed request for page 2 sets first_page back to 1 and spage
                    // back to 10 * 2 = 20, so card 20 requests page 2 again.
                    first_page--;
                    SearchResultActivity.spage = page * (first_page + 1);
                }
            });
        } else {
            // No request is made and the counters are untouched.
            bottomSnackbar();
        }
    }

    private void ShowMyArticles(List<MySearchResultClass> myarticlelist) {

        // Each call builds a new adapter over the first page. Later pages are added to it through
        // addAll in LoadNextArticle.
        adapter = new SearchResultAdapter(getApplicationContext(), myarticlelist, getSupportFragmentManager());
        pager.setAdapter(adapter);

        // The adapter also serves as the page transformer, and up to three pages on each side of
        // the current card stay loaded.
        pager.setPageTransformer(false, adapter);
        pager.setOffscreenPageLimit(3);
        pager.setClipChildren(true);
        int dpValue = getResources().getDimensionPixelSize(R.dimen.page_margin);
        pager.setPageMargin(dpValue);
        single.setText("1");
        // For a first page of 10 results this shows "1" of "10". LoadNextArticle later raises the
        // total.
        overall.setText(String.valueOf(myarticlelist.size()));

        // The counter row is hidden when the search returns no results.
        if(myarticlelist.size()==0){
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * mProgressDialog is created in Initialization, so this must not run before it. Checking
     * isShowing makes repeated hides harmless.
     */
    private void hideDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showDialog() {
        // Non-cancelable, so the user cannot dismiss it by back or by touch while a request runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Fetching the article for you!");
        mProgressDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is ended explicitly after the default back handling.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the shared ActivityResultBus, so its subscribers receive
        // results that arrive at this activity.
        ActivityResultBus.getInstance().postQueue(
                new ActivityResultEvent(requestCode, resultCode, data));

    }

    // Method to manually check connection status
    private void checkConnection() {
        // Called from onResume, so every return to the screen rechecks the network and, when
        // connected, reloads from page 0.
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    // Resets paging and loads the results when connected, otherwise shows the snackbar
    private void showToast(boolean isConnected) {
        if (isConnected) {
            // The counters are reset here, not in onCreate, because they are static and would
            // otherwise carry positions from an earlier search or an earlier load.
            first_l = 10;
            page = 10 * 1;
            spage = 10;
            first_page = 0;
            // Initialization must come before LoadMyArticle, since it creates the dialog and reads
            // the token and ids the request uses.
            Initialization();
            LoadMyArticle();
        } else {
            bottomSnackbar();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A change to connected reloads the search from the first page, replacing the adapter and
        // its loaded cards. A change to disconnected shows the snackbar.
        showToast(isConnected);
    }
}
