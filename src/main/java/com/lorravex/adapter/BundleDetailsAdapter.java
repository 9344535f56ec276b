/*
 * Binds a paged list of bundle articles to a RecyclerView, where each row shows a title, a price,
 * images and a badge that depends on the subscribe flag. The last row can be a placeholder loading
 * footer. Tapping a row opens the article when the flag is "1". Otherwise it compares the price
 * with the wallet balance read from preferences during binding, and either sends an asynchronous
 * subscribe request or opens the wallet screen. Callers page data in with addLoadingFooter,
 * removeLoadingFooter and addAll, and the footer's text depends on a count kept in
 * BundlesFragment.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.bundle.BundleArticle;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.lorravex.tabsFragment.BundlesFragment;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class BundleDetailsAdapter extends RecyclerView.Adapter<BundleDetailsAdapter.ViewHolder> {


    /**
     * Static, so every adapter instance, the inner ViewHolder and the subscribe callbacks all use
     * the context passed to the most recently built adapter.
     */
    private static Context context;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private List<BundleArticle> responseClasses = new ArrayList<>();
    /**
     * True while the last list entry is a placeholder footer; getItemViewType reads it to give
     * that slot the LOADING type.
     */
    private boolean isLoadingAdded = false;
    /**
     * Session values copied from preferences on every item bind; the click handler and Subscribe
     * read whatever the most recent bind of any row stored.
     */
    private String  token_str,userid_str,wallet_str,strConBamini3,strConBamini2,str_vikatan_user,str_deviceid;

    private static final String applicationKey = "YOUR_APPLICATION_KEY";
    private static final String merchantKey = "YOUR_MERCHANT_KEY";
    private BookmarkResponseClass bookmarkResponse;
    private Metadata bookmarkMetadata;
    private SubscribeArticlePojoClass subscribeArticle;
    private SubscribeResponseClass subscribeResponse;
    private BookmarkPojoClass bookmarkPojoClass;
    private Metadata subscribeMetadata;
    private Sharedpreference myPreference;
    /**
     * Set when a footer view is created and used by the LOADING case of onBindViewHolder, so they
     * refer to the most recently inflated footer.
     */
    LinearLayout amount_gone;
    ProgressBar progressBar;
    TextView latest_items_textview;

    public BundleDetailsAdapter(Context context) {
        this.context = context;
        //Initialize the shared preference
        myPreference = new Sharedpreference(context);

    }

    /**
     * Keeps the caller's list itself, so add, remove and clear change that same list.
     */
    public BundleDetailsAdapter(Context context, List<BundleArticle> responseClasses) {
        this.context = context;
        this.responseClasses = responseClasses;
        //Initialize the shared preference
        myPreference = new Sharedpreference(context);
    }

    public List<BundleArticle> getResponse() {
        return responseClasses;
    }

    /**
     * Replaces the backing list without calling any notify method, so the RecyclerView is not told
     * of the change here.
     */
    public void setResponse(List<BundleArticle> responseClasses) {
        this.responseClasses = responseClasses;
    }

    /**
     * Both view types use the same ViewHolder class; the footer's progress bar and label are kept
     * in adapter fields rather than on the holder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        LayoutInflater viewLoader = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = (ViewHolder) getViewHolder(parent, viewLoader);
                break;
            case LOADING:
                //View custom loader
                View mProgressDialog = viewLoader.inflate(R.layout.item_progress, parent, false);
                progressBar= (ProgressBar) mProgressDialog.findViewById(R.id.loadmore_progress);
                latest_items_textview= (TextView) mProgressDialog.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);
                progressBar.setVisibility(View.VISIBLE);
                return new ViewHolder(mProgressDialog);
        }
        // Reached only for ITEM; any other view type would return null, but getItemViewType
        // produces only ITEM and LOADING.
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.myarticle_items, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read before the switch, so the footer slot also fetches its empty placeholder article,
        // which the LOADING branch ignores.
        final BundleArticle res = responseClasses.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                try {
                    // Stored on the holder so this row's click listener reads them; a recycled
                    // holder gets them overwritten on its next bind.
                    holder.subscribe = String.valueOf(res.getSubscribe());
                    holder.article_amount = String.valueOf(res.getAmount());
                    holder.amountpublic = String.valueOf(res.getAmount());
                    holder.articleID = String.valueOf(res.getId());
                    holder.subscribeid = String.valueOf(res.getSubscribe());
                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    wallet_str = myPreference.getWalletAmount();
                    str_deviceid = myPreference.getDeviceId();
                    str_vikatan_user = myPreference.getVikatanUser();

                    System.out.println("article_id : " + holder.articleID);
                    System.out.println("userid_str : " + userid_str);
                    System.out.println("wallet : " + wallet_str);
                    System.out.println("subscribe : " + holder.subscribeid);
                    // set bg color
                    if (position % 2 == 0) {
                        holder.overall.setBackgroundColor(context.getResources().getColor(R.color.colorTrendingTagsBg2));
                    } else {
                        holder.overall.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }

                    // Any value other than "1" shows the price badge, and a Z of 1000 draws it
                    // above its sibling views.
                    if (holder.subscribe.equalsIgnoreCase("1")) {
                        holder.myarticle_amount_gone.setVisibility(View.GONE);
                    } else {
                        holder.myarticle_amount_gone.setVisibility(View.VISIBLE);
                        holder.myarticle_amount_gone.bringToFront();
                        holder.myarticle_amount_gone.setZ(1000);
                    }
                    // set data
                    holder.title.setText(res.getTitle());
                    holder.title.setTypeface(VikatanApplication.bold);
                    holder.amount.setText(String.valueOf(res.getAmount()));
                    holder.amount.setTypeface(VikatanApplication.bold);
                    holder.rupees.setTypeface(VikatanApplication.bold);

                    //set enabled true
                    holder.overall.setEnabled(true);
                    holder.overall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (CheckNetwork.isConnected()) {
                                // The row is disabled as soon as a tap is accepted so repeated
                                // taps cannot start a second navigation or request; only the next
                                // bind enables it again.
                                holder.overall.setEnabled(false);
                                // Records in preferences that the navigation started from the
                                // bundles list.
                                myPreference.setBundleOrNot("bundles");
                                if (holder.subscribeid.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", holder.articleID);
                                    intent.putExtra("section", "Bundle");
                                    context.startActivity(intent);
                                    // The stored article id is cleared on this path and after a
                                    // subscribe, but is set to this article before the wallet
                                    // screen opens.
                                    myPreference.setArticleId("");
                                    holder.overall.setEnabled(false);
                                } else {
                                    try {
                                        // Compares the price with the balance as numbers: price
                                        // "10" with wallet "25.5" subscribes, while price "30"
                                        // opens the wallet screen. If either string is not
                                        // numeric, the caught NumberFormatException leaves the row
                                        // disabled and nothing else happens.
                                        if (Double.parseDouble(holder.amountpublic) <= Double.parseDouble(wallet_str)) {
                                            Subscribe(holder.articleID, userid_str, v);
                                            myPreference.setArticleId("");
                                            holder.overall.setEnabled(false);
                                        } else {
                                            Intent intent = new Intent(context, WalletActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            myPreference.setArticleId(holder.articleID);
                                            holder.overall.setEnabled(false);
                                        }

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // When offline only the snackbar is shown and the row stays
                                // enabled.
                                bottomSnackbar(v);
                            }
                        }
                    });
                    // Runs after the first check and decides the final state: "0" shows the badge,
                    // "1" hides it, and any other value, such as "2", ends hidden even though the
                    // first check showed it.
                    if (res.getSubscribe().equalsIgnoreCase("0")) {
                        holder.myarticle_amount_gone.setVisibility(View.VISIBLE);
                    } else {
                        holder.myarticle_amount_gone.setVisibility(View.GONE);

                    }
                    // A magazine URL of "0" means there is no magazine image, so the view is
                    // hidden.
                    if(!res.getMagazineUrl().equalsIgnoreCase("0")) {
                        holder.magazin_img.setVisibility(View.VISIBLE);
                        UrlImageViewHelper.setUrlDrawable(holder.magazin_img, res.getMagazineUrl(), null, 60000);
                    }else {
                        holder.magazin_img.setVisibility(View.GONE);
                    }

                    // Uses the first media file as the thumbnail, with the gradient placeholder
                    // when there is no media; the last argument is the cache duration in
                    // milliseconds.
                    if(res.getMedia().size() > 0){
                        UrlImageViewHelper.setUrlDrawable(holder.image, res.getMedia().get(0).getFile(), R.mipmap.gradient_small, 60000);
                    }else {
                        holder.image.setImageResource(R.mipmap.gradient_small);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case LOADING:
                // Shows the spinner only when the fragment's listCount is 10 or more; with 7, for
                // example, it hides the spinner and shows the text label instead.
                if(BundlesFragment.listCount != 0 && BundlesFragment.listCount >= 10) {
                    progressBar.setVisibility(View.VISIBLE);
                    latest_items_textview.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.GONE);
                    latest_items_textview.setVisibility(View.VISIBLE);
                }
                break;
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return responseClasses == null ? 0 : responseClasses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is set; with 11
        // entries and the flag set, position 10 is LOADING.
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
       Helpers
       _________________________________________________________________________________________________
        */

    public void add(BundleArticle r) {
        // Appends the item and notifies an insertion at the new last index.
        responseClasses.add(r);
        notifyItemInserted(responseClasses.size() - 1);
    }

    /**
     * Adds items one at a time, so each item sends its own insertion notice.
     */
    public void addAll(List<BundleArticle> moveResults) {
        for (BundleArticle result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the item through indexOf, which uses equals; an item that is not in the list is
     * ignored.
     */
    public void remove(BundleArticle r) {
        int position = responseClasses.indexOf(r);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Resets the footer flag and then removes the items from the front one by one, each removal
     * notifying index 0.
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
     * Appends an empty article as the footer. removeLoadingFooter must run before real items are
     * added, or the last real item would be given the LOADING type.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new BundleArticle());
    }

    /**
     * Removes whatever entry is last, assuming it is the footer; on an empty list the index is -1
     * and getItem throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = responseClasses.size() - 1;
        BundleArticle result = getItem(position);

        if (result != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public BundleArticle getItem(int position) {
        return responseClasses.get(position);
    }



    /**
     * Holds a row's widgets together with the per-row strings that the click listener reads.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, rupees;

       public AutofitTextView title;
        public TextView author;
        public ImageView image, magazin_img;
        public LinearLayout overall,myarticle_amount_gone;
        private String article_amount, amountpublic, articleID, subscribe, subscribeid;
        private Sharedpreference myPreference;
        private final int SECOND_ACTIVITY_RESULT_CODE = 111;


        public ViewHolder(View view) {
            super(view);
            amount = (TextView) view.findViewById(R.id.myarticle_amount);
            rupees = (TextView) view.findViewById(R.id.myarticle_amount);
            title = (AutofitTextView) view.findViewById(R.id.myarticle_title);
            author = (TextView) view.findViewById(R.id.myarticle_author_name);
            image = (ImageView) view.findViewById(R.id.myarticle_imageView);
            magazin_img = (ImageView) view.findViewById(R.id.myarticle_magazine_img);
            overall = (LinearLayout)view.findViewById(R.id.myarticle_layout);

            myarticle_amount_gone = (LinearLayout) view.findViewById(R.id.myarticle_amount_gone);

            myPreference = new Sharedpreference(context);

        }
       protected class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Sends the subscribe request with the device id and token stored by the last bind. v is the
     * clicked view, and the badge looked up inside it is hidden after a successful subscribe.
     */
    private void Subscribe(final String id, String userid_str, View v) {

        SubscribeRequest subscribeRequest = new SubscribeRequest(id, userid_str);

        final LinearLayout amount_gone = (LinearLayout)v.findViewById(R.id.myarticle_amount_gone);
        Map<String, String> params = new HashMap<>();
        params.put("api-key", "vikatan");
        params.put("Content-Type", "application/json");
        params.put("device_id", str_deviceid);
        AppInterface taskService = AppClient.getClient().create(AppInterface.class);
        // The token goes as its own argument, separate from the header map and the request body.
        Call<CommonPojoForDecryption> call = taskService.Subscribe(params, token_str, subscribeRequest);
        // execute the request
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    // The response body is encrypted and must be decrypted before it is parsed as
                    // JSON. A null body, or any parse or decrypt error, shows "Subscribe Failure".
                    String apiDecrypt = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());

                    subscribeArticle = GsonCall.getGsonInstance().fromJson(apiDecrypt, SubscribeArticlePojoClass.class);
                    subscribeMetadata = subscribeArticle.getMetadata();
                    subscribeResponse = subscribeArticle.getResponse();
                    System.out.println("article_id : " + id);
                    System.out.println("userid_str : " + userid_str);
                    // Only a metadata message of exactly "success" opens the article; any other
                    // message shows the failure toast.
                    if (subscribeMetadata.getMessage().equals("success")) {
                        Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", id);
                        intent.putExtra("section", "Bundle");
                        context.startActivity(intent);
                        amount_gone.setVisibility(View.GONE);

                    } else {
                        Toast.makeText(context, "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Catches any decrypt, parse or null-field error and reports it with the same
                    // toast as a refused subscribe.
                    Toast.makeText(context, "Subscribe Failure", Toast.LENGTH_SHORT).show();
                }
            }


            // Called for transport-level failures, where no response was received.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Requires the view's context to be an Activity, because the snackbar is anchored to that
     * Activity's content root; setDuration(3000) replaces LENGTH_LONG.
     */
    public void bottomSnackbar(View v) {
        Snackbar snackbar = Snackbar
                .make(((Activity) v.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        // Changing message text color
        View sbView = snackbar.getView();

        sbView.setBackgroundColor(((Activity)v.getContext()).getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }

}
