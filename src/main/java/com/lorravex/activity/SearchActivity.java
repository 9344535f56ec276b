/*
 * Shows trending search terms on screen and turns typed text into live search suggestions, opening
 * SearchResultActivity for whichever term is tapped. onResume and the close button fetch the
 * trending list through getTrendingSearch. Typing goes through searchTextWatcher, which waits for
 * a pause and then calls getSearch on the UI thread. Both request paths decrypt the response
 * string with DecryptionAlgorithm, parse it with Gson into a pojo, and build an adapter only when
 * the metadata message equals "success". State shared between callbacks lives in fields: timer
 * links the watcher with onDestroy, and searchCall links each getSearch call to the one before it.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.SearchAdapter;
import com.lorravex.adapter.TrendingSearchAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.search.SearchPojoClass;
import com.lorravex.retrofitPojos.search.SearchResponseClass;
import com.lorravex.retrofitPojos.trendingSearch.PopularSearchPojo;
import com.lorravex.retrofitPojos.trendingSearch.PopularSearchResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the search screen; width, height and gpsTracker used in the analytics calls are
 * inherited from BaseActivity.
 */
public class SearchActivity extends BaseActivity {
    EditText search_text;
    ListView list, searchlist;
    ProgressBar progressBar, searchProgressBar;
    LinearLayout search_trending_layout, no_result_found;
    TrendingSearchAdapter adapter = null;
    SearchAdapter searchAdapter = null;
    /**
     * Holds only the most recently scheduled debounce timer; onTextChanged and onDestroy cancel
     * it, and afterTextChanged replaces it.
     */
    private Timer timer;
    /**
     * Keeps the latest in-flight search request so the next getSearch can cancel it before
     * enqueuing a new one, letting onFailure recognise superseded calls through isCanceled.
     */
    private Call<CommonPojoForDecryption> searchCall;
    private String userid_str, deviceid;
    Sharedpreference myPreference;
    public static HashSet<String> valuesArray = new HashSet<>();
    PopularSearchPojo popularSearchPojo;
    List<PopularSearchResponse> popularSearchResponses;
    private PopularSearchResponse popularSearchResults;
    private SearchResponseClass searchResult;
    /**
     * Assigned by both the trending and the search callbacks; each callback reads it right after
     * assigning, within the same call.
     */
    private Metadata metadata;

    SearchPojoClass searchPojoClass;
    List<SearchResponseClass> searchResponseClasses;

    private String str_token;
    ImageView close_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Records a screen view for the search home screen with the source "Direct".
        VikatanApplication.getInstance().trackScreenView("[Search] Home", "Direct");
        Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);

        // The back arrow is tinted black with SRC_ATOP before it becomes the up indicator further
        // down.
        Drawable drawable = ContextCompat.getDrawable(SearchActivity.this, R.drawable.ic_arrow_back_black_24dp);
        drawable.setColorFilter(ContextCompat.getColor(SearchActivity.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);

        // Zero inset removes the gap between the navigation icon and the toolbar content, which is
        // empty because the title is cleared.
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar navigation goes through onBackPressed, so it also opens MainActivity
                // rather than just closing this screen.
                onBackPressed();
            }
        });


        search_text = (EditText) findViewById(R.id.search_text);
        list = (ListView) findViewById(R.id.trending_search_listview);
        searchlist = (ListView) findViewById(R.id.search_listview);
        progressBar = (ProgressBar) findViewById(R.id.trending_search_loading);
        searchProgressBar = (ProgressBar) findViewById(R.id.search_loading);
        search_trending_layout = (LinearLayout) findViewById(R.id.search_trending_layout);
        no_result_found = (LinearLayout) findViewById(R.id.no_result_found);
        // The cursor stays hidden until the field is first touched.
        search_text.setCursorVisible(false);
        close_search = (ImageView) findViewById(R.id.close_search);

        // Device id, user id and token are read once here and reused for the headers and
        // parameters of every request this activity makes.
        myPreference = new Sharedpreference(getApplicationContext());
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        // Sends a screen beat event with the "[Search] Home" screen name, screen size and current
        // location, tagged "Direct".
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width),
                String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata,
                "[Search] Home", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        search_text.setTypeface(VikatanApplication.normal);
        search_text.addTextChangedListener(searchTextWatcher);
        search_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                search_text.setCursorVisible(true);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and opens the keyboard as usual.
                return false;
            }
        });
        close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, so about 600 ms later getSearch runs with
                // "" and takes its empty-query branch, which hides the close button again after
                // the runnable showed it.
                search_text.setText("");
                searchlist.setVisibility(View.GONE);
                close_search.setVisibility(View.GONE);
                no_result_found.setVisibility(View.GONE);
                // Reloads the trending list in place of the cleared suggestions.
                getTrendingSearch();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the trending list that a tap disabled before opening SearchResultActivity, so
        // returning to this screen makes it tappable again.
        list.setEnabled(true);
        // Trending terms are fetched on every resume, not only on creation; offline, only the
        // snackbar is shown.
        if (CheckNetwork.isConnected()) {
            getTrendingSearch();
        } else {
            bottomSnackbar();
        }

    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private void getTrendingSearch() {
        // The spinner shows and the list hides until a successful response makes the list visible
        // again.
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "YOUR_API_KEY");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", deviceid);

        // The popular-search request takes the headers and the token only, with no query text.
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).popularSearch(headers,
                str_token);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        System.out.println(response.body());
                        CommonPojoForDecryption trend = response.body();
                        Log.d("RawResponse", String.valueOf(trend.getResponse()));
                        // The body's response field holds an encrypted string; it is decrypted
                        // first and then parsed as a PopularSearchPojo.
                        String decryptedResponse = DecryptionAlgorithm.decryptResponse(trend.getResponse());
                        popularSearchPojo = GsonCall.getGsonInstance().fromJson(decryptedResponse, PopularSearchPojo.class);
                        popularSearchResponses = new ArrayList<>();
                        popularSearchResults = popularSearchPojo.getResponse();
                        metadata = popularSearchPojo.getMetadata();
                        System.out.println("Search Popular Response :" + new Gson().toJson(popularSearchResults.getResult()));
                        System.out.println("success :" + metadata.getMessage());

                        // Only the exact message "success" fills and shows the list; any other
                        // message keeps it hidden, and a null message throws inside the try, so
                        // the catch hides the spinner.
                        if (metadata.getMessage().equals("success")) {
                            list.setVisibility(View.VISIBLE);
                            adapter = new TrendingSearchAdapter(getApplicationContext(), popularSearchResults.getResult());
                            list.setAdapter(adapter);
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (CheckNetwork.isConnected()) {
                                        // Disabling the list blocks a second tap from opening
                                        // another result screen while this one starts; onResume
                                        // turns it back on.
                                        list.setEnabled(false);

                                        // The term is read from the popularSearchResults field at
                                        // tap time, using the tapped position as an index into
                                        // that result list.
                                        String searchTerm = popularSearchResults.getResult().get(position).getSearchTerm();
                                        Intent in = new Intent(SearchActivity.this, SearchResultActivity.class);
                                        SearchActivity.this.overridePendingTransition(R.anim.lefttoright,
                                                R.anim.slide_out_left);
                                        // Trending taps send the same term as both query_id and
                                        // save_search, unlike suggestion taps, which send the
                                        // title and the typed text.
                                        in.putExtra("query_id", searchTerm);
                                        in.putExtra("save_search", searchTerm);
                                        VikatanApplication.getInstance().trackEvent("Search", "", searchTerm);
                                        VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                                                VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width),
                                                String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode),
                                                VikatanApplication.mobiledata, "Search", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "",
                                                "", "", "", "1", "Trending Search");
                                        startActivity(in);

                                    } else {
                                        bottomSnackbar();
                                    }
                                }
                            });

                        }

                        // Reached only when parsing succeeds; the catch below hides the spinner
                        // on an exception.
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // Any parse or decrypt failure hides the spinner and leaves the list
                        // hidden, with the error only printed.
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }

            // On failure the progress bar is hidden and the snackbar is shown.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A failed trending request hides the spinner and shows the connectivity snackbar.
                progressBar.setVisibility(View.GONE);
                bottomSnackbar();
            }
        });
    }

    /**
     * Trims the text first, so input like "   " becomes "" and takes the empty branch, which sends
     * no request. Offline, only the snackbar appears and the views keep their current state.
     */
    private void getSearch(String text) {
        if (CheckNetwork.isConnected()) {
            String query_str = text.trim();

            // Old results and the no-result message are hidden before every request, so only the
            // response for this query can show them again.
            searchlist.setVisibility(View.GONE);
            no_result_found.setVisibility(View.GONE);
            searchProgressBar.setVisibility(View.VISIBLE);

            if (!query_str.equals("")) {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                headers.put("Content-Type", "application/json");
                headers.put("device_id", deviceid);

                // Cancelling the previous call keeps a slow response for older text, such as "ca",
                // from replacing suggestions for newer text, such as "cat".
                if (searchCall != null) searchCall.cancel();
                Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).search(headers,
                        str_token, query_str, userid_str);
                searchCall = call;
                call.enqueue(new Callback<CommonPojoForDecryption>() {
                    @Override
                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                        if (response.body() != null) {
                            try {
                                System.out.println(response.body());
                                CommonPojoForDecryption trend = response.body();
                                Log.d("RawResponse", String.valueOf(trend.getResponse()));
                                // Decrypts the response field the same way as the trending path,
                                // then parses it as a SearchPojoClass.
                                String decryptedResponse = DecryptionAlgorithm.decryptResponse(trend.getResponse());
                                searchPojoClass = GsonCall.getGsonInstance().fromJson(decryptedResponse, SearchPojoClass.class);

                                searchResponseClasses = new ArrayList<>();
                                searchResult = searchPojoClass.getResponse();
                                metadata = searchPojoClass.getMetadata();
                                System.out.println("Search Popular Response :" + new Gson().toJson(searchResult.getResult()));
                                System.out.println("success :" + metadata.getMessage());

                                // A non-success message only hides the spinner; the list and the
                                // no-result layout stay hidden from the reset above.
                                if (metadata.getMessage().equals("success")) {

                                    // An empty result list hides the list and shows
                                    // no_result_found.
                                    if (searchResult.getResult().size() > 0) {
                                        // A new adapter and click listener are installed for each
                                        // successful response, both bound to the searchResult
                                        // field.
                                        searchAdapter = new SearchAdapter(getApplicationContext(), searchResult.getResult());
                                        searchlist.setAdapter(searchAdapter);
                                        searchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (CheckNetwork.isConnected()) {
                                                    // The tapped suggestion's title becomes query_id,
                                                    // while save_search keeps the typed text; typing
                                                    // "elec" and tapping "election results" sends
                                                    // "election results" and "elec".
                                                    String txt = searchResult.getResult().get(position).getTitle();
                                                    Intent in = new Intent(SearchActivity.this, SearchResultActivity.class);
                                                    in.putExtra("query_id", txt);
                                                    in.putExtra("save_search", search_text.getText().toString());
                                                    // The activity starts before tracking in this path,
                                                    // while the trending path tracks first; both send
                                                    // the beat event with the "Search" label.
                                                    startActivity(in);
                                                    VikatanApplication.getInstance().trackEvent("Search", search_text.getText().toString(), txt);
                                                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                                                            VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width),
                                                            String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode),
                                                            VikatanApplication.mobiledata, "Search", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()),
                                                            "", "", "", "", "", "1", "Search");
                                                } else {
                                                    bottomSnackbar();
                                                }
                                            }
                                        });
                                        searchProgressBar.setVisibility(View.GONE);
                                        searchlist.setVisibility(View.VISIBLE);
                                    } else {
                                        // Success with zero results replaces the spinner with the
                                        // no-result layout.
                                        searchProgressBar.setVisibility(View.GONE);
                                        searchlist.setVisibility(View.GONE);
                                        no_result_found.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    searchProgressBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Decryption or parse errors only hide the spinner, leaving the
                                // list and the no-result layout hidden.
                                searchProgressBar.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }


                    }

                    // Network failures hide the spinner and show the snackbar; a call cancelled
                    // for a newer query is ignored.
                    @Override
                    public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                        if (call.isCanceled()) return;
                        searchProgressBar.setVisibility(View.GONE);
                        bottomSnackbar();
                    }
                });


            } else {
                // Blank input clears every result view and the close button without touching the
                // trending list.
                searchProgressBar.setVisibility(View.GONE);
                searchlist.setVisibility(View.GONE);
                close_search.setVisibility(View.GONE);
                no_result_found.setVisibility(View.GONE);
            }
        } else {
            // With no connection nothing is requested and no view changes beyond the snackbar.
            bottomSnackbar();
        }
    }

    // Runs the search 600 ms after typing stops; each new keystroke cancels the pending timer
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(final Editable editable) {
            // Android calls onTextChanged before afterTextChanged, so the previous timer is
            // already cancelled when this new one replaces it.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    // TimerTask runs on the timer's own background thread, so view changes and
                    // getSearch are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            close_search.setVisibility(View.VISIBLE);
                            // The editable is read when the task runs, giving the text as it
                            // stands after the pause rather than at the keystroke.
                            getSearch(editable.toString());
                        }
                    });
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }, 600);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancelling drops the pending search; typing "a" then "b" within 600 ms cancels the
            // timer for "a", so only "ab" is searched.
            if (timer != null) timer.cancel();
        }
    };

    @Override
    public void onBackPressed() {
        // super finishes this activity, and MainActivity is then started explicitly, so back
        // always lands on the main screen.
        super.onBackPressed();
        startActivity(new Intent(SearchActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Builds a long snackbar with a keyboard hint on the content root, restyles its background and
     * text, then fixes its duration at 3000 ms, which replaces LENGTH_LONG.
     */
    public void keyboardCheck() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Install Google indic keyboard for better search result ", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);

        // The message view is found by the design library's snackbar_text id so its colour and
        // typeface can be changed.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
}
