/*
 * Loads one article by the id in the launching intent, shows it as a card, and lets the user open
 * it, buy it, bookmark it or view its author. onCreate sets up the toolbar and reads the article
 * id and session values, then Initialization shows a blocking progress dialog and sends the
 * deeplink request. Its callback decrypts and parses the reply, fills the card, and sets the
 * fields that the click listeners read: article_id, subscribe, price, str_author_id and
 * author_name. Opening an unsubscribed article compares its price with the stored wallet amount,
 * then either calls Subscribe, which opens the article on success, or sends the user to the wallet
 * screen. Back navigation, from the key or the toolbar arrow, starts MainActivity and finishes
 * this screen.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkRequest;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.searchResult.MySearchResultReponseclass;
import com.lorravex.retrofitPojos.searchResult.searchResultPojo;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeeplinkActivity extends AppCompatActivity {
    /**
     * cid and pid are read only when building the bookmark analytics events, where a null cid is
     * replaced by an empty string.
     */
    String cid, pid, str_vikatan_user, articleid, source;
    LinearLayout search_latest_items_item_bookmark;
    Metadata metadata;
    List<MySearchResultReponseclass> mysearchresultResponseClass;
    searchResultPojo myserachresultPojoClass;
    private MySearchResultReponseclass mysearchResultClass;
    private BookmarkPojoClass bookmarkPojoClass;
    private SubscribeArticlePojoClass subscribeArticle;
    private BookmarkResponseClass bookmarkResponse;
    private SubscribeResponseClass subscribeResponse;
    private Metadata bookmarkMetadata, subscribeMetadata;
    private ProgressDialog mProgressDialog;
    Sharedpreference myPreference;
    DBHandler localdatabase;
    ImageView search_latest_imageView;
    TextView search_latest_author_name, search_latest_duration, search_latest_rupees;
    AutofitTextView search_latest_title;
    CardView cardView_result;
    /**
     * subscribe, price, article_id, str_author_id and author_name are set from the first search
     * result in the deeplink reply. The open, buy, bookmark and author listeners read them later.
     */
    String subscribe, token_str, str_deviceid, price, userid_str, title;
    String str_magazin, str_follow, str_published_date, shortDesc, wallet_str, author_name, str_author_id, mins;
    String magazine_id, imgurl, article_id, Str_bookmark, strConBamini2, strConBamini1, share_url;
    ImageView search_latest_items_bookmark, search_latest_magazine;
    TextView search_latest_short_desc, search_latest_publish_date;
    LinearLayout search_latest_amount_gone,search_article, search_article_list_item_clicked, search_article_list_item_clicked2;
    TextView search_latest_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink);

        Toolbar toolbar=(Toolbar)findViewById(R.id.deeplink_toolbar);
        setSupportActionBar(toolbar);


        Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);

        setSupportActionBar(toolbar);

        // Sets the start inset to zero when a navigation button is present, so the back arrow sits
        // at the toolbar's edge without an extra gap.
        toolbar.setContentInsetStartWithNavigation(0);

        getSupportActionBar().setTitle(null);

        // Up button ability
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(backArrow);



        // Set a listener to handle navigation clicks

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so it also reopens MainActivity, the same
                // as the system back key.
                onBackPressed();
            }
        });

        myPreference = new Sharedpreference(getApplicationContext());
        localdatabase = new DBHandler(getApplicationContext());
        mProgressDialog = new ProgressDialog(this);

        // Both extras come from the intent that started this screen. articleid is passed as given
        // to the deeplink request.
        Intent oppInt = getIntent();
        articleid = oppInt.getStringExtra("articleid");
        source=oppInt.getStringExtra("source");


        // These values are read once here. onResume does not reload them, so later price checks
        // compare against the wallet amount stored when the screen was created.
        token_str = myPreference.getToken();
        userid_str = myPreference.getUserId();
        str_deviceid = myPreference.getDeviceId();
        wallet_str = myPreference.getWalletAmount();

        Initialization();

    }

    @Override
    protected void onResume() {

        super.onResume();
        search_article_list_item_clicked2.setEnabled(true);
        search_article_list_item_clicked.setEnabled(true);
        search_latest_author_name.setEnabled(true);

    }

    /**
     * Binds the views, hides the card, shows the dialog and sends the deeplink request. It then
     * attaches the second open area, the author and the bookmark listeners. The first open area's
     * listener is attached only inside the success path of the reply.
     */
    private void Initialization() {
        search_article_list_item_clicked = (LinearLayout) findViewById(R.id.search_article_list_item_clicked);
        search_article_list_item_clicked2 = (LinearLayout) findViewById(R.id.search_article_list_item_clicked2);
        search_latest_amount_gone = (LinearLayout) findViewById(R.id.search_latest_amount_gone);
        search_latest_amount = (TextView) findViewById(R.id.search_latest_amount);
        search_latest_rupees = (TextView) findViewById(R.id.search_latest_rupees);
        search_latest_imageView = (ImageView) findViewById(R.id.search_latest_imageView);
        search_latest_title = (AutofitTextView) findViewById(R.id.search_latest_title);
        search_latest_author_name = (TextView) findViewById(R.id.search_latest_author_name);
        search_latest_publish_date = (TextView) findViewById(R.id.search_latest_publish_date);
        search_latest_duration = (TextView) findViewById(R.id.search_latest_duration);
        search_latest_short_desc = (TextView) findViewById(R.id.search_latest_short_desc);
        search_latest_magazine = (ImageView) findViewById(R.id.search_latest_magazine);
        search_latest_items_bookmark = (ImageView) findViewById(R.id.search_latest_items_bookmark);
        search_latest_items_item_bookmark = (LinearLayout) findViewById(R.id.search_latest_items_item_bookmark);
        cardView_result = (CardView) findViewById(R.id.cardView_result);

        // Moves the price overlay to the top of its parent's drawing order, so it is drawn over
        // its sibling views.
        search_latest_amount_gone.bringToFront();
        // The card stays hidden until a successful reply has filled every field. On any failure it
        // stays hidden.
        cardView_result.setVisibility(View.GONE);

        // The dialog cannot be cancelled, so the user waits until hideDialog runs in onResponse or
        // onFailure.
        showDialog();



        // The same three headers are built again for the bookmark and subscribe requests: the api
        // key, a JSON content type and the stored device id.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("api-key", "YOUR_API_KEY");
        headerMap.put("Content-Type", "application/json");
        headerMap.put("device_id", str_deviceid);


        AppInterface apiInterface = AppClient.getClient().create(AppInterface.class);
        // The request carries the headers, the article id from the intent, the fixed type
        // "article" and the session token.
        Call<CommonPojoForDecryption> call = apiInterface.Deeplink(headerMap,articleid,"article",token_str);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {


                // The progress dialog is hidden on every reply. The card is shown only once a
                // successful body has been filled in.
                hideDialog();
                if (response.body() != null) {

                    try {


                        CommonPojoForDecryption commonPojoForDecryption = response.body();

                        // The body's response string is decrypted, then parsed with the shared
                        // Gson instance. A failure in either step throws into the catch block
                        // below, leaving the card hidden.
                        myserachresultPojoClass =  GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), searchResultPojo.class);


                        mysearchresultResponseClass = new ArrayList<MySearchResultReponseclass>();
                        mysearchResultClass = myserachresultPojoClass.getResponse();


                        // The card is filled only when the message equals "success" exactly, with
                        // case counted. Any other message shows the generic error toast.
                        metadata = myserachresultPojoClass.getMetadata();
                        // Every field below comes from the first entry of getResult(), so the list
                        // must hold at least one item. Any exception while filling the card is
                        // caught below, and the card stays hidden.
                        if (metadata.getMessage().equals("success")) {

                            // A subscribe value of "1" (case ignored) hides the price overlay. Any
                            // other value shows it and raises its elevation to 1000, so it stays
                            // above the card content.
                            if ((mysearchResultClass.getResult().get(0).getSubscribe()).equalsIgnoreCase("1")) {
                                search_latest_amount_gone.setVisibility(View.GONE);
                            } else {
                                search_latest_amount_gone.setVisibility(View.VISIBLE);
                                search_latest_amount_gone.bringToFront();
                                search_latest_amount_gone.setZ(1000);
                            }

                            // A bookmark value of "0" shows the outline icon. Any other value, "1"
                            // for example, shows the active icon.
                            if ((mysearchResultClass.getResult().get(0).getBookmark()).equalsIgnoreCase("0")) {
                                search_latest_items_bookmark.setImageResource(R.drawable.bookmark);
                            } else {
                                search_latest_items_bookmark.setImageResource(R.drawable.bookmark_active);
                            }


                            // The first media file's URL is loaded with gradient_large as the
                            // default. With no media, an empty URL is passed, so only the gradient
                            // default applies.
                            if ((mysearchResultClass.getResult().get(0).getMedia().size() > 0)) {

                                UrlImageViewHelper.setUrlDrawable(search_latest_imageView, mysearchResultClass.getResult().get(0).getMedia().get(0).getFile(), R.mipmap.gradient_large, 60000);
                            } else {
                                UrlImageViewHelper.setUrlDrawable(search_latest_imageView, "", R.mipmap.gradient_large, 60000);
                            }


                            // A magazine URL of "0" skips loading the magazine image. No default
                            // image is given for it.
                            if (!"0".equals(mysearchResultClass.getResult().get(0).getMagazine_url())) {
                                UrlImageViewHelper.setUrlDrawable(search_latest_magazine, mysearchResultClass.getResult().get(0).getMagazine_url(), null, 60000);
                            }

                            search_latest_title.setText(mysearchResultClass.getResult().get(0).getTitle());
                            search_latest_title.setTypeface(VikatanApplication.bold);
                            search_latest_amount.setText(mysearchResultClass.getResult().get(0).getAmount());
                            search_latest_amount.setTypeface(VikatanApplication.bold);
                            search_latest_rupees.setTypeface(VikatanApplication.bold);
                            // The author name comes from the first author entry, so the author
                            // list must also hold at least one item for the card to appear.
                            search_latest_author_name.setText(mysearchResultClass.getResult().get(0).getAuthor().get(0).getName());
                            search_latest_author_name.setTypeface(VikatanApplication.normal);
                            search_latest_publish_date.setText(mysearchResultClass.getResult().get(0).getPublishedDate());
                            search_latest_publish_date.setTypeface(VikatanApplication.normal);
                            // The duration gets " mins read" appended, so a value of "5" shows as
                            // "5 mins read".
                            search_latest_duration.setText(mysearchResultClass.getResult().get(0).getDuration() + " mins read");
                            search_latest_duration.setTypeface(VikatanApplication.normal);
                            search_latest_short_desc.setText(mysearchResultClass.getResult().get(0).getShortDesc());
                            search_latest_short_desc.setTypeface(VikatanApplication.normal);


                            // These are the values the listeners read later: the id to open or
                            // buy, the author id and name for the profile screen, and subscribe
                            // and price to choose between opening and buying.
                            article_id = mysearchResultClass.getResult().get(0).getId();
                            str_author_id = mysearchResultClass.getResult().get(0).getAuthor().get(0).getId();
                            author_name = mysearchResultClass.getResult().get(0).getAuthor().get(0).getName();
                            subscribe = mysearchResultClass.getResult().get(0).getSubscribe();
                            price = mysearchResultClass.getResult().get(0).getAmount();
                            // The card appears only after every step above has run without
                            // throwing.
                            cardView_result.setVisibility(View.VISIBLE);


                            search_article_list_item_clicked.setEnabled(true);
                            // This listener exists only after a successful reply, so subscribe and
                            // price are already set when it runs.
                            search_article_list_item_clicked.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckNetwork.isConnected()) {

                                        // Disabled at once so a second tap cannot start another
                                        // screen or request. onResume enables it again.
                                        search_article_list_item_clicked.setEnabled(false);
                                        // An already subscribed article opens directly, with "Deep
                                        // Link" given as both its source and its section.
                                        if (subscribe.equals("1")) {
                                            Intent intent = new Intent(DeeplinkActivity.this, LatestSeperateArticleActivity.class);
                                            intent.putExtra("id", article_id);
                                            intent.putExtra("source","Deep Link");
                                            intent.putExtra("section","Deep Link");
                                            startActivity(intent);

                                            // The subscribed and buy branches clear the stored
                                            // article id to "". The wallet branch below stores
                                            // article_id instead.
                                            myPreference.setArticleId("");
                                            myPreference.setPage("deeplink");

                                        } else {

                                            try {
                                                // Both strings are parsed as doubles. For example,
                                                // price "10" with wallet "25.5" gives 10.0 <= 25.5,
                                                // so Subscribe runs. Price "30" fails the check and
                                                // opens the wallet screen. Non-numeric text throws
                                                // NumberFormatException, which is printed and
                                                // nothing else happens.
                                                if ((Double.parseDouble(price) <= Double.parseDouble(wallet_str))) {
                                                    Subscribe(article_id, userid_str);
                                                    myPreference.setArticleId("");
                                                    // The price overlay is hidden as soon as the
                                                    // subscribe request is sent, before its reply
                                                    // arrives.
                                                    search_latest_amount_gone.setVisibility(View.GONE);
                                                    myPreference.setPage("deeplink");

                                                } else {
                                                    Intent intent = new Intent(DeeplinkActivity.this, WalletActivity.class);
                                                    v.getContext().startActivity(intent);
                                                    // Keeps the id of the article the user tried to buy
                                                    // in preferences while the wallet screen is open.
                                                    myPreference.setArticleId(article_id);

                                                }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                        }


                                    } else {
                                        // When offline, only the snackbar is shown and the view
                                        // stays enabled.
                                        bottomSnackbar(v);
                                    }


                                }
                            });



                        } else {
                            // A parsed reply whose message is not "success" gets the same toast as
                            // an empty body.
                            Toast.makeText(DeeplinkActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(DeeplinkActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Network errors also dismiss the dialog, so the blocking dialog never outlives
                // the request.
                hideDialog();
                Toast.makeText(DeeplinkActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });



        search_article_list_item_clicked2.setEnabled(true);
        // The second tappable area repeats the card's open-or-buy logic. It is attached
        // immediately instead of inside the reply callback.
        search_article_list_item_clicked2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {

                    search_article_list_item_clicked2.setEnabled(false);
                    // The same choice as the card listener: "1" opens the article, anything else
                    // goes to the price check.
                    if (subscribe.equals("1")) {
                        Intent intent = new Intent(DeeplinkActivity.this, LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("source","Deep Link");
                        intent.putExtra("section","Deep Link");
                        startActivity(intent);

                        myPreference.setArticleId("");
                        myPreference.setPage("deeplink");

                    } else {

                        try {
                            // Same wallet check as the card listener. For example, price "12" with
                            // wallet "12" passes because the test uses <=.
                            if ((Double.parseDouble(price) <= Double.parseDouble(wallet_str))) {
                                Subscribe(article_id, userid_str);
                                myPreference.setArticleId("");
                                search_latest_amount_gone.setVisibility(View.GONE);
                                myPreference.setPage("deeplink");

                            } else {
                                Intent intent = new Intent(DeeplinkActivity.this, WalletActivity.class);
                                startActivity(intent);

                                // As in the card listener, only the wallet branch stores the
                                // article id. The other branches clear it.
                                myPreference.setArticleId(article_id);

                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }


                } else {
                    bottomSnackbar(v);
                }
            }
        });


        search_latest_author_name.setEnabled(true);
        // Opens the author's profile using the id and name taken from the first author entry. The
        // screen slides in with the righttoleft and slide_out_left animations.
        search_latest_author_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {
                    search_latest_author_name.setEnabled(false);
                    // The page preference is set to "authorprofile" here, unlike the "deeplink"
                    // value set by the article branches.
                    myPreference.setPage("authorprofile");
                    Intent intent = new Intent(DeeplinkActivity.this, AuthorsProfileActivity.class);
                    intent.putExtra("author_id", str_author_id);
                    intent.putExtra("author_name", author_name);
                    startActivity(intent);
                    overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                } else {
                    bottomSnackbar(v);
                }

            }
        });

        // Each tap sends a bookmark request for article_id and the user id. The server's reply
        // decides the new state: status "1" means bookmarked, any other status means removed. Only
        // then are the icon, analytics and local database updated.
        search_latest_items_item_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    // Looks the icon up inside the tapped layout. This local variable shadows the
                    // field of the same name for the rest of the handler.
                    ImageView search_latest_items_bookmark = (ImageView) view.findViewById(R.id.search_latest_items_bookmark);
                    BookmarkRequest bookmarkRequest = new BookmarkRequest(article_id, userid_str);
                    Map<String, String> headerMapbookmark = new HashMap<>();
                    headerMapbookmark.put("api-key", "YOUR_API_KEY");
                    headerMapbookmark.put("Content-Type", "application/json");
                    headerMapbookmark.put("device_id", str_deviceid);

                    AppInterface apiInterface = AppClient.getClient().create(AppInterface.class);
                    // The session token and a BookmarkRequest body go with the headers, which are
                    // built fresh on each tap.
                    Call<CommonPojoForDecryption> call = apiInterface.Bookmark(headerMapbookmark, token_str, bookmarkRequest);
                    call.enqueue(new Callback<CommonPojoForDecryption>() {
                        @Override
                        public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                            if (response != null) {
                                try {
                                    CommonPojoForDecryption commonPojoForDecryption = response.body();

                                    // If decryption or parsing fails, the reply is ignored.
                                    bookmarkPojoClass =  GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), BookmarkPojoClass.class);

                                } catch (Exception e) {
                                    // A decryption or parsing failure returns before any metadata
                                    // is read, so the icon and the database stay unchanged.
                                    return;
                                }
                                // Also stops when Gson gives back null, which happens for an empty
                                // decrypted string.
                                if (bookmarkPojoClass == null) return;


                                bookmarkMetadata = bookmarkPojoClass.getMetadata();


                                bookmarkResponse = bookmarkPojoClass.getResponse();


                                // When the message is not "success", nothing happens at all: no
                                // toast and no icon change.
                                if (bookmarkMetadata.getMessage().equals("success")) {

                                    if ((bookmarkResponse.getStatus().equalsIgnoreCase("1"))) {

                                        if (CheckNetwork.isConnected()) {
                                            String  cids;
                                            // A null cid is replaced by an empty string before the
                                            // event is sent. pid is passed as it stands.
                                            if (cid!=null){
                                                cids = cid;
                                            } else {
                                                cids = "";
                                            }
                                            // The magazine id comes from the first result of the
                                            // deeplink reply held in mysearchResultClass, so the
                                            // event needs that reply to have arrived.
                                            VikatanApplication.getInstance().trackEventAll(pid,cids,article_id,mysearchResultClass.getResult().get(0).getMagazine().getId(),"Article","Bookmarked",article_id);
                                        }
                                        // This beat event and the unbookmark one below send the
                                        // same device, user, app, screen-size and GPS values. They
                                        // differ only in their last argument, "Bookmarked" or
                                        // "UnBookmarked".
                                        VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "","1", "Bookmarked");

                                        Toast.makeText(DeeplinkActivity.this, bookmarkResponse.getResponse_message(), Toast.LENGTH_SHORT).show();
                                        search_latest_items_bookmark.setImageResource(R.drawable.bookmark_active);

                                        //Local DataBase Saving
                                        storeMybookmarkInLocalDB(article_id);


                                    } else {

                                        // The server's own response message is shown as the toast
                                        // in both branches.
                                        Toast.makeText(DeeplinkActivity.this, bookmarkResponse.getResponse_message(), Toast.LENGTH_SHORT).show();

                                        if (CheckNetwork.isConnected()) {
                                            String  cids;
                                            if (cid!=null){
                                                cids = cid;
                                            } else {
                                                cids = "";
                                            }
                                            VikatanApplication.getInstance().trackEventAll(pid,cids,article_id,mysearchResultClass.getResult().get(0).getMagazine().getId(),"Article","UnBookmarked",article_id);
                                        }

                                        VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "","1", "UnBookmarked");
                                        search_latest_items_bookmark.setImageResource(R.drawable.bookmark);

                                        //Local Data Base removing bookmark alone from Table
                                        removeFromLocalDB(article_id);


                                    }

                                }


                            }


                        }

                        @Override
                        public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                            // On a network failure the icon and local database are left as they
                            // were.
                            Toast.makeText(DeeplinkActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();

                        }
                    });


                } else {
                    bottomSnackbar(view);
                }
            }
        });


    }

    /**
     * Sends a subscribe request for the article and user. On "success" it opens the article
     * screen, and on any other message it shows a failure toast. Exceptions from a null body,
     * decryption or parsing are caught and ignored, so nothing visible happens in that case.
     * article_id is final so the anonymous callback can read it.
     */
    private void Subscribe(final String article_id, String userid) {


        SubscribeRequest subscribeRequest = new SubscribeRequest(article_id, userid);

        Map<String, String> headerMapSubscribe = new HashMap<>();
        headerMapSubscribe.put("api-key", "YOUR_API_KEY");
        headerMapSubscribe.put("Content-Type", "application/json");
        headerMapSubscribe.put("device_id", str_deviceid);

        AppInterface apiInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = apiInterface.Subscribe(headerMapSubscribe, token_str, subscribeRequest);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();

                    // Decrypted and parsed in the same way as the deeplink and bookmark replies.
                    subscribeArticle =  GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), SubscribeArticlePojoClass.class);
                    subscribeMetadata = subscribeArticle.getMetadata();
                    subscribeResponse = subscribeArticle.getResponse();


                    // The article opens with the same extras as the subscribed path in the click
                    // listeners.
                    if (subscribeMetadata.getMessage().equals("success")) {
                        Intent intent;
                        intent = new Intent(DeeplinkActivity.this, LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("source","Deep Link");
                        intent.putExtra("section","Deep Link");
                        startActivity(intent);


                    } else {
                        Toast.makeText(DeeplinkActivity.this, "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network failure shows the toast, and the price overlay hidden earlier stays
                // hidden.
                Toast.makeText(DeeplinkActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * updateBookmark runs only when CheckAllreadyBookmarkExist returns true for the id. Otherwise
     * the local database is left unchanged.
     */
    private void storeMybookmarkInLocalDB(String articleid) {

        String articles = articleid;
        boolean isSentStatus = localdatabase.CheckAllreadyBookmarkExist(articleid);
        if (isSentStatus) {
            localdatabase.updateBookmark(articles);
        }

    }


    /**
     * Same guard as storeMybookmarkInLocalDB: updateBookmarkarticlezero runs only when the
     * existence check returns true.
     */
    private void removeFromLocalDB(String articleid) {
        String articles = articleid;
        boolean isSentStatus = localdatabase.CheckAllreadyBookmarkExist(articleid);
        if (isSentStatus) {
            localdatabase.updateBookmarkarticlezero(articles);
        }

    }

    /**
     * The isShowing check means a call when the dialog is already dismissed does nothing.
     */
    private void hideDialog() {
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    private void showDialog() {
        // Made non-cancelable before show, so neither back nor an outside tap dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Fetching more articles for you..!");
        mProgressDialog.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(DeeplinkActivity.this,MainActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Attaches to the activity's content root with the navigation_header background and white
     * text. setDuration(3000) replaces LENGTH_LONG, so the message shows for three seconds.
     */
    public void bottomSnackbar(View view){
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }


}
