/*
 * Shows an author's articles as a paged RecyclerView, each row with a thumbnail, magazine badge,
 * title and price. The price is hidden once the article is subscribed. Tapping a row opens a
 * subscribed article, buys it from the wallet through Subscribe when the balance covers the price,
 * or otherwise opens the wallet screen to top up. Paging works by appending a blank placeholder
 * element as a loading footer and setting isLoadingAdded. addLoadingFooter and removeLoadingFooter
 * must therefore bracket each page load, so the last row is told apart from real articles.
 */
package com.lorravex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.AuthorsProfileActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.AuthorProfilePojo.AthorArticaleListPojo;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.foryou_pojos.Medium;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorsArticlesListAdapter extends RecyclerView.Adapter<AuthorsArticlesListAdapter.ViewHolder> {


    /**
     * Static, so all instances share one context and each constructor overwrites it; Subscribe and
     * the click handlers start activities with it.
     */
    private static Context context;
    private List<AthorArticaleListPojo> responseClasses = new ArrayList<>();
    private List<Medium> media = new ArrayList<>();
    /**
     * Set by the most recently created footer holder; the LOADING bind changes these fields, not
     * the views of the holder being bound.
     */
    ProgressBar progressBar;
    /**
     * Refreshed from preferences on every item bind, so the click handler and Subscribe use the
     * latest user id, token and wallet balance.
     */
    private String userid_str, token_str, wallet_str, str_vikatan_user, str_deviceid;
    private Sharedpreference myPreference;
    TextView latest_items_textview;
    private Metadata subscribeMetadata;
    private SubscribeArticlePojoClass subscribeArticle;
    private SubscribeResponseClass subscribeResponse;
    private boolean isLoadingAdded = false;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private int[] mbgIds = {R.mipmap.gradient_blue, R.mipmap.gradient_red};

    public List<AthorArticaleListPojo> getResponse() {
        return responseClasses;
    }

    /**
     * Stores the given list as is and sends no change notification, so the caller has to notify
     * the adapter itself.
     */
    public void setResponse(List<AthorArticaleListPojo> artilelist) {
        this.responseClasses = artilelist;
    }

    public AuthorsArticlesListAdapter(Context mcontext) {

        context = mcontext;
        myPreference = new Sharedpreference(mcontext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = (ViewHolder) getViewHolder(parent, inflater);
                break;
            case LOADING:
                // The footer layout holds a spinner and an end-of-list text, and the spinner
                // starts out visible.
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) v3.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView) v3.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);

                progressBar.setVisibility(View.VISIBLE);

                viewHolder = new ViewHolder(v3);
                break;
        }
        return viewHolder;


    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.author_articles_list_adapter, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case ITEM:
                try {
                    media = new ArrayList<>();
                    myPreference = new Sharedpreference(context);
                    str_deviceid = myPreference.getDeviceId();

                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    wallet_str = myPreference.getWalletAmount();
                    str_vikatan_user = myPreference.getVikatanUser();
                    final AthorArticaleListPojo allAuthorPojoResponse = responseClasses.get(position);
                    String url = null;
                    // The first media file is the thumbnail; an empty media list leaves url null,
                    // so the local gradient is drawn through Picasso at 120x120.
                    if (allAuthorPojoResponse.getMedia().size() > 0) {
                        url = allAuthorPojoResponse.getMedia().get(0).getFile();
                    }
                    // The subscribe value is compared as text with "1"; subscribed articles hide
                    // the price badge.
                    if (String.valueOf(responseClasses.get(position).getSubscribe()).equalsIgnoreCase("1")) {
                        holder.myarticle_amount.setVisibility(View.GONE);
                    } else {
                        holder.myarticle_amount.setVisibility(View.VISIBLE);
                        holder.myarticle_amount.bringToFront();
                        // The raised Z and bringToFront keep the price badge drawn above the
                        // thumbnail.
                        holder.myarticle_amount.setZ(1000);
                    }
                    if (url != null && !url.equals("")) {
                        UrlImageViewHelper.setUrlDrawable(holder.myarticle_imageView, url, R.mipmap.gradient_small, 60000L);
                    } else {
                        Picasso.with(context)
                                .load(R.mipmap.gradient_small)
                                .error(R.mipmap.gradient_small)
                                .placeholder(R.mipmap.gradient_small)
                                .resize(120, 120)
                                .into(holder.myarticle_imageView);
                    }

                    // The magazine badge shows only for a non-empty magazine URL and is hidden
                    // otherwise, so recycled rows don't keep a stale badge.
                    if (allAuthorPojoResponse.getMagazineUrl() != null && !allAuthorPojoResponse.getMagazineUrl().equals("")) {
                        holder.article_magazine_img.setVisibility(View.VISIBLE);
                        UrlImageViewHelper.setUrlDrawable(holder.article_magazine_img, allAuthorPojoResponse.getMagazineUrl(), null, 60000L);
                    } else {
                        holder.article_magazine_img.setVisibility(View.GONE);
                    }
                    holder.article_title.setText(allAuthorPojoResponse.getTitle());
                    System.out.println("AMOUNT " + allAuthorPojoResponse.getAmount());
                    holder.myarticle_amount.setText("₹ " + allAuthorPojoResponse.getAmount());

                    holder.article_title.setTag(holder);
                    holder.myarticle_amount.setTag(holder);
                    // The price is kept as text on the holder, so the click handler can compare it
                    // with the wallet balance without going back to the list.
                    holder.article_amount = String.valueOf(allAuthorPojoResponse.getAmount());
                    // Clicks disable the card to block repeat taps, so each bind turns it back on.
                    holder.card_body.setEnabled(true);
                    holder.card_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (CheckNetwork.isConnected()) {

                                myPreference.setPage("authordetails");
                                if (String.valueOf(allAuthorPojoResponse.getSubscribe()).equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", String.valueOf(allAuthorPojoResponse.getId()));
                                    holder.card_body.setEnabled(false);
                                    context.startActivity(intent);
                                } else {
                                    // Buy from the wallet when the balance covers the price, otherwise top it up
                                    if (Double.parseDouble(holder.article_amount) <= Double.parseDouble(wallet_str)) {

                                        Subscribe(String.valueOf(allAuthorPojoResponse.getId()), userid_str, v);
                                        // The price is hidden and the card disabled right away,
                                        // before the server answers.
                                        holder.myarticle_amount.setVisibility(View.GONE);
                                        holder.card_body.setEnabled(false);
                                    } else {

                                        Intent intent = new Intent(context, WalletActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("article_amount", holder.article_amount);
                                        myPreference.setArticleId(String.valueOf(allAuthorPojoResponse.getId()));
                                        holder.card_body.setEnabled(false);
                                        context.startActivity(intent);

                                    }
                                }
                            } else {
                                bottomSnackbar(v);
                            }

                        }
                    });
                    holder.card_body.setTag(holder);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case LOADING:
                // listCountss is read from AuthorsProfileActivity; below 10 (say 7) the last page
                // was short, so the spinner gives way to the end-of-list text, and 10 or more
                // keeps the spinner.
                int count = AuthorsProfileActivity.listCountss;
                if (count < 10) {
                    progressBar.setVisibility(View.GONE);
                    latest_items_textview.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return responseClasses == null ? 0 : responseClasses.size();

    }

    /**
     * For example, with 5 elements and the footer flag set, position 4 is LOADING and positions 0
     * to 3 are ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer while one has been added
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected RelativeLayout card_body, checkbox_layout, author_name_layout;
        protected ImageView myarticle_imageView, article_magazine_img;
        protected AutofitTextView article_title;
        protected TextView myarticle_amount;
        protected String article_amount;

        public ViewHolder(final View view) {

            super(view);

            try {
                view.setOnClickListener(this);
                myarticle_imageView = (ImageView) view.findViewById(R.id.myarticle_imageView);
                article_magazine_img = (ImageView) view.findViewById(R.id.article_magazine_img);
                article_title = (AutofitTextView) view.findViewById(R.id.article_title);
                myarticle_amount = (TextView) view.findViewById(R.id.myarticle_amount);
                article_title.setTypeface(VikatanApplication.normal);
                myarticle_amount.setTypeface(VikatanApplication.bold);
                card_body = (RelativeLayout) view.findViewById(R.id.card_body);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {


        }

        protected class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * The element is appended and its insertion is notified at the new last index.
     */
    public void add(AthorArticaleListPojo mc) {
        responseClasses.add(mc);
        notifyItemInserted(responseClasses.size() - 1);
    }

    /**
     * Adds items one at a time, so each gets its own insertion notification.
     */
    public void addAll(List<AthorArticaleListPojo> mcList) {
        for (AthorArticaleListPojo mc : mcList) {
            add(mc);
        }
    }
    /**
     * Finds the element by equals; an element not in the list is ignored.
     */
    public void remove(AthorArticaleListPojo r) {
        int position = responseClasses.indexOf(r);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag first, then removes from the front one element at a time, notifying
     * each removal.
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
     * The footer is an empty AthorArticaleListPojo appended like an article; getItemViewType knows
     * it only by being last while the flag is set.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AthorArticaleListPojo());
    }

    /**
     * Removes whatever element is last, so the footer must still be at the end when this is
     * called.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = responseClasses.size() - 1;
        AthorArticaleListPojo item = getItem(position);

        if (item != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public AthorArticaleListPojo getItem(int position) {
        return responseClasses.get(position);
    }

    /**
     * Posts the purchase with headers and the token. The body's response field is decrypted with
     * DecryptionAlgorithm and parsed by Gson into SubscribeArticlePojoClass. A metadata message of
     * "success", ignoring case, opens the article, and any other message shows a failure toast.
     */
    private void Subscribe(String article_id, String userid_str,
                           final View view) {
        SubscribeRequest subscribeRequest = new SubscribeRequest(article_id, userid_str);
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);
        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = appInterface.Subscribe(headers, token_str, subscribeRequest);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                try {
                    CommonPojoForDecryption pojo = response.body();
                    String decrypt = DecryptionAlgorithm.decryptResponse(pojo.getResponse());
                    subscribeArticle = GsonCall.getGsonInstance().fromJson(decrypt, SubscribeArticlePojoClass.class);
                    subscribeMetadata = subscribeArticle.getMetadata();
                    subscribeResponse = subscribeArticle.getResponse();
                    System.out.println("author subscribe article_id : " + article_id);
                    System.out.println("userid_str : " + userid_str);

                    if (subscribeMetadata.getMessage().equalsIgnoreCase("success")) {
                        Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", article_id);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Needs the view's context to be an Activity, since the snackbar is attached to its content
     * view. The 3000 ms duration replaces LENGTH_LONG, and the text is drawn white on the header
     * colour.
     */
    public void bottomSnackbar(View view) {
        Snackbar snackbar = Snackbar
                .make(((Activity) view.getContext()).findViewById(android.R.id.content),
                        "No Internet Connection...",
                        Snackbar.LENGTH_LONG
                );
        View el = snackbar.getView();
        el.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView badge = (TextView) el.findViewById(R.id.snackbar_text);
        badge.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
