/*
 * Shows a scrolling list of latest articles in three row kinds: article cards, a survey card at
 * index 3, and a loading footer as the last row while one has been added. onCreateViewHolder
 * inflates a layout per kind, and onBindViewHolder fills it. For article rows, binding copies item
 * values into the ViewHolder and refreshes user values from Sharedpreference, and the click
 * listeners read both at click time. Taps open the article or the wallet screen, open the author
 * profile, or toggle a bookmark, subscription or survey answer through Retrofit calls whose
 * encrypted replies are decrypted and then parsed with Gson. Survey and footer views are held in
 * adapter fields set at creation and read at bind, so the most recently created view of each kind
 * is the one that gets filled. addLoadingFooter and removeLoadingFooter change the isLoadingAdded
 * flag that getItemViewType reads.
 */
package com.lorravex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkRequest;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.latest.LatestResponse;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitPojos.survey.SurveyRequest;
import com.lorravex.retrofitPojos.survey.SurveyResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.lorravex.tabsFragment.LatestFragment;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backs one RecyclerView, and keeps per-row data in each ViewHolder and user and survey state in
 * its own fields.
 */
public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.ViewHolder> {
    /**
     * Set when a LOADING holder is created and read when a LOADING row is bound, so it always
     * refers to the latest footer view inflated.
     */
    ProgressBar progressBar;
    TextView latest_items_textview;
    /**
     * Holds the article rows, plus the empty placeholder item while a loading footer is added;
     * both constructors and setResponse can swap in another list.
     */
    private List<LatestResponse> responseClasses = new ArrayList<>();
    /**
     * Static, so every adapter instance shares it and each constructor overwrites it; intents
     * started from it carry FLAG_ACTIVITY_NEW_TASK.
     */
    private static Context context;
    /**
     * Text of the survey answer tapped last; it stays empty until an option is tapped, and submit
     * refuses to send while it is empty.
     */
    private String add_survey = "";
    private int[] mbgIds = {R.mipmap.gradient_blue, R.mipmap.gradient_red,};
    public static String static_authorname, static_authorid, shareurl_str, articleid_str;
    /**
     * View type values are ITEM 0, LOADING 1 and SURVEY 2, as returned by getItemViewType and
     * switched on in create and bind.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 0;
    /**
     * Static scratch value that holds the last view type worked out; each getItemViewType call
     * overwrites it.
     */
    private static int page;
    private static final String merchantKey = "YOUR_MERCHANT_KEY";
    private static final String applicationKey = "YOUR_APPLICATION_KEY";
    /**
     * Results of the last bookmark reply, overwritten by each callback.
     */
    private BookmarkPojoClass bookmarkPojoClass;
    private BookmarkResponseClass bookmarkResponse;
    private Metadata bookmarkMetadata;
    /**
     * Results of the last subscribe reply, overwritten by each callback.
     */
    private SubscribeArticlePojoClass subscribeArticle;
    private SubscribeResponseClass subscribeResponse;
    private Metadata subscribeMetadata;
    String[] two_article = new String[2];
    /**
     * Adapter-level preference store, read on every article bind and in survey calls.
     */
    private Sharedpreference myPreference;
    /**
     * Copies of user id, token, wallet, device id and user flag, refreshed on each article bind;
     * listeners read them when tapped, so they hold whatever the most recent bind of any row
     * loaded.
     */
    private String userid_str, str_vikatan_user, str_deviceid, wallet_str, token_str;
    /**
     * strConBamini3 ends each author loop holding the last author's name, and it keeps that value
     * across binds.
     */
    private String strConBamini2, strConBamini3;
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; getItemViewType turns the
     * last row into the footer only while it is set.
     */
    private boolean isLoadingAdded = false;

    /**
     * Survey widgets live in the adapter, not the holder; they are assigned when a SURVEY holder
     * is inflated and wired up when that row is bound.
     */
    LinearLayout layout_survey, excellent, great, satisfied, not_satisfied, amount_gone;
    TextView excellent_text, great_text, satisfied_text, not_satisfied_text, submit_survey, title_question;
    private static final int SURVEY = 2;
    ImageView excellent_image, great_image, satisfied_image, not_satisfied_image;
    /**
     * Assigned in every ViewHolder constructor, so it is null until the first holder exists and
     * then holds the last one created.
     */
    DBHandler localdatabase;

    /**
     * Keeps the empty ArrayList default, so add can be used straight away.
     */
    public LatestAdapter(Context applicationContext) {
        context = applicationContext;
        myPreference = new Sharedpreference(context);
    }

    /**
     * Adopts the caller's list by reference, so add, remove and clear change that same list; a
     * null list makes getItemCount report 0.
     */
    public LatestAdapter(Context applicationContext, List<LatestResponse> responseClasses) {
        context = applicationContext;
        this.responseClasses = responseClasses;
        myPreference = new Sharedpreference(context);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LatestResponse> getResponse() {
        return responseClasses;
    }

    /**
     * Swaps the backing list without a notify call, so the RecyclerView only redraws after a
     * separate notify.
     */
    public void setResponse(List<LatestResponse> responseClasses) {
        this.responseClasses = responseClasses;
    }

    /**
     * Inflates a layout per view type; a type other than the three constants falls through and
     * returns null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                // Article card layout, built by getViewHolder.
                viewHolder = (ViewHolder) getViewHolder(parent, inflater);
                break;
            case SURVEY:
                // Survey widgets are stored in adapter fields, so only this latest survey view is
                // reachable from onBindViewHolder.
                view = inflater.inflate(R.layout.survey_active, parent, false);
                layout_survey = (LinearLayout) view.findViewById(R.id.layout_survey);
                excellent = (LinearLayout) view.findViewById(R.id.excellent);
                great = (LinearLayout) view.findViewById(R.id.great);
                satisfied = (LinearLayout) view.findViewById(R.id.satisfied);
                not_satisfied = (LinearLayout) view.findViewById(R.id.not_satisfied);
                excellent = (LinearLayout) view.findViewById(R.id.excellent);
                great = (LinearLayout) view.findViewById(R.id.great);
                satisfied = (LinearLayout) view.findViewById(R.id.satisfied);
                not_satisfied = (LinearLayout) view.findViewById(R.id.not_satisfied);
                excellent_text = (TextView) view.findViewById(R.id.payment_response_excellent);
                great_text = (TextView) view.findViewById(R.id.payment_response_great_text);
                satisfied_text = (TextView) view.findViewById(R.id.payment_response_satisfied_text);
                not_satisfied_text = (TextView) view.findViewById(R.id.payment_response_not_satisfied_text);
                excellent_image = (ImageView) view.findViewById(R.id.payment_response_excellent_image);
                great_image = (ImageView) view.findViewById(R.id.payment_response_great_image);
                satisfied_image = (ImageView) view.findViewById(R.id.payment_response_satisfied_image);
                not_satisfied_image = (ImageView) view.findViewById(R.id.payment_response_not_satisfied_image);
                submit_survey = (TextView) view.findViewById(R.id.submit_survey);
                title_question = (TextView) view.findViewById(R.id.title_question);
                // Fonts come from static typefaces on the application class.
                excellent_text.setTypeface(VikatanApplication.normal);
                great_text.setTypeface(VikatanApplication.normal);
                satisfied_text.setTypeface(VikatanApplication.normal);
                not_satisfied_text.setTypeface(VikatanApplication.normal);
                title_question.setTypeface(VikatanApplication.normal);
                submit_survey.setTypeface(VikatanApplication.bold);
                viewHolder = new ViewHolder(view);
                break;
            case LOADING:
                // Footer layout; its spinner and text view go into adapter fields for the LOADING
                // bind.
                view = inflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) view.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView) view.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);
                progressBar.setVisibility(View.VISIBLE);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;

    }

    /**
     * Inflates the article card layout without attaching it and wraps it in a ViewHolder.
     */
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.latest_item_list, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    /**
     * Fetches the item first for every type, including the empty footer placeholder, then branches
     * on the type that getItemViewType gives for this position.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LatestResponse responseClasse = (LatestResponse) responseClasses.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                // Any other exception while binding is caught here. The row is then left partly
                // bound, and is not skipped.
                try {
                    // Item values are copied into the holder so listeners see this row's data even
                    // though the holder is reused; String.valueOf turns a null into the text
                    // "null", which fails the "1" checks below.
                    holder.article_id = String.valueOf(responseClasse.getId());
                    holder.author_name = String.valueOf(responseClasse.getAuthor());
                    holder.subscribe = String.valueOf(responseClasse.getSubscribe());
                    holder.article_amount = String.valueOf(responseClasse.getAmount());
                    holder.bookmark_status = String.valueOf(responseClasse.getBookmark());
                    holder.follow_id = String.valueOf(responseClasse.getFollow());
                    holder.magazine_url = String.valueOf(responseClasse.getMagazineUrl());
                    holder.magazine_id = responseClasse.getMagazine() == null ? "" : String.valueOf(responseClasse.getMagazine().getId());
                    holder.pid = responseClasse.getVendor() == null ? "" : String.valueOf(responseClasse.getVendor().getId());
                    // The first category only is used; an empty category list gives an empty id.
                    holder.cid = responseClasse.getCategory().isEmpty() ? "" : VikatanApplication.removeNull(String.valueOf(responseClasse.getCategory().get(0).getId()));
                    holder.share_url = responseClasse.getShare_url();
                    holder.admin_article_id = responseClasse.getId();
                    holder.articleID = String.valueOf(responseClasse.getId());
                    // Re-read on every bind so that listeners use the current login, token and
                    // wallet balance.
                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    wallet_str = myPreference.getWalletAmount();
                    str_deviceid = myPreference.getDeviceId();
                    str_vikatan_user = myPreference.getVikatanUser();

                    System.out.println("article_id : " + holder.article_id);
                    System.out.println("userid_str : " + userid_str);
                    System.out.println("wallet : " + wallet_str);
                    System.out.println("subscribe : " + holder.subscribe);
                    // Subscribed rows ("1") hide the price overlay; other rows show it, brought to
                    // the front and raised to z 1000 so it draws above its siblings.
                    if (holder.subscribe.equalsIgnoreCase("1")) {
                        holder.latest_amount_gone.setVisibility(View.GONE);
                    } else {
                        holder.latest_amount_gone.setVisibility(View.VISIBLE);
                        holder.latest_amount_gone.bringToFront();
                        holder.latest_amount_gone.setZ(1000);
                    }

                    // Alternates the backdrop by adapter position, counting the survey row:
                    // position 4 gets red and 5 gets blue.
                    if (position % 2 == 0) {
                        holder.latest_view.setBackgroundResource(R.mipmap.gradient_red);
                    } else {
                        holder.latest_view.setBackgroundResource(R.mipmap.gradient_blue);
                    }
                    System.out.println("bookmark status : " + holder.bookmark_status);
                    // Only a bookmark value of "1" shows the filled icon; anything else, including
                    // "null", shows the outline.
                    if (holder.bookmark_status.equalsIgnoreCase("1")) {
                        holder.latest_items_bookmark.setImageResource(R.drawable.bookmark_active);
                    } else {
                        holder.latest_items_bookmark.setImageResource(R.drawable.bookmark);
                    }
                    holder.title.setText(responseClasse.getTitle());
                    holder.title.setTypeface(VikatanApplication.bold);
                    holder.amount.setText(String.valueOf(responseClasse.getAmount()));
                    holder.amount.setTypeface(VikatanApplication.bold);
                    holder.duration.setText(String.valueOf(responseClasse.getDuration()));
                    holder.duration.setTypeface(VikatanApplication.normal);
                    // Singular label only for exactly "1".
                    if ("1".equalsIgnoreCase(responseClasse.getDuration())) {
                        holder.mins.setText("min read");
                    } else {
                        holder.mins.setText("mins read");
                    }
                    // On a null or empty date the previous text stays, because the holder is
                    // recycled.
                    if (responseClasse.getPublishedDate() != null && responseClasse.getPublishedDate().length() != 0) {
                        holder.date.setText(" " + responseClasse.getPublishedDate());
                    }
                    holder.date.setTypeface(VikatanApplication.normal);
                    holder.mins.setTypeface(VikatanApplication.normal);
                    holder.rupees.setTypeface(VikatanApplication.bold);

                    // Re-enabled on each bind because an earlier tap may have disabled this
                    // recycled view.
                    holder.latest_read.setEnabled(true);
                    holder.latest_read.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Offline taps only show the snackbar; online taps record "latest" as
                            // the page before choosing a path.
                            if (CheckNetwork.isConnected()) {
                                myPreference.setPage("latest");
                                // A subscribed article opens at once; the stored article id is
                                // cleared and the view disabled so that a second tap doesn't
                                // launch it twice.
                                if (holder.subscribe.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", holder.articleID);
                                    intent.putExtra("section", "Latest");
                                    context.startActivity(intent);


                                    myPreference.setArticleId("");
                                    holder.latest_read.setEnabled(false);
                                } else {
                                    try {
                                        // Amount "10" with wallet "25.5" subscribes because 10 <=
                                        // 25.5, while amount "30" opens WalletActivity with the
                                        // amount and stores this article id in preferences; amount
                                        // text that isn't a number is caught and the tap does
                                        // nothing.
                                        if (Double.parseDouble(holder.article_amount) <= Double.parseDouble(wallet_str)) {
                                            // Subscribe is asynchronous; the view is disabled and
                                            // the overlay hidden straight away, before the server
                                            // replies.
                                            Subscribe(holder.articleID, userid_str, view);
                                            holder.latest_read.setEnabled(false);
                                            holder.latest_amount_gone.setVisibility(View.GONE);
                                            myPreference.setArticleId("");
                                        } else {
                                            Intent intent = new Intent(context, WalletActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("article_amount", holder.article_amount);
                                            context.startActivity(intent);
                                            myPreference.setArticleId(holder.articleID);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                bottomSnackbar(view);
                            }

                        }
                    });


                    // Second tappable area of the card, with the same flow as latest_read.
                    holder.latest_read2.setEnabled(true);
                    holder.latest_read2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckNetwork.isConnected()) {
                                myPreference.setPage("latest");
                                if (holder.subscribe.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", holder.articleID);
                                    intent.putExtra("section", "Latest");
                                    context.startActivity(intent);


                                    myPreference.setArticleId("");
                                    holder.latest_read2.setEnabled(false);
                                } else {
                                    try {
                                        if (Double.parseDouble(holder.article_amount) <= Double.parseDouble(wallet_str)) {
                                            Subscribe(holder.articleID, userid_str, view);
                                            holder.latest_read2.setEnabled(false);
                                            holder.latest_amount_gone.setVisibility(View.GONE);
                                            myPreference.setArticleId("");
                                        } else {
                                            Intent intent = new Intent(context, WalletActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("article_amount", holder.article_amount);
                                            context.startActivity(intent);
                                            myPreference.setArticleId(holder.articleID);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                bottomSnackbar(view);
                            }
                        }
                    });

                    // Uses author_id and author_name from the loop below, so it opens the last
                    // listed author; the cast needs the view's context to be an Activity for the
                    // slide transition.
                    holder.author.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckNetwork.isConnected()) {
                                myPreference.setPage("authorprofile");
                                Intent i = new Intent(view.getContext(), AuthorsProfileActivity.class);
                                i.putExtra("author_id", holder.author_id);
                                i.putExtra("author_name", holder.author_name);
                                view.getContext().startActivity(i);
                                ((Activity) view.getContext()).overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                            } else {
                                bottomSnackbar(view);
                            }
                        }
                    });

                    holder.latest_items_bookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckNetwork.isConnected()) {
                                // The listener sits on the bookmark view itself, and
                                // View.findViewById matches its own id first, so this returns the
                                // tapped icon.
                                final ImageView image = (ImageView) view.findViewById(R.id.latest_items_bookmark);
                                // The server decides whether to add or remove the bookmark; the
                                // reply's status of "1" means the article is now bookmarked.
                                final BookmarkRequest request = new BookmarkRequest(holder.articleID, userid_str);
                                Map<String, String> headers = new HashMap<>();
                                headers.put("api-key", "vikatan");
                                headers.put("Content-Type", "application/json");
                                headers.put("device_id", str_deviceid);
                                AppClient.getClient().create(AppInterface.class).Bookmark(headers, token_str, request)
                                        .enqueue(new Callback<CommonPojoForDecryption>() {
                                            @Override
                                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                                // A null body, a decryption error or a parse error
                                                // returns silently here, leaving icon and database
                                                // untouched.
                                                if (response != null) {

                                                    try {
                                                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                                                        bookmarkPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), BookmarkPojoClass.class);

                                                    } catch (Exception e) {
                                                        return;
                                                    }
                                                    bookmarkMetadata = bookmarkPojoClass.getMetadata();
                                                    bookmarkResponse = bookmarkPojoClass.getResponse();
                                                    System.out.println("article_id : " + holder.articleID);
                                                    System.out.println("userid_str : " + userid_str);
                                                    // Only a metadata message of exactly "success"
                                                    // changes the icon, the toast and the local
                                                    // database.
                                                    if (bookmarkMetadata.getMessage().equals("success")) {

                                                        if (bookmarkResponse.getStatus().equalsIgnoreCase("1")) {
                                                            // Analytics events are sent only while online; the
                                                            // toast, the icon and the local database update run
                                                            // either way.
                                                            if (CheckNetwork.isConnected()) {
                                                                String categoryId = "";
                                                                if (holder.cid != null) {
                                                                    categoryId = holder.cid;
                                                                }
                                                                VikatanApplication.getInstance().trackEventAll(holder.pid, categoryId, holder.articleID, holder.magazine_id, "Article", "Bookmarked", holder.articleID);
                                                                VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Payment", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "Bookmarked");
                                                            }
                                                            Toast.makeText(context, bookmarkResponse.getResponse_message(), Toast.LENGTH_SHORT).show();
                                                            image.setImageResource(R.drawable.bookmark_active);
                                                            // The local copy changes only for articles already
                                                            // stored there; see storeMybookmarkInLocalDB.
                                                            storeMybookmarkInLocalDB(holder.articleID);
                                                        } else {
                                                            if (CheckNetwork.isConnected()) {
                                                                String categoryId = "";
                                                                if (holder.cid != null) {
                                                                    categoryId = holder.cid;
                                                                }
                                                                VikatanApplication.getInstance().trackEventAll(holder.pid, categoryId, holder.articleID, holder.magazine_id, "Article", "UnBookmarked", holder.articleID);
                                                                VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Payment", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "UnBookmarked");
                                                            }
                                                            Toast.makeText(context, bookmarkResponse.getResponse_message(), Toast.LENGTH_SHORT).show();
                                                            image.setImageResource(R.drawable.bookmark);
                                                            // Marks the stored row as not bookmarked, again only
                                                            // if it already exists.
                                                            removeFromLocalDB(holder.articleID);
                                                        }
                                                    }
                                                }
                                            }


                                            // A network failure is ignored, so the icon keeps its
                                            // old state.
                                            @Override
                                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                            }
                                        });
                            } else {
                                bottomSnackbar(view);
                            }
                        }
                    });
                    holder.short_desc.setTypeface(VikatanApplication.normal);
                    holder.short_desc.setText(String.valueOf(responseClasse.getShortDesc()));
                    // Each pass overwrites the author fields, so only the last author is shown and
                    // used for the profile tap; an empty list leaves the name from the row bound
                    // before.
                    for (int i = 0; i < responseClasse.getAuthor().size(); i++) {
                        holder.author.setTypeface(VikatanApplication.normal);
                        strConBamini3 = responseClasses.get(position).getAuthor().get(i).getName();
                        holder.author_id = responseClasses.get(position).getAuthor().get(i).getId();
                        holder.author_name = responseClasses.get(position).getAuthor().get(i).getName();
                        holder.author_image = responseClasses.get(position).getAuthor().get(i).getUrl();
                    }
                    holder.author.setText(strConBamini3);
                    System.out.println("magazine : " + responseClasse.getMagazineUrl());
                    // Loads asynchronously with no placeholder; the last argument is the cache
                    // time in milliseconds, here one minute.
                    UrlImageViewHelper.setUrlDrawable(holder.magazin_img, responseClasse.getMagazineUrl(), null, 60000);
                    // Uses the first media file when there is one, with the large gradient as the
                    // placeholder; otherwise the gradient is set directly.
                    if (responseClasse.getMedia().size() > 0) {
                        UrlImageViewHelper.setUrlDrawable(holder.image, responseClasse.getMedia().get(0).getFile(), R.mipmap.gradient_large, 60000);
                        System.out.println("First image4" + responseClasse.getMedia().get(0).getFile());
                    } else
                        holder.image.setImageResource(R.mipmap.gradient_large);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Uses the footer views stored at creation; when LatestFragment.listCount is 0 the
            // spinner gives way to the text view.
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                if (LatestFragment.listCount == 0) {
                    progressBar.setVisibility(View.GONE);
                    latest_items_textview.setVisibility(View.VISIBLE);
                }

                break;
            // This case is not wrapped in a try, so a survey with fewer than four answers throws
            // here.
            case SURVEY:

                // A status of 0 removes the card's children; any other status shows the question
                // with four options.
                if (responseClasse.getSurvey().getStatus() != 0) {
                    layout_survey.setVisibility(View.VISIBLE);
                    title_question.setText(responseClasse.getSurvey().getQuestion());
                    excellent_text.setText(responseClasse.getSurvey().getAnswers().get(0));
                    great_text.setText(responseClasse.getSurvey().getAnswers().get(1));
                    satisfied_text.setText(responseClasse.getSurvey().getAnswers().get(2));
                    not_satisfied_text.setText(responseClasse.getSurvey().getAnswers().get(3));
                    // Each option marks its own radio active, clears the other three and stores
                    // its answer text as the choice.
                    excellent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            excellent_image.setImageResource(R.mipmap.radio_dark_active);
                            great_image.setImageResource(R.mipmap.radio_dark);
                            satisfied_image.setImageResource(R.mipmap.radio_dark);
                            not_satisfied_image.setImageResource(R.mipmap.radio_dark);
                            add_survey = responseClasse.getSurvey().getAnswers().get(0);

                        }
                    });

                    great.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            excellent_image.setImageResource(R.mipmap.radio_dark);
                            great_image.setImageResource(R.mipmap.radio_dark_active);
                            satisfied_image.setImageResource(R.mipmap.radio_dark);
                            not_satisfied_image.setImageResource(R.mipmap.radio_dark);
                            add_survey = responseClasse.getSurvey().getAnswers().get(1);
                        }
                    });

                    satisfied.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            excellent_image.setImageResource(R.mipmap.radio_dark);
                            great_image.setImageResource(R.mipmap.radio_dark);
                            satisfied_image.setImageResource(R.mipmap.radio_dark_active);
                            not_satisfied_image.setImageResource(R.mipmap.radio_dark);
                            add_survey = responseClasse.getSurvey().getAnswers().get(2);
                        }
                    });

                    not_satisfied.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            excellent_image.setImageResource(R.mipmap.radio_dark);
                            great_image.setImageResource(R.mipmap.radio_dark);
                            satisfied_image.setImageResource(R.mipmap.radio_dark);
                            not_satisfied_image.setImageResource(R.mipmap.radio_dark_active);
                            add_survey = responseClasse.getSurvey().getAnswers().get(3);
                        }
                    });

                    // Offline taps show the snackbar; with no option picked a toast asks for one;
                    // otherwise the survey id and chosen text are posted.
                    submit_survey.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckNetwork.isConnected()) {
                                if (add_survey.equalsIgnoreCase("")) {
                                    Toast.makeText(context, "Select atleast one answer", Toast.LENGTH_SHORT).show();
                                } else {

                                    WebserviceCall(responseClasse.getSurvey().get_id(), add_survey);
                                }

                            } else {
                                bottomSnackbar(view);
                            }
                        }
                    });

                } else {
                    // Removes the children for good, so this survey view stays empty even if it is
                    // bound again later.
                    layout_survey.removeAllViews();
                }
                break;

        }

    }

    /**
     * Posts the chosen answer with the survey id and user id; on a parsed reply it toasts the
     * server message and empties the survey card, and any exception or failure leaves the card as
     * it was.
     */
    private void WebserviceCall(String _id, String s_name) {
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "vikatan");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", myPreference.getDeviceId());
        SurveyRequest surveyRequest = new SurveyRequest(_id, myPreference.getUserId(), s_name);
        AppClient.getClient().create(AppInterface.class).Survey(headers, myPreference.getToken(), surveyRequest)
                .enqueue(new Callback<CommonPojoForDecryption>() {
                    @Override
                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                        try {

                            CommonPojoForDecryption commonPojoForDecryption = response.body();
                            SurveyResponsePojo surveyResponsePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), SurveyResponsePojo.class);
                            Toast.makeText(context, surveyResponsePojo.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                            layout_survey.removeAllViews();
                        } catch (Exception e) {
                            return;
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                        // Only logs; the card stays so the user can submit again.
                        Log.d("FeedResponse", "fail");
                    }
                });
    }


    /**
     * Stores the article id, the amount and the wallet value in preferences, then logs the stored
     * id.
     */
    private void storeArticleId(String article_id, String article_amount, String wallet_str) {
        myPreference.setArticleId(article_id);
        myPreference.setAmount(article_amount);
        myPreference.setWalletAmount(wallet_str);
        System.out.println("Article Click :" + myPreference.getArticleId());
    }


    /**
     * One holder class serves all three layouts; for article rows it also carries the row's ids
     * and flags that listeners read when tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public AutofitTextView title;
        public TextView amount, rupees, mins, author, date, duration, short_desc;
        View latest_view;
        public ImageView image, magazin_img;
        public LinearLayout latest_amount_gone, latest_read, latest_read2;
        public ImageView latest_items_bookmark;
        /**
         * Per-row values written in onBindViewHolder; the rows' listeners read them rather than
         * the list item.
         */
        String articleID, follow_id, bookmark_status, magazine_id, article_id, pid, cid, subscribe, article_amount, magazine_url;
        private String author_id, author_name, author_image, admin_article_id, share_url;
        String parse_images;
        private final int SECOND_ACTIVITY_RESULT_CODE = 111;
        private String admin_userid_str, admin_token_str, admin_str_deviceid;

        /**
         * Shadows the adapter's preference field inside the holder.
         */
        private Sharedpreference myPreference;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (AutofitTextView) itemView.findViewById(R.id.latest_title);
            amount = (TextView) itemView.findViewById(R.id.latest_amount);
            rupees = (TextView) itemView.findViewById(R.id.latest_rupees);
            author = (TextView) itemView.findViewById(R.id.latest_author_name);
            date = (TextView) itemView.findViewById(R.id.latest_publish_date);
            duration = (TextView) itemView.findViewById(R.id.latest_duration);
            mins = (TextView) itemView.findViewById(R.id.latest_mins);
            short_desc = (TextView) itemView.findViewById(R.id.latest_short_desc);
            latest_view = (View) itemView.findViewById(R.id.latest_view);
            image = (ImageView) itemView.findViewById(R.id.latest_imageView);
            magazin_img = (ImageView) itemView.findViewById(R.id.latest_magazine);
            latest_amount_gone = (LinearLayout) itemView.findViewById(R.id.latest_amount_gone);
            latest_items_bookmark = (ImageView) itemView.findViewById(R.id.latest_items_bookmark);
            latest_read = (LinearLayout) itemView.findViewById(R.id.article_list_item_clicked);
            latest_read2 = (LinearLayout) itemView.findViewById(R.id.article_list_item_clicked2);
            myPreference = new Sharedpreference(context);
            // Overwrites the adapter's shared database handle each time a holder is built.
            localdatabase = new DBHandler(context);
            admin_userid_str = myPreference.getUserId();
            admin_token_str = myPreference.getToken();
            admin_str_deviceid = myPreference.getDeviceId();

        }


        protected class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Saves the original text in the tag once, then after the next layout cuts the text to maxLine
     * lines and appends expandText; with maxLine 3, a third-line end at 120 and a 10-character
     * expandText, characters 0 to 110 are kept, then " " and the label. Text shorter than maxLine
     * lines is left as it is, and maxLine of 0 or less cuts at the first line.
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed before setText so that the relayout the new text causes doesn't run this
                // listener again.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                } else if (tv.getLineCount() >= maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                }


            }
        });


    }

    /**
     * Posts the subscribe request; if the decrypted reply's metadata says "success", the article
     * screen opens, and any exception or network failure is ignored with no message.
     */
    private void Subscribe(final String article_id, final String userid_str, final View view) {
        final SubscribeRequest subscribeRequest = new SubscribeRequest(article_id, userid_str);
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "vikatan");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);

        AppClient.getClient().create(AppInterface.class).Subscribe(headers, token_str, subscribeRequest)
                .enqueue(new Callback<CommonPojoForDecryption>() {
                    @Override
                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                        try {
                            CommonPojoForDecryption commonPojoForDecryption = response.body();
                            subscribeArticle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), SubscribeArticlePojoClass.class);
                            subscribeMetadata = subscribeArticle.getMetadata();
                            subscribeResponse = subscribeArticle.getResponse();

                            System.out.println("article_id : " + article_id);
                            System.out.println("userid_str : " + userid_str);

                            if (subscribeMetadata.getMessage().equals("success")) {
                                Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("id", article_id);
                                intent.putExtra("section", "Latest");
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

                    }
                });

    }


    /**
     * Counts the footer placeholder too, since it lives in the same list.
     */
    @Override
    public int getItemCount() {
        return (responseClasses == null) ? 0 : responseClasses.size();
    }


    // Last row is the loading footer while loading, row 3 is the survey card
    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so with four items and a footer, index 3 is LOADING, not
        // SURVEY; with ten items and a footer, 9 is LOADING, 3 is SURVEY and the rest are ITEM.
        if (position == (responseClasses.size() - 1) && isLoadingAdded) {
            page = 1;
        } else if (position == 3) {
            page = 2;
        } else {
            page = 0;
        }
        return page;
    }

    /**
     * Appends and notifies an insert at the new last index.
     */
    public void add(LatestResponse r) {
        responseClasses.add(r);
        notifyItemInserted(responseClasses.size() - 1);
    }

    /**
     * Adds one at a time, so every item sends its own insert notification.
     */
    public void addAll(List<LatestResponse> responses) {
        for (LatestResponse response : responses) {
            add(response);
        }


    }

    /**
     * Finds the first equal item by indexOf; an item not in the list is ignored.
     */
    public void remove(LatestResponse r) {
        int position = responseClasses.indexOf(r);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag first, then removes index 0 until the list is empty, notifying each
     * removal.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Sets the flag before appending so that the empty placeholder, now last, is typed LOADING
     * when it binds.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new LatestResponse());
    }

    /**
     * Removes whatever item is last, without checking that it is the placeholder; on an empty list
     * getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = responseClasses.size() - 1;
        LatestResponse response = getItem(position);
        if (response != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * No bounds check; an index out of range throws from the list.
     */
    public LatestResponse getItem(int position) {
        return responseClasses.get(position);
    }

    /**
     * Updates only articles already stored in the local database; articles not stored there are
     * not added.
     */
    private void storeMybookmarkInLocalDB(String article_id) {
        System.out.println("articleid" + article_id);
        if (localdatabase.CheckAllreadyBookmarkExist(article_id)) {
            localdatabase.updateBookmark(article_id);
        }
    }

    /**
     * Marks an existing stored bookmark as zero; articles not in the database are skipped.
     */
    private void removeFromLocalDB(String article_id) {
        if (localdatabase.CheckAllreadyBookmarkExist(article_id)) {
            localdatabase.updateBookmarkarticlezero(article_id);
        }

    }


    /**
     * The context must be an Activity, since the snackbar attaches to its content view and takes
     * its background color from that Activity's resources.
     */
    public void bottomSnackbar(View view) {
        Snackbar snack = Snackbar.make(((Activity) view.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View viewsnack = snack.getView();
        viewsnack.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        // Overrides LENGTH_LONG with a fixed 3000 ms.
        snack.setDuration(3000);
        TextView textView = (TextView) viewsnack.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snack.show();

    }

}
