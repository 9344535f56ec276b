/*
 * Shows one article card and handles its taps: opening the article, unlocking it, opening the
 * author profile and toggling its bookmark. newInstance packs seventeen strings into an arguments
 * Bundle, onCreate copies them into fields, and onCreateView reads the session values from shared
 * preferences, inflates the layout, fills the views and attaches four click listeners. A tap on
 * either card row opens the article when subscribe is "1"; otherwise it compares the price with
 * the wallet balance and either calls Subscribe, whose success opens the article, or opens the
 * wallet screen. The bookmark tap sends a request, decrypts and parses the reply, then sets the
 * icon and the local database flag. Between onStart and onStop an anonymous subscriber on the
 * shared result bus passes activity results to onActivityResult.
 */
package com.lorravex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.ActivityResultBus;
import com.lorravex.Utills.ActivityResultEvent;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.AuthorsProfileActivity;
import com.lorravex.activity.BaseActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkRequest;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All card data arrives through the arguments Bundle set by newInstance rather than through a
 * constructor. The framework recreates fragments with the no-argument constructor and restores
 * their arguments, so the values survive recreation.
 */
@SuppressLint("ValidFragment")
public class TrendingRelatedFragmentItem extends Fragment {
    /**
     * Request code that onActivityResult takes without any action; every other code is passed on
     * to the superclass.
     */
    private final int SECOND_ACTIVITY_RESULT_CODE = 111;

    Metadata metadata;
    String strConBamini2;
    Sharedpreference myPreference;
    private ImageView tick_change;

    LinearLayout latest_seperate_fragment_item_linearlayout;

    LinearLayout search_article;
    /**
     * The two clickable rows carry identical listeners, and each is disabled on tap and enabled
     * again in onResume or after a failed unlock.
     */
    LinearLayout search_article_list_item_clicked, search_article_list_item_clicked2, search_latest_amount_gone,search_latest_items_item_bookmark;
    ImageView search_latest_imageView, search_latest_magazine, search_latest_items_bookmark;
    TextView search_latest_amount, search_latest_rupees, search_latest_author_name, search_latest_publish_date, search_latest_duration, search_latest_short_desc;

    AutofitTextView search_latest_title;

    /**
     * Session values filled from shared preferences in onCreateView; wallet_str is the balance
     * that is parsed and compared with price when a locked card is tapped.
     */
    String userid_str, token_str, wallet_str, str_deviceid, pid, cid;

    /**
     * The Bundle value stored under "articleId" is copied into article_id, not into this articleId
     * field.
     */
    String title, shortDesc, imgurl, articleId, author_name, mins, price, str_magazin, Str_bookmark, share_url, magazine_id;

    private String strPublishedDate, Str_follow;
    /**
     * "1" means the article is already unlocked: the price badge is hidden and a tap opens the
     * article directly.
     */
    String subscribe;

    private String str_vikatan_user;

    private String str_author_id;

    private SubscribeArticlePojoClass subscribeArticle;
    private Metadata subscribeMetadata;
    private SubscribeResponseClass subscribeResponse;
    /**
     * Article id used by every request and every screen launch from this card.
     */
    String article_id;
    View selectedView;
    ProgressDialog progressDialog;
    DBHandler localdatabase;
    public static String static_authorid;
    public static String static_authorname;
    BookmarkPojoClass bookmarkPojoClass;
    Metadata bookmarkMetadata;
    BookmarkResponseClass bookmarkResponse;

    /**
     * Each argument is stored under a key that onCreate reads back, and a few keys differ from the
     * parameter names: shortDesc goes under "shortdesc", imgageUrl under "image" and articleid
     * under "articleId". Any key renamed here must also be renamed there.
     */
    public static Fragment newInstance(String title, String shortDesc, String imgageUrl, String articleid,
                                       String auhtorname, String mins, String price, String magazine_url, String Str_bookmark, String share_url, String subscribe, String
                                               author_id, String Str_follow, String published_date, String magazine_id, String pid, String cid) {
        Fragment latestFragmentItem = new TrendingRelatedFragmentItem();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("shortdesc", shortDesc);
        bundle.putString("image", imgageUrl);
        bundle.putString("articleId", articleid);
        bundle.putString("authorname", auhtorname);
        bundle.putString("mins", mins);
        bundle.putString("price", price);
        bundle.putString("bookmark", Str_bookmark);
        bundle.putString("follow", Str_follow);
        bundle.putString("subscribe", subscribe);
        bundle.putString("magazine_url", magazine_url);
        bundle.putString("share_url", share_url);
        bundle.putString("author_id", author_id);
        bundle.putString("published_date", published_date);
        bundle.putString("magazine_id", magazine_id);
        bundle.putString("pid", pid);
        bundle.putString("cid", cid);

        // Arguments must be set before the fragment is attached, which holds here because the
        // fragment was created a few lines above.
        latestFragmentItem.setArguments(bundle);
        return latestFragmentItem;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a fragment built by newInstance; without arguments getArguments() returns null
        // and this line throws.
        title = getArguments().getString("title");
        shortDesc = getArguments().getString("shortdesc");
        imgurl = getArguments().getString("image");
        // The "articleId" entry lands in article_id, the field that every request and intent below
        // uses.
        article_id = getArguments().getString("articleId");
        author_name = getArguments().getString("authorname");
        mins = getArguments().getString("mins");
        price = getArguments().getString("price");
        str_magazin = getArguments().getString("magazine_url");
        Str_bookmark = getArguments().getString("bookmark");
        share_url = getArguments().getString("share_url");
        Str_follow = getArguments().getString("follow");
        subscribe = getArguments().getString("subscribe");
        str_author_id = getArguments().getString("author_id");
        strPublishedDate = getArguments().getString("published_date");
        magazine_id = getArguments().getString("magazine_id");
        pid = getArguments().getString("pid");
        cid = getArguments().getString("cid");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The tap listeners disable these views before starting another screen. Enabling them here
        // makes the card respond to taps again once the user comes back.
        search_article_list_item_clicked.setEnabled(true);
        search_article_list_item_clicked2.setEnabled(true);
        search_latest_author_name.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container no view is inflated and none of the view fields below are
        // assigned.
        if (container == null) {
            return null;
        }

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        myPreference = new Sharedpreference(getActivity());
        localdatabase = new DBHandler(getActivity());

        // Read on every view creation, so a wallet balance changed elsewhere is seen here only
        // once the view is built again.
        userid_str = myPreference.getUserId();
        token_str = myPreference.getToken();
        wallet_str = myPreference.getWalletAmount();
        str_deviceid = myPreference.getDeviceId();
        str_vikatan_user = myPreference.getVikatanUser();

        latest_seperate_fragment_item_linearlayout = (LinearLayout) inflater.inflate
                (R.layout.fragment_search_result, container, false);

        search_article_list_item_clicked = (LinearLayout) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_article_list_item_clicked);
        search_article_list_item_clicked2 = (LinearLayout) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_article_list_item_clicked2);
        search_latest_amount_gone = (LinearLayout) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_amount_gone);

        search_latest_amount = (TextView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_amount);
        search_latest_rupees = (TextView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_rupees);

        search_latest_imageView = (ImageView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_imageView);

        search_latest_title = (AutofitTextView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_title);
        search_latest_author_name = (TextView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_author_name);
        search_latest_publish_date = (TextView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_publish_date);
        search_latest_duration = (TextView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_duration);
        search_latest_short_desc = (TextView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_short_desc);
        search_latest_magazine = (ImageView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_magazine);
        search_latest_items_bookmark = (ImageView) latest_seperate_fragment_item_linearlayout
                .findViewById(R.id.search_latest_items_bookmark);
        search_latest_items_item_bookmark = (LinearLayout) latest_seperate_fragment_item_linearlayout.
                findViewById(R.id.search_latest_items_item_bookmark);

        // In the locked case the badge is raised above its siblings, and setZ(1000) also puts it
        // above elevated views such as the image. setZ needs API 21 or later.
        search_latest_amount_gone.bringToFront();
        // Any value other than "1", including "0", shows the price badge; subscribe must not be
        // null or this line throws.
        if (subscribe.equalsIgnoreCase("1")) {
            search_latest_amount_gone.setVisibility(View.GONE);
        } else {
            search_latest_amount_gone.setVisibility(View.VISIBLE);
            search_latest_amount_gone.bringToFront();
            search_latest_amount_gone.setZ(1000.0f);
        }

        // Only "0" shows the empty bookmark icon; "1" or any other value shows the active one.
        if (Str_bookmark.equalsIgnoreCase("0")) {
            search_latest_items_bookmark.setImageResource(R.drawable.bookmark);
        } else {
            search_latest_items_bookmark.setImageResource(R.drawable.bookmark_active);
        }

        // The article image loads with a gradient placeholder and a cache duration of 60000 ms,
        // one minute; the magazine image below gets no placeholder.
        UrlImageViewHelper.setUrlDrawable(search_latest_imageView,
                imgurl, R.mipmap.gradient_large, 60000L);

        UrlImageViewHelper.setUrlDrawable(search_latest_magazine,
                str_magazin, null, 60000L);

        search_latest_title.setText(title);
        search_latest_title.setTypeface(VikatanApplication.bold);

        search_latest_amount.setText(price);
        search_latest_amount.setTypeface(VikatanApplication.bold);
        search_latest_rupees.setTypeface(VikatanApplication.bold);

        search_latest_author_name.setText(author_name);
        search_latest_author_name.setTypeface(VikatanApplication.normal);

        search_latest_publish_date.setText(strPublishedDate);
        search_latest_publish_date.setTypeface(VikatanApplication.normal);

        // The string is compared, not a number: "1" gives "1 min read" and "12" gives "12 mins
        // read", but "01" gives "01 mins read".
        if (mins.equalsIgnoreCase("1")) {
            search_latest_duration.setText(mins + " min read");
        } else {
            search_latest_duration.setText(mins + " mins read");
        }
        search_latest_duration.setTypeface(VikatanApplication.normal);

        search_latest_short_desc.setText(shortDesc);
        search_latest_short_desc.setTypeface(VikatanApplication.normal);

        // Tap on the first card row. It opens the article, unlocks it when the balance covers the
        // price, or sends the user to the wallet.
        search_article_list_item_clicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    // Disabled at once so a second tap cannot start a second screen or request;
                    // onResume or a failed unlock enables it again.
                    search_article_list_item_clicked.setEnabled(false);

                    if (subscribe.equals("1")) {
                        Intent intent = new Intent(getActivity(), LatestSeperateArticleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "SubTag");
                        getContext().startActivity(intent);
                        // Clears any article id stored by an earlier wallet redirect, because this
                        // article is already unlocked.
                        myPreference.setArticleId("");
                    } else {

                        try {
                            // Both strings are parsed as doubles. With price "10" and wallet
                            // "25.5", 10 <= 25.5, so Subscribe runs; with price "30" the wallet
                            // screen opens. A blank or non-numeric value throws
                            // NumberFormatException, which is only printed, and the row stays
                            // disabled until onResume.
                            if (Double.parseDouble(price) <= Double.parseDouble(wallet_str)) {
                                // The third argument is never read inside Subscribe.
                                Subscribe(article_id, userid_str, search_article);
                                // The badge is hidden before the reply arrives; the failure paths
                                // in Subscribe make it visible again.
                                search_latest_amount_gone.setVisibility(View.GONE);
                                myPreference.setArticleId("");
                            } else {
                                Intent intent = new Intent(getContext(), WalletActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                                // The article id is stored in preferences, not cleared, when the
                                // balance is too low.
                                myPreference.setArticleId(article_id);
                            }
                        } catch (NumberFormatException dasd) {
                            dasd.printStackTrace();
                        }
                    }
                } else {
                    bottomSnackbar(view);
                }
            }
        });

        // Same logic as the first row; a change to either listener must be copied to the other.
        search_article_list_item_clicked2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    search_article_list_item_clicked2.setEnabled(false);

                    if (subscribe.equals("1")) {
                        Intent intent = new Intent(getActivity(), LatestSeperateArticleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "SubTag");
                        getContext().startActivity(intent);
                        myPreference.setArticleId("");
                    } else {
                        try {
                            if (Double.parseDouble(price) <= Double.parseDouble(wallet_str)) {
                                Subscribe(article_id, userid_str, search_article);
                                search_latest_amount_gone.setVisibility(View.GONE);
                                myPreference.setArticleId("");
                            } else {
                                Intent intent = new Intent(getContext(), WalletActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                            }
                        } catch (NumberFormatException dasd) {
                            dasd.printStackTrace();
                        }
                    }
                } else {
                    bottomSnackbar(view);
                }
            }
        });

        search_latest_author_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    search_latest_author_name.setEnabled(false);
                    // The page marker is written to preferences before the author profile screen
                    // starts.
                    myPreference.setPage("authorprofile");
                    Intent intent = new Intent(view.getContext(), AuthorsProfileActivity.class);
                    intent.putExtra("author_id", str_author_id);
                    intent.putExtra("author_name", author_name);
                    // Casting the context to Activity is needed to call overridePendingTransition,
                    // which sets the slide animation for the new screen.
                    view.getContext().startActivity(intent);
                    ((Activity) view.getContext()).overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                } else {
                    bottomSnackbar(view);
                }
            }
        });

        // One request both adds and removes the bookmark. Reply status "1" is handled as now
        // bookmarked, and any other status as removed.
        search_latest_items_item_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    // view is the tapped LinearLayout, so the icon is looked up inside it; it is
                    // final so the callback can change it later.
                    final ImageView image = (ImageView) view.findViewById(R.id.search_latest_items_bookmark);

                    BookmarkRequest bookmarkRequest = new BookmarkRequest(article_id, userid_str);

                    // Request headers are the api key, JSON content type and device id; the
                    // session token is passed to the call as its own argument.
                    Map<String, String> map = new HashMap<>();
                    map.put("api-key", "API_KEY_PLACEHOLDER");
                    map.put("Content-Type", "application/json");
                    map.put("device_id", str_deviceid);

                    AppInterface appInterface = AppClient.getClient().create(AppInterface.class);

                    Call<CommonPojoForDecryption> commonPojoForDecryptionCall = appInterface.Bookmark(map, token_str, bookmarkRequest);

                    // Retrofit runs the call in the background and on Android delivers the
                    // callback on the main thread, so the views can be updated directly inside it.
                    commonPojoForDecryptionCall.enqueue(new Callback<CommonPojoForDecryption>() {
                        @Override
                        public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                            // Only a null Response object is rejected. An HTTP error with a null
                            // body goes on into the try block, which then leaves the reply unused.
                            if (response != null) {
                                try {

                                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                                    String responseEnc = commonPojoForDecryption.getResponse();

                                    // The reply wraps an encrypted string: it is decrypted first
                                    // and the plain text is then parsed by Gson into the bookmark
                                    // reply object.
                                    String responseDecryp = DecryptionAlgorithm.decryptResponse(responseEnc);

                                    bookmarkPojoClass = GsonCall.getGsonInstance().fromJson(responseDecryp, BookmarkPojoClass.class);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    return;
                                }
                                if (bookmarkPojoClass == null) {
                                    return;
                                }
                                // These reads sit outside the try block. A body that failed to
                                // decrypt or parse returns above and never reaches them.
                                bookmarkMetadata = bookmarkPojoClass.getMetadata();

                                bookmarkResponse = bookmarkPojoClass.getResponse();

                                // When the metadata message is anything other than "success", the
                                // icon, the database and the analytics are all left unchanged.
                                if (bookmarkMetadata.getMessage().equals("success")) {

                                    // The server status decides the new state here, not the icon
                                    // currently shown.
                                    if (bookmarkResponse.getStatus().equalsIgnoreCase("1")) {
                                        if (CheckNetwork.isConnected()){
                                            String cat_id = "";
                                            // A null category id is sent as an empty string to the
                                            // tracker.
                                            if (cid!=null){cat_id=cid;}else {cat_id="";}
                                            VikatanApplication.getInstance().trackEventAll(pid, cat_id, article_id, magazine_id, "Article", "Bookmarked", article_id);
                                        }
                                        // Sends a usage event with device, network, screen size
                                        // and GPS position, ending with the action label
                                        // "Bookmarked".
                                        VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(),
                                                VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                                                String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                                                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                                                String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "Bookmarked");
                                        // getContext() returns null if the fragment was detached
                                        // before the reply arrived, so the toast is skipped then.
                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), bookmarkResponse.getResponse_message(),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                        image.setImageResource(R.drawable.bookmark_active);
                                        // The local copy is updated only after the server confirms
                                        // the change.
                                        storeMybookmarkInLocalDB(article_id);
                                    } else {
                                        if (CheckNetwork.isConnected()){
                                            String cat_id = "";
                                            if (cid!=null){cat_id=cid;}else {cat_id="";}
                                            VikatanApplication.getInstance().trackEventAll(pid, cat_id, article_id, magazine_id, "Article", "UnBookmarked", article_id);
                                        }
                                        VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(),
                                                VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                                                String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                                                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                                                String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "UnBookmarked");
                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), bookmarkResponse.getResponse_message(),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                        image.setImageResource(R.drawable.bookmark);
                                        // Mirrors the bookmarked branch above, with the action
                                        // label "UnBookmarked", the empty icon and the local flag
                                        // cleared.
                                        removeFromLocalDB(article_id);
                                    }
                                }
                            }
                        }

                        // On a network failure nothing happens: the icon and the local database
                        // keep their previous state.
                        @Override
                        public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                        }
                    });
                } else {
                    bottomSnackbar(view);
                }

            }
        });
        return latest_seperate_fragment_item_linearlayout;
    }

    /**
     * Sends the unlock request for one article and user. On a "success" message it opens the
     * article; on any other message it restores the rows and the badge. The caller has already
     * hidden the badge and disabled the tapped row, so each failure branch must undo both.
     */
    private void Subscribe(String article_id, String userid_str, View v) {

        SubscribeRequest subscribeRequest = new SubscribeRequest(article_id, userid_str);

        Map<String, String> map = new HashMap<>();
        map.put("api-key", "API_KEY_PLACEHOLDER");
        map.put("Content-Type", "application/json");
        map.put("device_id", str_deviceid);

        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);

        Call<CommonPojoForDecryption> commonPojoForDecryptionCall = appInterface.Subscribe(map, token_str, subscribeRequest);

        commonPojoForDecryptionCall.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                try {
                    // A null body, a decryption error or a parse error throws inside this try, and
                    // the empty catch then skips both branches below, so the rows stay disabled
                    // and the badge stays hidden.
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    String responseEnc = commonPojoForDecryption.getResponse();

                    // Same decrypt-then-parse sequence as the bookmark reply, into the unlock
                    // reply type.
                    String responseDecryp = DecryptionAlgorithm.decryptResponse(responseEnc);

                    subscribeArticle = GsonCall.getGsonInstance().
                            fromJson(responseDecryp, SubscribeArticlePojoClass.class);
                    subscribeMetadata = subscribeArticle.getMetadata();

                    subscribeResponse = subscribeArticle.getResponse();

                    System.out.println("article_id : " + article_id);
                    System.out.println("userid_str : " + userid_str);

                    // Only the metadata message is checked here; the fields of subscribeResponse
                    // are not read.
                    if (subscribeMetadata.getMessage().equals("success")) {
                        Intent intent = new Intent(getContext(), LatestSeperateArticleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "SubTag");
                        getContext().startActivity(intent);
                    } else {
                        // Undoes what the tap did before the call: both rows are enabled and the
                        // price badge is shown again.
                        search_article_list_item_clicked.setEnabled(true);
                        search_article_list_item_clicked2.setEnabled(true);
                        search_latest_amount_gone.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {

                }
            }

            // A transport failure enables the rows and shows the badge hidden before the call again.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                search_article_list_item_clicked.setEnabled(true);
                search_article_list_item_clicked2.setEnabled(true);
                search_latest_amount_gone.setVisibility(View.VISIBLE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Subscribe Failure", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes the article id, amount and wallet amount to preferences, then prints the stored id
     * back.
     */
    private void storeArticleId(String articleId, String amount, String walletAmount) {
        myPreference.setArticleId(articleId);
        myPreference.setAmount(amount);
        myPreference.setWalletAmount(walletAmount);
        System.out.println("Article Click :" + myPreference.getArticleId());
    }

    // Forwards activity results posted on the bus to this fragment
    private Object mActivityResultSubscriber = new Object() {
        // This is Otto's annotation, not the fragment's Subscribe method. Otto calls this method
        // for each ActivityResultEvent posted while the object is registered.
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            // Passes the event's three values on to this fragment's own onActivityResult.
            TrendingRelatedFragmentItem.this.onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so bus events reach this card only
        // while it is started and each register is paired with an unregister.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 111 ends here with no action; any other request code goes to the superclass
        // handler.
        switch (requestCode) {
            case SECOND_ACTIVITY_RESULT_CODE:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Updates the local row only when the article already exists in the database; a missing
     * article is not inserted.
     */
    private void storeMybookmarkInLocalDB(String articleId) {
        if (localdatabase.CheckAllreadyBookmarkExist(articleId)) {
            localdatabase.updateBookmark(articleId);
        }
    }

    /**
     * Clears the local bookmark flag, again only for an article that already has a row.
     */
    private void removeFromLocalDB(String articleId) {
        if (localdatabase.CheckAllreadyBookmarkExist(articleId)) {
            localdatabase.updateBookmarkarticlezero(articleId);
        }
    }

    /**
     * The View argument is not used; the bar attaches to the activity's content view, so
     * getActivity() must not be null when it is called.
     */
    @SuppressLint("NewApi")
    public void bottomSnackbar(View v) {
        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        // The explicit 3000 ms duration replaces the LENGTH_LONG passed to make.
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Shows msg in a black bar from the top-snackbar library with white text, attached to the
     * activity's content view like bottomSnackbar.
     */
    public void snackbar(String msg) {
        TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), msg
                , TSnackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.BLACK);

        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }

}
