/*
 * Shows one search-result article card and handles its taps. newInstance packs seventeen strings
 * into the argument bundle, and onCreate copies them into fields. onCreateView then reads the
 * user's id, token, wallet balance and device id from Sharedpreference, fills the card and
 * attaches the listeners. A card tap does one of three things: it opens an article already bought,
 * buys it through Subscribe when the wallet covers the price, or sends the user to WalletActivity.
 * The bookmark tap calls Bookmark, and both requests send headers() and decrypt the reply before
 * changing the card.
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
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkRequest;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One search result card in SearchResultActivity's pager; a sibling of LatestSeperateFragmentItem
 * and TrendingRelatedFragmentItem, sharing their card layout.
 */
public class SearchResultFragement extends Fragment {

    /**
     * Argument keys in the same order as the values array in newInstance, and read back in
     * onCreate by the same literal names. Reordering one side without the other puts values under
     * the wrong keys.
     */
    private static final String[] KEYS = {"title", "shortdesc", "image", "articleId", "authorname", "mins", "price",
            "bookmark", "magazine_url", "share_url", "follow", "author_id", "subscribe", "published_date", "magazine_id", "pid", "cid"};
    Sharedpreference myPreference;
    DBHandler localdatabase;
    /**
     * Card data copied from the arguments in onCreate. Str_bookmark and subscribe use "1" to mean
     * set, and subscribe is changed to "1" after a successful purchase.
     */
    String title, shortDesc, imgurl, article_id, author_name, mins, price, Str_bookmark, str_magazin, share_url, str_follow,
            str_author_id, subscribe, str_published_date, magazine_id, pid, cid;
    /**
     * Session values loaded in onCreateView; wallet_str is loaded again on every card tap, so a
     * balance changed on another screen is used.
     */
    String userid_str, token_str, wallet_str, str_deviceid;
    LinearLayout search_article_list_item_clicked, search_article_list_item_clicked2, search_latest_amount_gone, search_latest_items_item_bookmark;
    ImageView search_latest_imageView, search_latest_magazine, search_latest_items_bookmark;
    TextView search_latest_amount, search_latest_rupees, search_latest_author_name, search_latest_publish_date, search_latest_duration, search_latest_short_desc;
    AutofitTextView search_latest_title;
    /**
     * Last decoded bookmark and purchase replies, each overwritten by the next response of its
     * kind.
     */
    BookmarkPojoClass bookmarkPojoClass;
    SubscribeArticlePojoClass subscribeArticle;

    /**
     * Builds the card with its seventeen strings. values[i] is stored under KEYS[i], so vendorId
     * lands under "pid" and categoryId under "cid". Null values are allowed and come back as null
     * in onCreate.
     */
    public static Fragment newInstance(String title, String shortDesc, String img, String id, String authorName, String duration,
                                       String amount, String bookmark, String magazineUrl, String shareUrl, String follow,
                                       String authorId, String subscribe, String publishedDate, String magazineId,
                                       String vendorId, String categoryId) {
        String[] values = {title, shortDesc, img, id, authorName, duration, amount, bookmark, magazineUrl, shareUrl, follow,
                authorId, subscribe, publishedDate, magazineId, vendorId, categoryId};
        Bundle bundle = new Bundle();
        // Both arrays hold seventeen entries; the loop runs over KEYS, so adding a key without a
        // matching value would index past the end of values.
        for (int i = 0; i < KEYS.length; i++) {
            bundle.putString(KEYS[i], values[i]);
        }
        Fragment fragment = new SearchResultFragement();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle set by newInstance; every field is read with the same key it was
        // stored under.
        Bundle b = getArguments();
        title = b.getString("title");
        shortDesc = b.getString("shortdesc");
        imgurl = b.getString("image");
        article_id = b.getString("articleId");
        author_name = b.getString("authorname");
        mins = b.getString("mins");
        price = b.getString("price");
        Str_bookmark = b.getString("bookmark");
        str_magazin = b.getString("magazine_url");
        share_url = b.getString("share_url");
        str_follow = b.getString("follow");
        str_author_id = b.getString("author_id");
        subscribe = b.getString("subscribe");
        str_published_date = b.getString("published_date");
        magazine_id = b.getString("magazine_id");
        pid = b.getString("pid");
        cid = b.getString("cid");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are null when onCreateView has not run or returned early with no container, so
        // nothing is enabled then. Otherwise this enables the areas the click handlers disable
        // before leaving, so they work again on return.
        if (search_article_list_item_clicked != null) {
            search_article_list_item_clicked.setEnabled(true);
            search_article_list_item_clicked2.setEnabled(true);
            search_latest_author_name.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container nothing is inflated, the view fields stay null, and no
        // listeners are attached.
        if (container == null) {
            return null;
        }
        myPreference = new Sharedpreference(getActivity());
        localdatabase = new DBHandler(getActivity());
        userid_str = myPreference.getUserId();
        token_str = myPreference.getToken();
        wallet_str = myPreference.getWalletAmount();
        str_deviceid = myPreference.getDeviceId();

        View search_article = inflater.inflate(R.layout.fragment_search_result, container, false);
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

        // A bought article ("1") hides the price badge. Any other value shows it and raises it
        // above the rest of the card, so the image does not cover it.
        if ("1".equals(subscribe)) {
            search_latest_amount_gone.setVisibility(View.GONE);
        } else {
            search_latest_amount_gone.setVisibility(View.VISIBLE);
            search_latest_amount_gone.bringToFront();
            search_latest_amount_gone.setZ(1000);
        }
        // Only "1" shows the active bookmark icon; any other value, null included, shows the plain
        // one.
        search_latest_items_bookmark.setImageResource("1".equals(Str_bookmark) ? R.drawable.bookmark_active : R.drawable.bookmark);

        // UrlImageViewHelper loads both images with a 60000 ms cache duration. The article image
        // shows a gradient placeholder while loading, and the magazine logo shows nothing.
        UrlImageViewHelper.setUrlDrawable(search_latest_imageView, imgurl, R.mipmap.gradient_large, 60000);
        UrlImageViewHelper.setUrlDrawable(search_latest_magazine, str_magazin, null, 60000);
        search_latest_title.setText(title);
        search_latest_title.setTypeface(VikatanApplication.bold);
        search_latest_amount.setText(price);
        search_latest_amount.setTypeface(VikatanApplication.bold);
        search_latest_rupees.setTypeface(VikatanApplication.bold);
        search_latest_author_name.setText(author_name);
        search_latest_author_name.setTypeface(VikatanApplication.normal);
        search_latest_publish_date.setText(str_published_date);
        search_latest_publish_date.setTypeface(VikatanApplication.normal);
        // Singular only for exactly "1": "1" gives "1 min read" and "5" gives "5 mins read".
        search_latest_duration.setText(mins + ("1".equals(mins) ? " min read" : " mins read"));
        search_latest_duration.setTypeface(VikatanApplication.normal);
        search_latest_short_desc.setText(shortDesc);
        search_latest_short_desc.setTypeface(VikatanApplication.normal);

        // Both areas of the card open the article, buy it from the wallet, or send the user to
        // the wallet when the balance is short.
        View.OnClickListener articleClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, only the snackbar shows and no view is disabled.
                if (!CheckNetwork.isConnected()) {
                    bottomSnackbar();
                    return;
                }
                // Already bought: the tapped area is disabled so a second tap cannot open the
                // article twice, and onResume enables it again. The stored article id set by the
                // short-balance branch below is cleared.
                if ("1".equals(subscribe)) {
                    view.setEnabled(false);
                    openArticle();
                    myPreference.setArticleId("");
                    return;
                }
                try {
                    // Balance reloaded here. Example: price "10" and wallet "25.5" gives 10.0 <=
                    // 25.5, so the purchase runs. With wallet "5" the wallet screen opens instead.
                    wallet_str = myPreference.getWalletAmount();
                    if (Double.parseDouble(price) <= Double.parseDouble(wallet_str)) {
                        // The tapped area stays disabled until Subscribe's reply; a non-success
                        // reply or a network failure enables both areas again.
                        view.setEnabled(false);
                        Subscribe();
                        myPreference.setArticleId("");
                    } else {
                        // Short balance: WalletActivity opens, and this article's id and price are
                        // kept in Sharedpreference. The two branches above clear the id again.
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
        };
        // Both areas share one listener; only the view that was tapped gets disabled, but
        // Subscribe's failure paths enable both.
        search_article_list_item_clicked.setOnClickListener(articleClick);
        search_article_list_item_clicked2.setOnClickListener(articleClick);

        search_latest_author_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    // Disabled until onResume so repeated taps cannot open several profile
                    // screens. The page value "authorprofile" is stored before the profile starts.
                    search_latest_author_name.setEnabled(false);
                    myPreference.setPage("authorprofile");
                    Intent intent = new Intent(view.getContext(), AuthorsProfileActivity.class);
                    intent.putExtra("author_id", str_author_id);
                    intent.putExtra("author_name", author_name);
                    // The slide transition is set right after startActivity so it applies to this
                    // launch; the cast requires the view's context to be an Activity.
                    view.getContext().startActivity(intent);
                    ((Activity) view.getContext()).overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                } else {
                    bottomSnackbar();
                }
            }
        });

        // Needs a connection; the icon changes only after the server replies in Bookmark.
        search_latest_items_item_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    Bookmark();
                } else {
                    bottomSnackbar();
                }
            }
        });
        return search_article;
    }

    /**
     * Headers sent by both Bookmark and Subscribe; device_id is the value loaded in onCreateView.
     */
    private Map<String, String> headers() {
        Map<String, String> map = new HashMap<>();
        map.put("api-key", "vikatan");
        map.put("Content-Type", "application/json");
        map.put("device_id", str_deviceid);
        return map;
    }

    /**
     * Opens the article screen with "Search" as both source and section; called for a bought
     * article and after a successful purchase.
     */
    private void openArticle() {
        Intent intent = new Intent(getContext(), LatestSeperateArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", article_id);
        intent.putExtra("source", "Search");
        intent.putExtra("section", "Search");
        getContext().startActivity(intent);
    }

    /**
     * One request toggles the bookmark; the server's status says whether it is now set.
     */
    private void Bookmark() {
        // Sends the article and user ids with the session token. The reply's getResponse string is
        // decrypted and parsed with Gson into BookmarkPojoClass.
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class)
                .Bookmark(headers(), token_str, new BookmarkRequest(article_id, userid_str));
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    bookmarkPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(response.body().getResponse()), BookmarkPojoClass.class);
                    // Any message other than "success" leaves the icon, the database and analytics
                    // unchanged.
                    if (!bookmarkPojoClass.getMetadata().getMessage().equals("success")) {
                        return;
                    }
                    BookmarkResponseClass bookmarkResponse = bookmarkPojoClass.getResponse();
                    // Status "1", in any case, means the article is now bookmarked; anything else
                    // counts as removed. This flag picks the event label, the icon and the
                    // database update.
                    boolean bookmarked = bookmarkResponse.getStatus().equalsIgnoreCase("1");
                    String label = bookmarked ? "Bookmarked" : "UnBookmarked";
                    // The same label goes to two events: trackEventAll with the vendor, category,
                    // article and magazine ids, and a beat event of type "2" with device, screen,
                    // app and location values.
                    VikatanApplication.getInstance().trackEventAll(pid, VikatanApplication.removeNull(cid), article_id, magazine_id, "Article", label, article_id);
                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(),
                            VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                            String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                            String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                            String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", label);
                    Toast.makeText(getContext(), bookmarkResponse.getResponse_message(), Toast.LENGTH_SHORT).show();
                    search_latest_items_bookmark.setImageResource(bookmarked ? R.drawable.bookmark_active : R.drawable.bookmark);
                    // Only an article already stored locally is updated; one with no local row is
                    // not added here.
                    if (localdatabase.CheckAllreadyBookmarkExist(article_id)) {
                        if (bookmarked) {
                            localdatabase.updateBookmark(article_id);
                        } else {
                            localdatabase.updateBookmarkarticlezero(article_id);
                        }
                    }
                } catch (Exception e) {
                    // An exception at any step, such as a null body or a failed decryption, ends
                    // the handler there, and steps after it do not run.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
            }
        });
    }

    /**
     * Buys the article from the wallet; only a "success" reply opens it.
     */
    private void Subscribe() {
        // Same request shape as Bookmark, sent through the Subscribe endpoint.
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class)
                .Subscribe(headers(), token_str, new SubscribeRequest(article_id, userid_str));
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    subscribeArticle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(response.body().getResponse()), SubscribeArticlePojoClass.class);
                    if (subscribeArticle.getMetadata().getMessage().equals("success")) {
                        // Marking subscribe as "1" makes the next card tap take the already-bought
                        // branch and open the article without another purchase request; the price
                        // badge is hidden to match.
                        subscribe = "1";
                        search_latest_amount_gone.setVisibility(View.GONE);
                        openArticle();
                    } else {
                        // Enables both areas again, since the tap disabled one of them before the
                        // request.
                        search_article_list_item_clicked.setEnabled(true);
                        search_article_list_item_clicked2.setEnabled(true);
                        Toast.makeText(getContext(), "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                search_article_list_item_clicked.setEnabled(true);
                search_article_list_item_clicked2.setEnabled(true);
                // getContext() is null once the fragment is detached, so the toast is shown only
                // while it is attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Subscribe Failure", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void bottomSnackbar() {
        // Shows "No Internet Connection..." over the activity's content view. setDuration(3000)
        // then replaces LENGTH_LONG, and the text gets a fixed color and the app's normal
        // typeface.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
}
