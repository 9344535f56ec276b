/*
 * Shows one author's profile screen: a header with the name, image, bio, follower and article
 * counts, category chips and follow state, plus a paged list of that author's articles. The header
 * and each article page come from the same author-profile endpoint, with the page passed as "0"
 * for the header and currentPage for the list. Each response body carries a string that
 * DecryptionAlgorithm.decryptResponse turns into JSON, which Gson then parses into
 * AthorProfilePojo. The paging fields currentPage, isLoading and isLastPage are shared by the
 * scroll listener and the two load callbacks. onCreate must read the device id, user id and token
 * before any request is built, and Initialization must create movieService before checkConnection
 * triggers the first page.
 */
package com.lorravex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.adapter.AuthorsArticlesListAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.AllAuthorPojo.Category;
import com.lorravex.retrofitPojos.AuthorProfilePojo.AthorArticaleListPojo;
import com.lorravex.retrofitPojos.AuthorProfilePojo.AthorProfilePojo;
import com.lorravex.retrofitPojos.AuthorProfilePojo.AthorProfilePojoResponse;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.FollowAuthorPojo.FollowUnfollowRequest;
import com.lorravex.retrofitPojos.FollowAuthorPojo.FollowingStatusResponse;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.share.AuthorSharePojo;
import com.lorravex.retrofitPojos.share.AuthorShareRequest;
import com.lorravex.retrofitPojos.share.AuthorShareResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for the follow, not-following and share views, all of which it
 * routes through onClick.
 */
public class AuthorsProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * no_of_follower's text doubles as the follower counter: FollowOrUnfollow parses it as an int
     * and writes it back plus or minus one.
     */
    TextView description, no_of_follower, iwrite_lable, no_of_articles, author_name, no_of_articles2, no_of_follower2, no_of_share;
    /**
     * author_url stays null until the header response is parsed in getDetail; the share intent and
     * share request read it.
     */
    String author_id, author_url, deviceid;

    String author_name_s;
    Metadata metadata;

    String follow_status;

    LinearLayout back_press;
    Button back_press_button;

    Sharedpreference sharedpreference;
    RecyclerView author_recycler_articles_list, i_write_author_recycler;
    List<AthorArticaleListPojo> athorArticaleListPojos;
    AuthorsArticlesListAdapter authorsArticlesListAdapter;

    /**
     * Holds the most recently parsed profile and is overwritten by the header call and by every
     * page call.
     */
    AthorProfilePojo athorProfilePojo;

    /**
     * Reassigned by both getDetail and fetchResults, so the share handler loops over whichever
     * response was parsed last.
     */
    private List<AthorProfilePojoResponse> allAuthorPojoResponseList;

    LinearLayoutManager mLayoutManager, mLayoutManager2;

    /*category adapter section paratmeters */
    private List<Category> Categorylist;
    /**
     * Static, so it is shared by every instance; it holds the entry count of the last page parsed
     * by fetchResults.
     */
    public static int listCountss;
    String userid_str, str_token;
    RelativeLayout relativeLayout3;
    ProgressBar progressbar;
    CategoryAdapter categoryAdatpet;
    LinearLayout following, notFollowing, share_layout;
    ImageView author_imageView;
    String author_image;
    AuthorSharePojo authorSharePojo;
    AuthorShareResponse authorShareResponse;

    /**
     * Created in Initialization; call() dereferences it, so no page load may start before that.
     */
    private AppInterface movieService;
    private static final int PAGE_START = 0;
    /**
     * Reported to the scroll listener through isLoading(); set in loadMoreItems and cleared when a
     * page response with a body arrives or the request fails.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * The footer is added while currentPage <= TOTAL_PAGES. Pages 0 through 10 therefore each get
     * a footer, and when page 11 arrives isLastPage becomes true and no footer is added.
     */
    private int TOTAL_PAGES = 10;
    private int currentPage = PAGE_START;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before any view work because the header text, tracking label and
        // requests all use them; getStringExtra yields null for a missing key.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authors_profile);

        Intent intent = getIntent();
        author_id = intent.getStringExtra("author_id");
        author_name_s = intent.getStringExtra("author_name");
        author_image = intent.getStringExtra("author_image");
        // Screen-view tracking labels the screen with the author name wrapped as "[Author]
        // {name}".
        VikatanApplication.getInstance().trackScreenView("[Author] {" + author_name_s + "}", "Direct");

        author_name = (TextView) findViewById(R.id.author_name);
        description = (TextView) findViewById(R.id.description);
        no_of_follower = (TextView) findViewById(R.id.no_of_follower);
        iwrite_lable = (TextView) findViewById(R.id.iwrite_lable);
        no_of_articles = (TextView) findViewById(R.id.no_of_articles);

        no_of_articles2 = (TextView) findViewById(R.id.no_of_articles2);
        no_of_follower2 = (TextView) findViewById(R.id.no_of_follower2);
        no_of_share = (TextView) findViewById(R.id.no_of_share);

        // Typefaces come from static fields on the application class, so they must already be
        // loaded when this screen opens.
        author_name.setTypeface(VikatanApplication.normal);
        description.setTypeface(VikatanApplication.normal);
        no_of_follower.setTypeface(VikatanApplication.normal);
        iwrite_lable.setTypeface(VikatanApplication.bold);
        no_of_articles.setTypeface(VikatanApplication.normal);

        no_of_articles2.setTypeface(VikatanApplication.normal);
        no_of_follower2.setTypeface(VikatanApplication.normal);
        no_of_share.setTypeface(VikatanApplication.normal);


        relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
        progressbar = (ProgressBar) findViewById(R.id.author_profile_progressbar);

        /* following-notFollowing-shareLayout*/
        notFollowing = (LinearLayout) findViewById(R.id.notFollowing);
        following = (LinearLayout) findViewById(R.id.following);
        share_layout = (LinearLayout) findViewById(R.id.share_layout);
        notFollowing.setOnClickListener(this);
        following.setOnClickListener(this);
        share_layout.setOnClickListener(this);


        back_press = (LinearLayout) findViewById(R.id.back_press);
        back_press_button = (Button) findViewById(R.id.back_press_button);

        // A large z value draws the back-press container above overlapping siblings with lower z,
        // so it stays visible and clickable.
        back_press.setZ(1000);

        author_imageView = (ImageView) findViewById(R.id.author_imageView);

        author_name.setText(author_name_s);

        // The three values below are cached in fields because call(), getDetail and
        // FollowOrUnfollow read them, and they must be set before getDetail runs.
        sharedpreference = new Sharedpreference(AuthorsProfileActivity.this);

        deviceid = sharedpreference.getDeviceId();
        userid_str = sharedpreference.getUserId();
        str_token = sharedpreference.getToken();

        // Arguments are positional and the callee takes them by position, so their order must be
        // kept. BaseActivity.gpsTracker is dereferenced statically here.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, sharedpreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, sharedpreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Author] {" + author_name_s + "}", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        back_press_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A null or empty image URL falls back to the bundled user icon. The same icon serves as
        // the placeholder while loading and as the error image, and the result is scaled to
        // 100x100.
        if (author_image != null && !author_image.equals("")) {
            Picasso.with(getApplicationContext()).load(author_image).error(R.mipmap.user).placeholder(R.mipmap.user).resize(100, 100).into(author_imageView);
        } else {

            Picasso.with(getApplicationContext()).load(R.mipmap.user).error(R.mipmap.user).placeholder(R.mipmap.user).resize(100, 100).into(author_imageView);
        }

        // Starts empty so the share handler has a list to iterate even if the header has not
        // loaded.
        allAuthorPojoResponseList = new ArrayList<>();

        /*category recyclerview default   */

        i_write_author_recycler = (RecyclerView) findViewById(R.id.i_write_author_recycler);
        // A horizontal list laid out in reverse and stacked from the end, so the first category
        // sits at the end edge.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        i_write_author_recycler.setLayoutManager(mLayoutManager);
        Categorylist = new ArrayList<>();
        /* adapter */
        categoryAdatpet = new CategoryAdapter(getApplicationContext(), Categorylist);
        i_write_author_recycler.setAdapter(categoryAdatpet);

        // Both calls are asynchronous and independent. getDetail builds its own service, while
        // Initialization creates movieService before it starts the first page.
        getDetail(author_id);
        Initialization();

    }

    /**
     * Builds the page request from currentPage at call time, so callers set currentPage first. For
     * example, after the first scroll currentPage is 1 and the page is sent as "1".
     */
    private Call<CommonPojoForDecryption> call() {

        Map<String, String> client_articles_list = new HashMap<String, String>();

        // These are the same three headers that the header, follow and share requests send.
        client_articles_list.put("api-key", "YOUR_API_KEY");
        client_articles_list.put("Content-Type", "application/json");
        client_articles_list.put("device_id", deviceid);

        // The request body carries only the user id; author id, page and token travel as separate
        // arguments.
        GetRequest commonPojoForDecryption = new GetRequest(userid_str);
        return movieService.getAuthorProfile(client_articles_list, author_id, String.valueOf(currentPage), str_token, commonPojoForDecryption);

    }

    /**
     * Sets up the article list and its pagination, then creates movieService and starts the first
     * load through checkConnection.
     */
    private void Initialization() {

        athorArticaleListPojos = new ArrayList<>();

        /*articles list recyclerview */
        author_recycler_articles_list = (RecyclerView) findViewById(R.id.author_recycler_articles_list);
        // The constructor asks for a reversed layout, but setReverseLayout(false) overrides it, so
        // articles run top to bottom in list order.
        mLayoutManager2 = new LinearLayoutManager(AuthorsProfileActivity.this, LinearLayoutManager.VERTICAL, true);
        mLayoutManager2.setReverseLayout(false);
        mLayoutManager2.setStackFromEnd(false);
        author_recycler_articles_list.setLayoutManager(mLayoutManager2);
        author_recycler_articles_list.setItemAnimator(new DefaultItemAnimator());
        // Clears any cached item views so no stale article views are reused when the adapter is
        // attached.
        author_recycler_articles_list.getRecycledViewPool().clear();
        authorsArticlesListAdapter = new AuthorsArticlesListAdapter(this);
        author_recycler_articles_list.setAdapter(authorsArticlesListAdapter);

        // loadMoreItems increments currentPage before loadNextPage so call() requests the next
        // page. Offline, it rolls the page back and clears isLoading, so the same page is retried
        // on the next scroll.
        author_recycler_articles_list.addOnScrollListener(new PaginationScrollListener(mLayoutManager2) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                if (CheckNetwork.isConnected()) {
                    loadNextPage();
                } else {
                    isLoading = false;
                    currentPage -= 1;
                    bottomSnackbar();
                }
            }

            @Override
            public int getTotalPageCount() {
                // Always 10, the same constant that bounds footer placement in the load callbacks.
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

        // A click on the list itself disables it; onResume enables it again.
        author_recycler_articles_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                author_recycler_articles_list.setEnabled(false);
            }
        });


        // Must come before checkConnection, because loadFirstPage builds its request through
        // call(), which uses this service.
        movieService = AppClient.getClient().create(AppInterface.class);
        checkConnection();

    }

    /**
     * Runs after onCreate as well, when the list view is already set by Initialization. It
     * re-enables the list and rebinds every row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        author_recycler_articles_list.setEnabled(true);
        authorsArticlesListAdapter.notifyDataSetChanged();
    }


    /**
     * Appends one page. On a response with a body it drops the footer, clears isLoading and adds
     * each entry's articles, then adds a new footer or marks the last page.
     */
    private void loadNextPage() {
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    if (response.body() != null) {

                        authorsArticlesListAdapter.removeLoadingFooter();
                        isLoading = false;
                        List<AthorProfilePojoResponse> onlinehomepojo1 = fetchResults(response);

                        // Each response entry contributes its own article list, added in entry
                        // order.
                        for (int i = 0; i < onlinehomepojo1.size(); i++) {
                            authorsArticlesListAdapter.addAll(onlinehomepojo1.get(i).getArticle());
                        }

                        if (currentPage <= TOTAL_PAGES)
                            authorsArticlesListAdapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rolls currentPage back so the next scroll asks for the same page again.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                isLoading = false;
                currentPage -= 1;
            }
        });
    }

    /**
     * Decides between the first load and the offline snackbar.
     */
    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * @param isConnected method ti decide connection has been established or not and handle with different cases
     */
    private void showToast(boolean isConnected) {
        // Clearing first means an offline start shows an empty list under the snackbar.
        authorsArticlesListAdapter.clear();
        if (isConnected) {
            // Resets to page 0 before loading, because call() reads currentPage.
            currentPage = PAGE_START;
            loadFirstPage();
        } else {
            bottomSnackbar();
        }
    }

    /**
     * method for bottom snackbar
     */
    public void bottomSnackbar() {
        // The message is fixed; the same snackbar is used for no network and for failed header or
        // first-page calls.
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        // Changing message text color
        View snackbarView = snackbar.getView();

        snackbarView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        // Overrides LENGTH_LONG with an explicit 3000 ms.
        snackbar.setDuration(3000);
        // Looks up the snackbar's message TextView by id so its colour and typeface can be set.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    /**
     * loadFirst page if network connectio is there
     */
    private void loadFirstPage() {
        // Loads page 0. Because currentPage is 0 here, 0 <= 10 holds and a footer is always added
        // after the articles.
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    if (response.body() != null) {
                        // Clears again on arrival so only this response's articles are shown.
                        authorsArticlesListAdapter.clear();
                        List<AthorProfilePojoResponse> onlinehomepojo1 = fetchResults(response);

                        for (int i = 0; i < onlinehomepojo1.size(); i++) {
                            authorsArticlesListAdapter.addAll(onlinehomepojo1.get(i).getArticle());
                        }
                        if (currentPage <= TOTAL_PAGES)
                            authorsArticlesListAdapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Shows the snackbar only; currentPage and isLoading are left as they were.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                bottomSnackbar();
            }
        });
    }


    /**
     * Returns the parsed response entries. If decryption or parsing throws before the list is
     * read, the exception is only printed and an empty list is returned, so a failed page adds
     * no articles.
     */
    private List<AthorProfilePojoResponse> fetchResults(Response<CommonPojoForDecryption> response) {
        // Reset first so a failed parse does not leave an older profile or list behind.
        athorProfilePojo = null;
        allAuthorPojoResponseList = new ArrayList<>();
        if (response.body() != null) {
            try {

                CommonPojoForDecryption commonPojoForDecryption = response.body();
                // The body's response string is decrypted to JSON, then Gson maps it onto
                // AthorProfilePojo.
                athorProfilePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), AthorProfilePojo.class);

                Log.d("Bundle Response", GsonCall.getGsonInstance().toJson(athorProfilePojo));

                // The list is assigned before the label check below, so if that check throws the
                // parsed list is still returned.
                allAuthorPojoResponseList = athorProfilePojo.getResponse();
                // getResponse() is called a second time; its size is published through the static
                // listCountss.
                listCountss = athorProfilePojo.getResponse().size();
                System.out.println("Countttt" + new Gson().toJson(allAuthorPojoResponseList));
                if (allAuthorPojoResponseList.get(0).getArticle().size() == 0) {
                    iwrite_lable.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return allAuthorPojoResponseList;
    }

    /**
     * Loads the header. The progress bar shows until parsing succeeds. On any exception, or on
     * failure, relativeLayout3 stays hidden, the spinner is hidden and a snackbar is shown.
     */
    private void getDetail(String author_ids) {
        // The spinner shows and the header is hidden until parsing succeeds.
        progressbar.setVisibility(View.VISIBLE);
        relativeLayout3.setVisibility(View.GONE);

        // The header always asks for page "0", whatever currentPage holds.
        String author_page = "0";
        GetRequest commonPojoForDecryption1 = new GetRequest(userid_str);

        Map<String, String> authorprofilerequest = new HashMap<String, String>();
        authorprofilerequest.put("device_id", deviceid);
        authorprofilerequest.put("Content-Type", "application/json");
        authorprofilerequest.put("api-key", "YOUR_API_KEY");
        // Uses its own service instance, so it does not depend on movieService being created yet.
        AppInterface apiService = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call1;
        call1 = apiService.getAuthorProfile(authorprofilerequest, author_ids, author_page, str_token, commonPojoForDecryption1);

        call1.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                try {

                    // A null body makes getResponse() throw, which is caught below and shows the
                    // snackbar.
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    athorProfilePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), AthorProfilePojo.class);

                    allAuthorPojoResponseList = new ArrayList<>();
                    allAuthorPojoResponseList = athorProfilePojo.getResponse();
                    allAuthorPojoResponseList = athorProfilePojo.getResponse();
                    // Each entry overwrites the same views, so the last entry in the list decides
                    // what is shown.
                    for (int i = 0; i < allAuthorPojoResponseList.size(); i++) {

                        // The bio shows only when it is non-null, non-empty and not "No biodata"
                        // in any letter case; its text is still set either way.
                        if (allAuthorPojoResponseList.get(i).getBioData() != null && !allAuthorPojoResponseList.get(i).getBioData().equalsIgnoreCase("") && !allAuthorPojoResponseList.get(i).getBioData().isEmpty() && !allAuthorPojoResponseList.get(i).getBioData().equalsIgnoreCase("No biodata")) {
                            description.setVisibility(View.VISIBLE);
                        } else {
                            description.setVisibility(View.GONE);
                        }
                        description.setText(allAuthorPojoResponseList.get(i).getBioData());
                        // Written as an integer string, which the follow toggle later parses.
                        no_of_follower.setText(allAuthorPojoResponseList.get(i).getFollowers().toString());
                        no_of_articles.setText(allAuthorPojoResponseList.get(i).getArticleCount().toString());
                        author_url = allAuthorPojoResponseList.get(i).getAuthorUrl();

                        // The adapter is pointed at this entry's category list; a null list shows
                        // zero chips.
                        Categorylist = allAuthorPojoResponseList.get(i).getCategories();
                        categoryAdatpet.updateAnswers(Categorylist);

                        // Only 0 and 1 are handled; any other value leaves both follow views as
                        // they were.
                        if (allAuthorPojoResponseList.get(i).getFollow() == 0) {
                            following.setVisibility(View.GONE);
                            notFollowing.setVisibility(View.VISIBLE);
                        } else if (allAuthorPojoResponseList.get(i).getFollow() == 1) {
                            following.setVisibility(View.VISIBLE);
                            notFollowing.setVisibility(View.GONE);
                        }
                    }

                    progressbar.setVisibility(View.GONE);
                    relativeLayout3.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                    progressbar.setVisibility(View.GONE);
                    bottomSnackbar();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                bottomSnackbar();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Both follow views call the same method; which direction applies is decided by the toggle
        // in its callback.
        if (v.getId() == R.id.notFollowing || v.getId() == R.id.following) {
            FollowOrUnfollow(author_id);
        }


        if (v.getId() == R.id.share_layout) {
            // Opens a chooser with the author URL as plain text; if the header has not loaded,
            // that text is null.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, author_url);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.app_name)));
            // Analytics and the share request are sent only when connected.
            if (CheckNetwork.isConnected()) {

                for (int i = 0; i < allAuthorPojoResponseList.size(); i++) {

                    // Uses the first category id when there is one, otherwise an empty string; one
                    // event is sent per response entry.
                    String category_s_analytics = "";
                    if (allAuthorPojoResponseList.get(i).getCategories().size() != 0) {
                        category_s_analytics = allAuthorPojoResponseList.get(i).getCategories().get(0).getId();
                    }

                    VikatanApplication.getInstance().trackEventAll("", category_s_analytics, author_id, "", "Author Details", "Share", author_id);
                }

                // Both id and URL pass through removeNull before the share request is built.
                AuthorShareArticle(VikatanApplication.removeNull(author_id), sharedpreference.getUserId(), VikatanApplication.removeNull(author_url));
            }

            // Sent whether or not the device is online; its arguments are positional like the
            // screen event in onCreate.
            VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, sharedpreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, sharedpreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Author Details", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "Share");
        }
    }

    /**
     * Sends the same request for follow and unfollow; the response body is not read, and the UI
     * flips only on a successful HTTP status.
     */
    private void FollowOrUnfollow(String authorId) {
        FollowUnfollowRequest followingStatusRequest = new FollowUnfollowRequest(userid_str, authorId);

        Map<String, String> authorprofilerequest = new HashMap<String, String>();
        authorprofilerequest.put("device_id", deviceid);
        authorprofilerequest.put("Content-Type", "application/json");
        authorprofilerequest.put("api-key", "YOUR_API_KEY");

        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = appInterface.followUnfollowAuthor(authorprofilerequest, str_token, followingStatusRequest);

        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                CommonPojoForDecryption commonPojoForDecryption = response.body();
                // A non-success status returns with the follow views and counter unchanged.
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    // The toggle is decided from the current visibility, not from the response
                    // body, so it runs on any successful HTTP response. For example, "12" becomes "13" on
                    // follow and "11" on unfollow.
                    if (following.getVisibility() == View.GONE) {
                        following.setVisibility(View.VISIBLE);
                        notFollowing.setVisibility(View.GONE);
                        // Non-numeric counter text throws here after the views have already
                        // switched; the catch keeps the switch and leaves the count as it was.
                        no_of_follower.setText(String.valueOf(Integer.parseInt(no_of_follower.getText().toString()) + 1));
                    } else {
                        following.setVisibility(View.GONE);
                        notFollowing.setVisibility(View.VISIBLE);
                        no_of_follower.setText(String.valueOf(Integer.parseInt(no_of_follower.getText().toString()) - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure leaves the UI untouched, so follow state and count stay as shown.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    /**
     * Records a share on the server with the fixed value "Any" as the request's third field.
     * Results go only into fields and the log; the UI is not changed.
     */
    public void AuthorShareArticle(String author_id, String user_id, String author_url) {
        Map<String, String> authorSharePojoHashMap = new HashMap<String, String>();
        AuthorShareRequest authorShareRequest = new AuthorShareRequest(author_id, user_id, "Any", author_url);
        authorSharePojoHashMap.put("api-key", "YOUR_API_KEY");
        authorSharePojoHashMap.put("Content-Type", "application/json");
        authorSharePojoHashMap.put("device_id", sharedpreference.getDeviceId());
        // Logs the outgoing request as JSON.
        System.out.println("Check url " + new Gson().toJson(authorShareRequest));
        AppInterface movie0 = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call_registration = movie0.AuthorShareArticle(authorSharePojoHashMap, sharedpreference.getToken(), authorShareRequest);

        call_registration.enqueue(new Callback<CommonPojoForDecryption>() {

            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        // Uses the same decrypt-then-parse path as the profile responses, into
                        // AuthorSharePojo.
                        authorSharePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), AuthorSharePojo.class);

                        authorShareResponse = authorSharePojo.getResponse();
                        metadata = authorSharePojo.getMetadata();

                        // A "success" message in any letter case only prints a line; a null
                        // message throws and is caught below.
                        if (metadata.getMessage().equalsIgnoreCase("success")) {
                            System.out.println("working share");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    /**
     * category adapter for sub-category purpose.
     */
    public static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CustomViewHolder> {

        /**
         * Holds the caller's list reference; updateAnswers replaces the reference rather than
         * copying elements.
         */
        private List<Category> Categorylist;
        Context mContext;
        private FollowingStatusResponse followingStatusResponse;
        Sharedpreference sharedpreference;
        String userid_str, str_token, deviceid;

        /**
         * Starts with the given list, which may be empty, as it is in onCreate.
         */
        public CategoryAdapter(Context context, List<Category> categorylist) {
            this.Categorylist = categorylist;
            this.mContext = context;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_adapter, null);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, int i) {
            try {
                // Reading and binding sit inside try, so a failed bind leaves that chip's text
                // unchanged instead of crashing.
                final Category Categorylist1 = Categorylist.get(i);
                holder.categories_text.setText(Categorylist1.getName());

                // The holder is stored as the text view's tag so it can be read back from the
                // view.
                holder.categories_text.setTag(holder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Swaps in the new list and rebinds every row; a null argument is allowed and counts as
         * empty.
         */
        public void updateAnswers(List<Category> Categorylist) {
            this.Categorylist = Categorylist;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {

            // A null list reports zero items, so getDetail can pass categories that are absent.
            return (null != Categorylist ? Categorylist.size() : 0);
        }

        public static class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            protected TextView categories_text;

            /**
             * Looks up the chip's text view once per holder so binding does not search the view
             * tree again.
             */
            public CustomViewHolder(View itemView) {
                super(itemView);
                try {
                    categories_text = (TextView) itemView.findViewById(R.id.categories_text);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View view) {
            }
        }
    }

}
