/*
 * Shows a single article card and handles its taps. The static factory packs the article's fields
 * into arguments, and onCreate copies them back into fields. onCreateView reads the user's id,
 * token, wallet balance and device id from preferences, binds the card and wires up the listeners.
 * Tapping the card opens the article if it is already subscribed; otherwise it compares price with
 * wallet balance and either calls the subscribe endpoint or opens the wallet screen. The bookmark
 * button posts a request, decrypts and parses the reply, records analytics and sets the icon from
 * the server's status. While started, the fragment listens on a result bus that relays activity
 * results to onActivityResult.
 */
package com.lorravex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorravex.activity.AuthorsProfileActivity;
import com.lorravex.activity.BaseActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.applications.VikatanApplication;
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

public class LatestSeperateFragmentItem extends Fragment {

    /**
     * Preference store created in onCreateView. The tap handlers use it to save or clear a pending
     * article id and amount, and the bookmark callback reads device and user ids from it.
     */
    Sharedpreference myPreference;
    /**
     * userid_str, token_str, wallet_str, str_deviceid and str_vikatan_user come from preferences
     * in onCreateView. str_follow, str_author_id and Str_bookmark come from the arguments, and a
     * Str_bookmark of "1" means the article starts as bookmarked.
     */
    String userid_str, token_str, wallet_str, str_deviceid, str_vikatan_user, str_follow, str_author_id, Str_bookmark;
    /**
     * Article values copied from the arguments in onCreate. subscribe and price decide what a card
     * tap does, and a subscribe value of "1" is treated as already unlocked.
     */
    String subscribe, share_url, price, mins, shortDesc, author_name, imgurl, title, article_id, magazine_id, str_magazin, cid, pid;
    String strConBamini1, strConBamini2;
    private String str_published_date;
    /**
     * search_article is the inflated root: onCreateView returns it and passes it to Subscribe. The
     * two clicked layouts carry identical tap handlers. search_latest_amount_gone holds the price
     * badge that appears only for unsubscribed articles.
     */
    LinearLayout search_article, search_article_list_item_clicked, search_article_list_item_clicked2, search_latest_amount_gone;
    TextView search_latest_short_desc, search_latest_duration, search_latest_publish_date, search_latest_author_name, search_latest_rupees, search_latest_amount;
    ImageView search_latest_imageView, search_latest_magazine, search_latest_items_bookmark;
    LinearLayout search_latest_items_item_bookmark;
    AutofitTextView search_latest_title;
    /**
     * Last decrypted replies from the subscribe and bookmark calls. They are written from Retrofit
     * callbacks, so each reply replaces the one before.
     */
    private Metadata subscribeMetadata, bookmarkMetadata;
    private SubscribeResponseClass subscribeResponse;
    private BookmarkResponseClass bookmarkResponse;
    private SubscribeArticlePojoClass subscribeArticle;
    private BookmarkPojoClass bookmarkPojoClass;


    /**
     * Request code matched in onActivityResult. Results with any other code are passed on to the
     * superclass.
     */
    private final int FOURTH_ACTIVITY_RESULT_CODE = 333;
    // Forwards activity results posted on the bus to onActivityResult.
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            // Routes bus events through the fragment's own override, so they share one switch with
            // results delivered by the platform.
            LatestSeperateFragmentItem.this.onActivityResult(requestCode, resultCode, data);
        }
    };

    /**
     * Stores each value under a fixed key, and onCreate reads the same keys back, so renaming a
     * key here means renaming it there too. onCreateView calls equalsIgnoreCase on the subscribe,
     * bookmark and mins values, so those three must be non-null.
     */
    public static Fragment newInstance(String title, String shortdesc, String urls, String article_id, String author_name, String min, String price, String str_magazin, String Str_bookmark, String share_url, String subscribe, String str_follow, String author_id, String published_date, String magazine_id, String pid, String cid) {

        LatestSeperateFragmentItem myFragment = new LatestSeperateFragmentItem();
        Bundle fragment_bundle = new Bundle();
        fragment_bundle.putString("title", title);
        fragment_bundle.putString("shortdesc", shortdesc);
        fragment_bundle.putString("image", urls);
        fragment_bundle.putString("articleId", article_id);
        fragment_bundle.putString("authorname", author_name);
        fragment_bundle.putString("mins", min);
        fragment_bundle.putString("price", price);
        fragment_bundle.putString("megazine", str_magazin);
        fragment_bundle.putString("bookmark", Str_bookmark);
        fragment_bundle.putString("share_url", share_url);
        fragment_bundle.putString("subscribe", subscribe);
        fragment_bundle.putString("follow", str_follow);
        fragment_bundle.putString("author_id", author_id);
        fragment_bundle.putString("published_date", published_date);
        fragment_bundle.putString("magazine_id", magazine_id);
        fragment_bundle.putString("pid", pid);
        fragment_bundle.putString("cid", cid);
        // Arguments are kept by the framework and handed back when it re-creates the fragment, so
        // the card can be rebuilt without calling the factory again.
        myFragment.setArguments(fragment_bundle);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are present, which holds only when the fragment was built through
        // newInstance.
        title = getArguments().getString("title");
        shortDesc = getArguments().getString("shortdesc");
        imgurl = getArguments().getString("image");
        article_id = getArguments().getString("articleId");
        author_name = getArguments().getString("authorname");
        mins = getArguments().getString("mins");
        price = getArguments().getString("price");
        str_magazin = getArguments().getString("megazine");
        Str_bookmark = getArguments().getString("bookmark");
        share_url = getArguments().getString("share_url");
        subscribe = getArguments().getString("subscribe");
        str_follow = getArguments().getString("follow");
        str_author_id = getArguments().getString("author_id");
        str_published_date = getArguments().getString("published_date");
        magazine_id = getArguments().getString("magazine_id");
        pid = getArguments().getString("pid");
        cid = getArguments().getString("cid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container no view is built, so no fields are bound and no listeners are
        // set.
        if (container == null) {
            return null;
        }

        // Session values are read only here, so the wallet balance a tap compares against is the
        // one stored when this view was created, not any later value.
        myPreference = new Sharedpreference(getActivity());
        userid_str = myPreference.getUserId();
        token_str = myPreference.getToken();
        wallet_str = myPreference.getWalletAmount();
        str_deviceid = myPreference.getDeviceId();
        str_vikatan_user = myPreference.getVikatanUser();


        // attachToRoot is false because the host attaches the returned view itself.
        search_article = (LinearLayout) inflater.inflate(R.layout.fragment_search_result, container, false);

        search_article_list_item_clicked = (LinearLayout) search_article.findViewById(R.id.search_article_list_item_clicked);
        search_article_list_item_clicked2 = (LinearLayout) search_article.findViewById(R.id.search_article_list_item_clicked2);
        search_latest_amount_gone = (LinearLayout) search_article.findViewById(R.id.search_latest_amount_gone);


        search_latest_amount = (TextView) search_article.findViewById(R.id.search_latest_amount);
        search_latest_rupees = (TextView) search_article.findViewById(R.id.search_latest_rupees);
        search_latest_imageView = (ImageView) search_article.findViewById(R.id.search_latest_imageView);
        search_latest_title = (AutofitTextView) search_article.findViewById(R.id.search_latest_title);
        search_latest_author_name = (TextView) search_article.findViewById(R.id.search_latest_author_name);
        search_latest_publish_date = (TextView) search_article.findViewById(R.id.search_latest_publish_date);
        search_latest_duration = (TextView) search_article.findViewById(R.id.search_latest_duration);
        search_latest_short_desc = (TextView) search_article.findViewById(R.id.search_latest_short_desc);
        search_latest_magazine = (ImageView) search_article.findViewById(R.id.search_latest_magazine);
        search_latest_items_bookmark = (ImageView) search_article.findViewById(R.id.search_latest_items_bookmark);
        search_latest_items_item_bookmark = (LinearLayout) search_article.findViewById(R.id.search_latest_items_item_bookmark);

        // Raises the price badge above its siblings in the same parent before visibility is
        // decided.
        search_latest_amount_gone.bringToFront();


        // A subscribe value of "1" in any case hides the badge. Any other value shows it and gives
        // it a large Z, so it draws above other elevated views in the card.
        if (subscribe.equalsIgnoreCase("1")) {
            search_latest_amount_gone.setVisibility(View.GONE);
        } else {
            search_latest_amount_gone.setVisibility(View.VISIBLE);
            search_latest_amount_gone.bringToFront();
            search_latest_amount_gone.setZ(1000);
        }

        System.out.println("Latest Bookmark : " + Str_bookmark);

        // The initial icon comes from the argument only; later changes come from the bookmark
        // reply.
        if (Str_bookmark.equalsIgnoreCase("1")) {
            search_latest_items_bookmark.setImageResource(R.drawable.bookmark_active);
        } else {
            search_latest_items_bookmark.setImageResource(R.drawable.bookmark);
        }

        // Both images load asynchronously with a cache lifetime of 60000 ms, which is one minute.
        // The main image shows the gradient placeholder until it loads; the magazine image has no
        // placeholder.
        UrlImageViewHelper.setUrlDrawable(search_latest_imageView, imgurl, R.mipmap.gradient_large, 60000);
        UrlImageViewHelper.setUrlDrawable(search_latest_magazine, str_magazin, null, 60000);
        search_latest_title.setText(title);
        search_latest_amount.setText(price);

        search_latest_amount.setTypeface(VikatanApplication.bold);
        search_latest_rupees.setTypeface(VikatanApplication.bold);

        search_latest_author_name.setText(author_name);
        search_latest_publish_date.setText(str_published_date);

        System.out.println("sijzeee : " + mins);

        // Only the exact text "1" gets the singular form. For example, "1" shows "1 min read", "5"
        // shows "5 mins read" and "01" shows "01 mins read".
        if (mins.equalsIgnoreCase("1")) {
            search_latest_duration.setText(mins + " min read");
        } else {
            search_latest_duration.setText(mins + " mins read");
        }
        search_latest_short_desc.setText(shortDesc);

        // Enabled each time the view is built. The handler disables it after opening the article
        // or starting a subscribe, and it stays disabled until the view is created again, so
        // repeated taps start nothing more.
        search_article_list_item_clicked.setEnabled(true);
        search_article_list_item_clicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When offline, a tap only shows the snackbar and changes no state.
                if (CheckNetwork.isConnected()) {
                    // Re-reads the id from the arguments, so the tap always uses the article the
                    // fragment was created for.
                    article_id = getArguments().getString("articleId");
                    if (subscribe.equals("1")) {
                        Intent intent = new Intent(getContext(), LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("source", "Related");
                        intent.putExtra("section", "Related");
                        getContext().startActivity(intent);
                        // Clears any pending article id saved by an earlier wallet redirect,
                        // because nothing is waiting to be bought.
                        myPreference.setArticleId("");
                        search_article_list_item_clicked.setEnabled(false);
                    } else {
                        try {
                            // Both strings are parsed as doubles, and a balance equal to the price
                            // is enough. For example, price "10" with wallet "10.0" subscribes,
                            // while price "12" with wallet "10" opens the wallet. Non-numeric text
                            // throws NumberFormatException, which is printed, and the tap does
                            // nothing.
                            double price_double = Double.parseDouble(price);
                            double wallet_double = Double.parseDouble(wallet_str);
                            if (price_double <= wallet_double) {
                                // Disabled as soon as the request is sent, before any reply, so
                                // taps during the request are ignored even if the request later
                                // fails.
                                Subscribe(article_id, userid_str, search_article);
                                search_article_list_item_clicked.setEnabled(false);
                                myPreference.setArticleId("");
                            } else {
                                // Not enough balance: opens the wallet screen and saves the
                                // article id and price in preferences, so they outlive this
                                // fragment.
                                Intent intent = new Intent(getContext(), WalletActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(price);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    bottomSnackbar();
                }
            }
        });

        search_article_list_item_clicked2.setEnabled(true);
        // Identical to the first card handler, so any change to the tap logic must be made in both
        // places.
        search_article_list_item_clicked2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CheckNetwork.isConnected()) {
                    article_id = getArguments().getString("articleId");
                    if (subscribe.equals("1")) {
                        Intent intent = new Intent(getContext(), LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("source", "Related");
                        intent.putExtra("section", "Related");
                        getContext().startActivity(intent);
                        myPreference.setArticleId("");
                        search_article_list_item_clicked2.setEnabled(false);
                    } else {
                        try {
                            double price_double = Double.parseDouble(price);
                            double wallet_double = Double.parseDouble(wallet_str);
                            if (price_double <= wallet_double) {
                                Subscribe(article_id, userid_str, search_article);
                                search_article_list_item_clicked2.setEnabled(false);
                                myPreference.setArticleId("");
                            } else {
                                Intent intent = new Intent(getContext(), WalletActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(price);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    bottomSnackbar();
                }
            }
        });


        // The author link works without a subscription. It saves the "authorprofile" page marker
        // before launching the profile screen.
        search_latest_author_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CheckNetwork.isConnected()) {
                    str_author_id = getArguments().getString("author_id");
                    myPreference.setPage("authorprofile");
                    Intent intent = new Intent(view.getContext(), AuthorsProfileActivity.class);
                    intent.putExtra("author_id", str_author_id);
                    intent.putExtra("author_name", author_name);
                    view.getContext().startActivity(intent);
                    ((Activity) view.getContext()).overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                } else {
                    bottomSnackbar();
                }

            }
        });

        // Each tap sends the same request whatever the current icon. The server's reply status,
        // not local state, decides whether the article ends up bookmarked.
        search_latest_items_item_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CheckNetwork.isConnected()) {
                    article_id = getArguments().getString("articleId");
                    // Looks up the icon inside the tapped container. This local name hides the
                    // field of the same name, and it is the local that the callback updates.
                    final ImageView search_latest_items_bookmark = (ImageView) view.findViewById(R.id.search_latest_items_bookmark);

                    final BookmarkRequest bookmarkRequest = new BookmarkRequest(
                            article_id,
                            userid_str
                    );

                    // Request headers: the API key, a JSON content type and the device id. The
                    // session token is passed to the call as a separate argument.
                    Map<String, String> map = new HashMap<>();
                    map.put("api-key", "vikatan");
                    map.put("Content-Type", "application/json");
                    map.put("device_id", str_deviceid);

                    // A new service proxy is built on every tap from the shared client.
                    AppInterface subscribeInterface = AppClient.getClient().create(AppInterface.class);
                    Call<CommonPojoForDecryption> subscribeCall = subscribeInterface.Bookmark(map, token_str, bookmarkRequest);
                    System.out.println("fjldfjld" + subscribeCall.toString());
                    // enqueue runs the request off the main thread and delivers the callback
                    // later, by which time the fragment may already be detached.
                    subscribeCall.enqueue(new Callback<CommonPojoForDecryption>() {
                        @Override
                        public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                            // The body is decrypted and then parsed. Any failure in those steps is
                            // swallowed and the response is ignored.
                            if (response != null) {
                                try {
                                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                                    bookmarkPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), BookmarkPojoClass.class);
                                } catch (Exception e) {
                                    return;
                                }
                                // A parse that yields no object stops here, leaving the icon and
                                // any earlier metadata fields unchanged.
                                if (bookmarkPojoClass == null) {
                                    return;
                                }

                                bookmarkMetadata = bookmarkPojoClass.getMetadata();
                                bookmarkResponse = bookmarkPojoClass.getResponse();

                                // Only an exact "success" message is acted on. A status of "1"
                                // then means the article is now bookmarked, and any other status
                                // means the bookmark was removed.
                                if (bookmarkMetadata.getMessage().equals("success")) {
                                    if (bookmarkResponse.getStatus().equalsIgnoreCase("1")) {
                                        if (CheckNetwork.isConnected()) {
                                            // Analytics gets an empty id when cid is null rather
                                            // than a null value.
                                            String nid = "";
                                            if (cid != null) {
                                                nid = cid;
                                            }
                                            VikatanApplication.getInstance().trackEventAll(pid, nid, article_id, magazine_id, "Article", "Bookmarked", article_id);
                                        }
                                        // Positional analytics call: the entity label "Article"
                                        // and the action "Bookmarked" are what distinguish this
                                        // event. Location comes from the shared GPS tracker on
                                        // BaseActivity.
                                        VikatanApplication.getVikatanBeatEvent(
                                                "2",
                                                VikatanApplication.online,
                                                myPreference.getDeviceId(),
                                                VikatanApplication.IPaddress,
                                                VikatanApplication.devicename,
                                                myPreference.getUserId(),
                                                "android",
                                                VikatanApplication.versionname,
                                                String.valueOf(BaseActivity.width),
                                                String.valueOf(BaseActivity.height),
                                                VikatanApplication.appname,
                                                String.valueOf(VikatanApplication.versionCode),
                                                VikatanApplication.mobiledata,
                                                "Article",
                                                String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                                                String.valueOf(BaseActivity.gpsTracker.getLongitude()),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "1",
                                                "Bookmarked"
                                        );

                                        // getContext is null once the fragment is detached. Then
                                        // the toast is skipped, but the icon is still updated.
                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), bookmarkResponse.getResponse_message(), Toast.LENGTH_SHORT).show();
                                        }
                                        search_latest_items_bookmark.setImageResource(R.drawable.bookmark_active);
                                    } else {
                                        // Mirrors the bookmarked branch, with the "UnBookmarked"
                                        // action label and the plain icon.
                                        if (CheckNetwork.isConnected()) {
                                            String nid = "";
                                            if (cid != null) {
                                                nid = cid;
                                            }
                                            VikatanApplication.getInstance().trackEventAll(pid, nid, article_id, magazine_id, "Article", "UnBookmarked", article_id);
                                        }
                                        VikatanApplication.getVikatanBeatEvent(
                                                "2",
                                                VikatanApplication.online,
                                                myPreference.getDeviceId(),
                                                VikatanApplication.IPaddress,
                                                VikatanApplication.devicename,
                                                myPreference.getUserId(),
                                                "android",
                                                VikatanApplication.versionname,
                                                String.valueOf(BaseActivity.width),
                                                String.valueOf(BaseActivity.height),
                                                VikatanApplication.appname,
                                                String.valueOf(VikatanApplication.versionCode),
                                                VikatanApplication.mobiledata,
                                                "Article",
                                                String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                                                String.valueOf(BaseActivity.gpsTracker.getLongitude()),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "1",
                                                "UnBookmarked"
                                        );

                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), bookmarkResponse.getResponse_message(), Toast.LENGTH_SHORT).show();
                                        }
                                        search_latest_items_bookmark.setImageResource(R.drawable.bookmark);
                                    }
                                }
                            }
                        }

                        // A network failure is ignored: no message is shown and the icon keeps its
                        // previous state.
                        @Override
                        public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

                        }
                    });
                } else {
                    bottomSnackbar();
                }

            }
        });

        return search_article;
    }

    /**
     * Posts a subscribe request for the article and user with the same headers and token as
     * bookmarking. Only after a "success" reply does it open the article and hide the price badge.
     */
    private void Subscribe(final String article_id, final String userid_str, final View view) {

        final SubscribeRequest subscribeRequest = new SubscribeRequest(
                article_id,
                userid_str
        );

        Map<String, String> map = new HashMap<>();
        map.put("api-key", "vikatan");
        map.put("Content-Type", "application/json");
        map.put("device_id", str_deviceid);

        AppInterface subscribeInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> subscribeCall = subscribeInterface.Subscribe(map, token_str, subscribeRequest);
        subscribeCall.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                // Any exception from a null body, decryption, parsing or missing fields lands in
                // the empty catch. The tapped layout then stays disabled, as the click handler
                // left it, and nothing is shown.
                try {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    subscribeArticle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), SubscribeArticlePojoClass.class);

                    subscribeMetadata = subscribeArticle.getMetadata();
                    subscribeResponse = subscribeArticle.getResponse();


                    System.out.println("article_id : " + article_id);
                    System.out.println("userid_str : " + userid_str);

                    // Any message other than an exact "success" leaves the card unchanged and
                    // opens nothing.
                    if (subscribeMetadata.getMessage().equals("success")) {
                        Intent intent = new Intent(getContext(), LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("source", "Related");
                        intent.putExtra("section", "Related");
                        getContext().startActivity(intent);
                        // Hiding the badge marks the card as unlocked on screen only; the
                        // subscribe field keeps its old value, so another tap on this card follows
                        // the unsubscribed path again.
                        search_latest_amount_gone.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            // A transport failure is silently ignored, with the same outcome as an unsuccessful
            // reply.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    /**
     * Registration here is paired with unregistering in onStop. Keeping the two balanced matters,
     * because Otto rejects unregistering an object that is not registered.
     */
    @Override
    public void onStart() {
        super.onStart();
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    /**
     * For the known request code it only logs whether the result was RESULT_OK. It changes no
     * state on the card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FOURTH_ACTIVITY_RESULT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    System.out.println("Checking 1 :Working ");
                } else {
                    System.out.println("Checking 2 :Not Working ");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Anchored to the activity's content view, so it requires the fragment to be attached to an
     * activity. The explicit 3000 ms duration overrides LENGTH_LONG.
     */
    public void bottomSnackbar() {
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        // 0xFFFFFFFF is fully opaque white in ARGB.
        int color = 0xFFFFFFFF;
        textView.setTextColor(color);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
}
