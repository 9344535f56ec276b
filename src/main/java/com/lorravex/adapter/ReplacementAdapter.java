/*
 * Lists candidate articles that the user can pick in place of a stored article, and sends a
 * replacement request when a row is tapped. Each bind copies the user id, token, wallet amount,
 * device id and user flag from shared preferences into adapter fields, and the row's click
 * listeners read those fields when they build a request. A tap on either clickable area sends the
 * stored replacement id and the row's article id. The reply is decrypted and parsed, and a
 * "success" message opens the chosen article and clears the stored id. A trailing loading row uses
 * a progress bar and text view that its creation stores in adapter fields, so that row must be
 * created before it is bound.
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
import com.lorravex.activity.ArticleReplacement;
import com.lorravex.activity.AuthorsProfileActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.article_replacement.ArticleReplacementPojoClass;
import com.lorravex.retrofitPojos.article_replacement.ArticleReplacementResponseClass;
import com.lorravex.retrofitPojos.article_replacement.ReplacementRequest;
import com.lorravex.retrofitPojos.article_replacement.ReplacementResultClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter with two row types. ITEM rows show an article card, and a LOADING row is a
 * footer that uses adapter-level views.
 */
public class ReplacementAdapter extends RecyclerView.Adapter<ReplacementAdapter.ViewHolder> {

    /**
     * Holds the Context passed to this adapter's constructor. The
     * reply callbacks and the ViewHolder constructor all read this field.
     */
    private Context context;

    /**
     * View type codes returned by getItemViewType and switched on when rows are created and bound.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private static final String merchantKey = "YOUR_MERCHANT_KEY";
    private static final String applicationKey = "YOUR_APPLICATION_KEY";

    private Sharedpreference myPreference;

    /**
     * Backing list. The constructor and setResponse keep the caller's list instance rather than a
     * copy.
     */
    private List<ReplacementResultClass> responseClasses = new ArrayList<>();
    /**
     * Refreshed on every ITEM bind, so a tap uses the credentials read by the most recent bind of
     * any row.
     */
    private String userid_str, token_str, wallet_str, str_deviceid, str_vikatan_user;
    private String strConBamini2;
    private String strConBamini3;

    private BookmarkPojoClass bookmarkPojoClass;
    private BookmarkResponseClass bookmarkResponse;

    private SubscribeArticlePojoClass subscribeArticle;
    private SubscribeResponseClass subscribeResponse;

    private boolean isLoadingAdded = false;
    /**
     * Written by the reply callbacks of whichever row last received a parsed reply.
     */
    private Metadata metadata, bookmarkMetadata;

    /**
     * Row backgrounds; one is picked at random when each ITEM holder is created.
     */
    private int[] mbgIds = {R.mipmap.gradient_blue, R.mipmap.gradient_red};

    /**
     * Last parsed replacement reply, shared by every row's callbacks.
     */
    ArticleReplacementPojoClass replacementPojoClass;
    ArticleReplacementResponseClass replacementResponseClass;


    /**
     * Starts with an empty list; fill it with setResponse.
     */
    public ReplacementAdapter(Context context) {
        this.context = context;
        myPreference = new Sharedpreference(context);
    }

    /**
     * The given list is kept by reference, so later changes to it show up once the adapter is
     * notified.
     */
    public ReplacementAdapter(Context context, List<ReplacementResultClass> responses) {
        this.context = context;
        this.responseClasses = responses;
        myPreference = new Sharedpreference(context);
    }

    public List<ReplacementResultClass> getResponse() {
        return responseClasses;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setResponse(List<ReplacementResultClass> responseClasses) {
        this.responseClasses = responseClasses;
    }

    /**
     * A view type other than ITEM or LOADING returns a null holder. The LOADING branch stores its
     * progress bar and text view in adapter fields, so only the most recently created footer's
     * views are kept.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = (ViewHolder) getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) v2.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView) v2.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);
                progressBar.setVisibility(View.VISIBLE);
                viewHolder = new ViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    /**
     * Inflates an article card and gives it a random gradient background, which stays fixed for as
     * long as the holder is recycled.
     */
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.latest_item_list, parent, false);
        viewHolder = new ViewHolder(v1);

        View linearLayout = v1.findViewById(R.id.latest_view);
        Random random = new Random();
        // nextInt(2) returns 0 or 1, selecting gradient_blue or gradient_red.
        int colorId=mbgIds[random.nextInt(mbgIds.length-0)];
        linearLayout.setBackgroundResource(colorId);

        return viewHolder;
    }

    /**
     * Reads the list entry before switching on type, so the loading footer also needs a real entry
     * at its position. Any exception while binding an ITEM row is printed and leaves that row
     * partly filled.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ReplacementResultClass result = responseClasses.get(position);

        switch (getItemViewType(position)) {
            case ITEM:

                try {
                    // String.valueOf turns a null id into the text "null". The same text then
                    // fails to match the stored replacement id.
                    holder.article_id = String.valueOf(result.getId());
                    holder.subscribe =String.valueOf(result.getSubscribe());
                    holder.article_amount =String.valueOf(result.getAmount());
                    holder.bookmark_status =String.valueOf(result.getBookmark());
                    holder.follow_id =String.valueOf(result.getFollow());
                    holder.magazine_url =String.valueOf(result.getMagazine_url());
                    holder.str_title =String.valueOf(result.getTitle());
                    holder.share_url =result.getShare_url();
                    holder.admin_article_id = result.getId();
                    holder.articleID =String.valueOf(result.getId());
                    // Credentials are refreshed here rather than at tap time, and the click
                    // listeners below read these adapter fields.
                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    wallet_str = myPreference.getWalletAmount();
                    str_deviceid = myPreference.getDeviceId();
                    str_vikatan_user = myPreference.getVikatanUser();

                    System.out.println("article_id : " + holder.article_id);
                    System.out.println("userid_str : " + userid_str);
                    System.out.println("wallet : " + wallet_str);
                    System.out.println("subscribe : " + holder.subscribe);

                    // Subscribed articles ("1") hide the amount badge. Other articles show the
                    // badge and raise it above its siblings so it is not covered.
                    if (holder.subscribe.equalsIgnoreCase("1")){
                        holder.latest_amount_gone.setVisibility(View.GONE);
                    }else {
                        holder.latest_amount_gone.setVisibility(View.VISIBLE);
                        holder.latest_amount_gone.bringToFront();
                    }

                    // The article being replaced shows neither bookmark icon nor amount badge,
                    // overriding the subscribe result above.
                    holder.latest_items_bookmark.setVisibility(View.VISIBLE);
                    // A null stored id never matches, so with no replacement in progress every row
                    // keeps its icons.
                    if (holder.article_id.equalsIgnoreCase(myPreference.getReplacementArticleId())){
                        holder.latest_items_bookmark.setVisibility(View.GONE);
                        holder.latest_amount_gone.setVisibility(View.GONE);
                    }

                    holder.title.setText(result.getTitle());
                    holder.title.setTypeface(VikatanApplication.bold);

                    holder.amount.setText(String.valueOf(result.getAmount()));
                    holder.amount.setTypeface(VikatanApplication.bold);

                    holder.duration.setText(String.valueOf(result.getDuration()));
                    holder.duration.setTypeface(VikatanApplication.normal);
                    // A duration of exactly "1" gets the singular label, and every other value
                    // gets the plural.
                    if (result.getDuration().equalsIgnoreCase("1")){
                        holder.mins.setText("min read");
                    }else {
                        holder.mins.setText("mins read");

                    }
                    // An empty date clears the text, so a recycled holder does not keep the
                    // previous row's date.
                    if (result.getPublishedDate().length() != 0) {
                        holder.date.setText(" " + result.getPublishedDate());

                    } else {
                        holder.date.setText("");
                    }
                    holder.date.setTypeface(VikatanApplication.normal);
                    holder.mins.setTypeface(VikatanApplication.normal);
                    holder.rupees.setTypeface(VikatanApplication.bold);

                    // A recycled holder may still be disabled from an earlier tap on another
                    // article, so binding enables it again.
                    holder.latest_read.setEnabled(true);

                    // Only one article may be claimed at a time. The row is disabled on tap to
                    // block duplicate requests, and it is re-enabled by the next bind or a failed request.
                    holder.latest_read.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When offline, no request is made and the row stays enabled; a
                            // snackbar is shown instead.
                            if(CheckNetwork.isConnected()){

                                holder.latest_read.setEnabled(false);

                                // The stored id is read at tap time, so it reflects any change
                                // made after the row was bound.
                                String articl_replace = myPreference.getReplacementArticleId();
                                System.out.println("Replace article : " + articl_replace);

                                ReplacementRequest replacementRequest = new ReplacementRequest(userid_str,articl_replace,
                                        holder.article_id,holder.str_title);
                                Log.d("articl_replace",articl_replace);
                                Log.d("RequestReplacement",new Gson().toJson(replacementRequest));

                                // Header map sent with the request; the device id comes from the
                                // last bind.
                                Map<String, String> map = new HashMap<>();
                                map.put("api-key", "vikatan");
                                map.put("Content-Type", "application/json");
                                map.put("device_id", str_deviceid);

                                // A new service proxy is created for each tap from the shared
                                // client.
                                AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
                                Call<CommonPojoForDecryption> bookmarkCall = appInterface.articleReplacement(map,token_str,replacementRequest);

                                // Runs asynchronously. Retrofit on Android delivers these
                                // callbacks on the main thread, so the views and toasts can be
                                // touched directly.
                                bookmarkCall.enqueue(new Callback<CommonPojoForDecryption>() {
                                    @Override
                                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                                        // A reply with no body, as with an unsuccessful HTTP
                                        // status, takes none of the steps below.
                                        if (response.body() != null){

                                            // The body is decrypted and then parsed. If either
                                            // step throws, the row is enabled again and the reply
                                            // is not used.
                                            try {
                                                CommonPojoForDecryption commonPojoForDecryption = (CommonPojoForDecryption) response.body();
                                                String packet = commonPojoForDecryption.getResponse();
                                                String decrypted = DecryptionAlgorithm.decryptResponse(packet);
                                                replacementPojoClass = GsonCall.getGsonInstance().fromJson(decrypted, ArticleReplacementPojoClass.class);

                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                holder.latest_read.setEnabled(true);
                                                return;
                                            }

                                            // Reached only when decryption and parsing both
                                            // succeeded, so replacementPojoClass holds this reply.
                                            metadata = replacementPojoClass.getMetadata();
                                            replacementResponseClass = replacementPojoClass.getResponse();

                                            System.out.println("REsponseeeeeeeee: " + new Gson().toJson(replacementPojoClass));

                                            // The comparison is exact and case-sensitive; any
                                            // other message goes to the toast branch.
                                            if (metadata.getMessage().equals("success")){


                                                // The page marker is set before the article screen
                                                // starts, so that screen can tell how it was opened.
                                                myPreference.setPage("replacement");
                                                Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                                                // NEW_TASK allows starting from a non-Activity
                                                // context, and CLEAR_TASK finishes the activities
                                                // already in the task, so back does not return to
                                                // this list.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.putExtra("id", holder.article_id);
                                                context.startActivity(intent);
                                                // The stored id is cleared after a successful
                                                // replacement, so later binds show every row's icons
                                                // again.
                                                myPreference.setReplacementArticleId(null);

                                            }
                                            else{
                                                // The server's own message is shown when the
                                                // metadata is not "success".
                                                Toast.makeText(context,replacementResponseClass.getResponseMessage(),Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    }

                                    // Network failures show a message and enable the tapped row
                                    // again.
                                    @Override
                                    public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                        // Only the tapped area is enabled again; nothing is
                                        // stored.
                                        holder.latest_read.setEnabled(true);
                                        Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else{
                                bottomSnackbar(v);
                            }

                        }
                    });

                    // Second clickable area with the same flow as the first. Each area disables
                    // only itself, so a tap on the other area can still send a request while one
                    // is pending.
                    holder.latest_read2.setEnabled(true);

                    holder.latest_read2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        if(CheckNetwork.isConnected()){

                            // Blocks repeat taps on this area until a failure or the next bind
                            // enables it.
                            holder.latest_read2.setEnabled(false);

                            // Read at tap time, like the first area.
                            String articl_replace = myPreference.getReplacementArticleId();
                            System.out.println("Replace article : " + articl_replace);

                            ReplacementRequest replacementRequest = new ReplacementRequest(userid_str,articl_replace,
                                    holder.article_id,holder.str_title);
                            Log.d("articl_replace",articl_replace);
                            Log.d("RequestReplacement",new Gson().toJson(replacementRequest));

                            Map<String, String> map = new HashMap<>();
                            map.put("api-key", "vikatan");
                            map.put("Content-Type", "application/json");
                            map.put("device_id", str_deviceid);

                            AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
                            Call<CommonPojoForDecryption> bookmarkCall = appInterface.articleReplacement(map,token_str,replacementRequest);

                            bookmarkCall.enqueue(new Callback<CommonPojoForDecryption>() {
                                @Override
                                public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                                    if (response.body() != null){

                                        try {
                                            CommonPojoForDecryption commonPojoForDecryption = (CommonPojoForDecryption) response.body();
                                            String packet = commonPojoForDecryption.getResponse();
                                            String decrypted = DecryptionAlgorithm.decryptResponse(packet);
                                            replacementPojoClass = GsonCall.getGsonInstance().fromJson(decrypted, ArticleReplacementPojoClass.class);

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            holder.latest_read2.setEnabled(true);
                                            return;
                                        }

                                        // Overwrites the shared reply fields that the first area's
                                        // callbacks also write.
                                        metadata = replacementPojoClass.getMetadata();
                                        replacementResponseClass = replacementPojoClass.getResponse();

                                        System.out.println("REsponseeeeeeeee: " + new Gson().toJson(replacementPojoClass));

                                        if (metadata.getMessage().equals("success")){

                                            myPreference.setPage("replacement");
                                            Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra("id", holder.article_id);
                                            context.startActivity(intent);
                                            // Clears the stored id only after the article screen
                                            // has started.
                                            myPreference.setReplacementArticleId(null);

                                        }
                                        else{
                                            Toast.makeText(context,replacementResponseClass.getResponseMessage(),Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                }

                                @Override
                                public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                    // A transport failure enables this area again so the user can
                                    // retry.
                                    holder.latest_read2.setEnabled(true);
                                    Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else {
                            bottomSnackbar(v);
                        }

                        }
                    });

                    // Opens the profile of the author held in the holder, which is the last author
                    // bound for this row. The view's context must be an Activity because of the
                    // transition override that follows.
                    holder.author.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                          if(CheckNetwork.isConnected()){

                              // The page marker is set before leaving for the profile screen.
                              myPreference.setPage("authorprofile");

                              Intent intent = new Intent(v.getContext(), AuthorsProfileActivity.class);
                              intent.putExtra("author_id", holder.author_id);
                              intent.putExtra("author_name", holder.author_name);
                              v.getContext().startActivity(intent);
                              ((Activity) v.getContext()).overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                          }else {

                              bottomSnackbar(v);
                          }

                        }
                    });

                    // The short description goes through String.valueOf, so a null value shows as
                    // "null".
                    holder.short_desc.setTypeface(VikatanApplication.normal);
                    holder.short_desc.setText(String.valueOf(result.getShortDesc()));

                    // Every pass overwrites the same fields, so only the last author in the list
                    // is shown and used. An empty list leaves the author text and the holder's
                    // author fields empty.
                    strConBamini3 = "";
                    // Cleared first so a recycled holder never carries the previous row's author
                    // when the list is empty.
                    holder.author_id = null;
                    holder.author_name = null;
                    for (int i = 0; i < result.getAuthor().size(); i++) {

                        holder.author.setTypeface(VikatanApplication.normal);

                         // The same entry as result; each pass replaces the earlier author's
                         // values.
                         strConBamini3 = responseClasses.get(position).getAuthor().get(i).getName();
                        holder.author_id = responseClasses.get(position).getAuthor().get(i).getId();
                        holder.author_name = responseClasses.get(position).getAuthor().get(i).getName();

                    }

                    holder.author.setText(strConBamini3);

                    // Magazine image with no default resource.
                    UrlImageViewHelper.setUrlDrawable(holder.magazin_img, result.getMagazine_url(), null, 60000);

                    // The first media file is the row image, with gradient_large as the default
                    // resource; a row with no media shows that gradient directly.
                    if (result.getMedia().size() > 0) {
                        UrlImageViewHelper.setUrlDrawable(holder.image, result.getMedia().get(0).getFile(), R.mipmap.gradient_large, 60000);

                    } else {
                        holder.image.setImageResource(R.mipmap.gradient_large);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case LOADING:

                // Uses the footer views stored when the latest LOADING holder was created. A list
                // count of zero swaps the spinner for the text message.
                progressBar.setVisibility(View.VISIBLE);
                if (ArticleReplacement.listCount == 0) {
                    progressBar.setVisibility(View.GONE);
                    latest_items_textview.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (responseClasses == null) ? 0 : responseClasses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is true;
        // otherwise every row is ITEM. For an empty list, size - 1 is -1 and matches no position.
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Empty means getItemCount returned 0, which includes a null list.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Inner, non-static holder, so it can read the adapter's context. Bind fills the string fields
     * from the row's entry, and the click listeners read them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public AutofitTextView title;
        public TextView amount, rupees, author, date, duration, mins, short_desc;
        public ImageView image, magazin_img, latest_items_bookmark;
        public LinearLayout latest_amount_gone, latest_read, latest_read2;
        private String str_title, share_url, articleID, bookmark_status, follow_id, article_id, subscribe,
                author_id, author_name, article_amount, admin_article_id, magazine_url;

        private Sharedpreference myPreference;
        private String admin_userid_str, admin_token_str, admin_str_deviceid;


        public ViewHolder(View view) {
            super(view);
            title = (AutofitTextView) view.findViewById(R.id.latest_title);
            amount = (TextView) view.findViewById(R.id.latest_amount);
            rupees = (TextView) view.findViewById(R.id.latest_rupees);
            author = (TextView) view.findViewById(R.id.latest_author_name);
            date = (TextView) view.findViewById(R.id.latest_publish_date);
            duration = (TextView) view.findViewById(R.id.latest_duration);
            mins = (TextView) view.findViewById(R.id.latest_mins);
            short_desc = (TextView) view.findViewById(R.id.latest_short_desc);
            image = (ImageView) view.findViewById(R.id.latest_imageView);
            magazin_img = (ImageView) view.findViewById(R.id.latest_magazine);
            latest_items_bookmark = (ImageView) view.findViewById(R.id.latest_items_bookmark);
            latest_amount_gone = (LinearLayout) view.findViewById(R.id.latest_amount_gone);
            latest_read = (LinearLayout) view.findViewById(R.id.article_list_item_clicked);
            latest_read2 = (LinearLayout) view.findViewById(R.id.article_list_item_clicked2);

            // This reads the context of the adapter that created this holder.
            myPreference = new Sharedpreference(context);

            // Read once when the holder is created, unlike the adapter fields, which are refreshed
            // on every bind.
            admin_userid_str = myPreference.getUserId();
            admin_token_str = myPreference.getToken();
            admin_str_deviceid = myPreference.getDeviceId();

        }

        /**
         * Holder that wraps a view without looking up any children.
         */
        protected class LoadingVH extends RecyclerView.ViewHolder {

            public LoadingVH(View v) {
                super(v);
            }
        }
    }

    /**
     * Direct list access; an out-of-range position throws IndexOutOfBoundsException.
     */
    public ReplacementResultClass getItem(int position) {
        return responseClasses.get(position);
    }

    /**
     * Footer views set when a LOADING holder is created and read when it is bound.
     */
    TextView latest_items_textview;
    ProgressBar progressBar;

    /**
     * Shows a no-connection message on the activity's content root, so the view's context must be
     * an Activity. The LENGTH_LONG duration is then replaced by 3000 ms, and the message text is
     * made white on the navigation header colour.
     */
    public void bottomSnackbar(View view) {
        Snackbar snackbar = Snackbar.make(((Activity) view.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
