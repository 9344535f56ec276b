/*
 * Binds a list of bundle records to a RecyclerView. Each record shows as a card with a title, an
 * article count, an alternating gradient background and its first media image, and an optional
 * progress row can trail the list for paged loading. The list itself carries the footer:
 * addLoadingFooter sets isLoadingAdded and appends an empty record, and getItemViewType then
 * reports the last position as LOADING until removeLoadingFooter clears the flag and drops that
 * record. Tapping a card opens BundleDetailsActivity with the bundle id when connected; otherwise
 * a snackbar appears.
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

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.activity.BundleDetailsActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.bundle.BundleResponseClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.tabsFragment.BundlesFragment;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class BundleAdapter extends RecyclerView.Adapter<BundleAdapter.ViewHolder> {
    private static final String applicationKey = "YOUR_APPLICATION_KEY";
    private static final String merchantKey = "YOUR_MERCHANT_KEY";
    public static String static_authorid, static_authorname;
    public static String articleid_str, shareurl_str;
    private Context context;
    /**
     * These adapter-wide fields are refilled from preferences on every ITEM bind, so they hold
     * whatever was read for the most recently bound row.
     */
    private String strConBamini2, strConBamini3, userid_str, token_str, wallet_str, str_deviceid, str_vikatan_user;
    /**
     * Starts as an empty list so the one-argument constructor still gives a working adapter.
     */
    private List<BundleResponseClass> responseClasses = new ArrayList<>();
    private Sharedpreference myPreference;
    /**
     * True while the last element of responseClasses is a placeholder footer rather than a real
     * bundle.
     */
    private boolean isLoadingAdded = false;
    String[] two_article = new String[2];
    private int[] mbgIds = {R.mipmap.gradient_blue, R.mipmap.gradient_red};
    /**
     * Shared by all rows, these point at the views of the most recently created or bound progress
     * row, not one per holder.
     */
    ProgressBar progressBar;
    TextView latest_items_textview;


    private BookmarkPojoClass bookmarkPojoClass;
    private BookmarkResponseClass bookmarkResponse;
    private SubscribeArticlePojoClass subscribeArticle;
    private Metadata bookmarkMetadata, subscribeMetadata;
    private SubscribeResponseClass subscribeResponse;


    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public BundleAdapter(Context context) {
        // The context is held per adapter instance.
        this.context = context;
        myPreference = new Sharedpreference(context);
    }

    public BundleAdapter(Context context, List<BundleResponseClass> responseClasses) {
        this.context = context;
        // Stores the caller's list reference, so adds and removes made through this adapter change
        // that same list.
        this.responseClasses = responseClasses;
        myPreference = new Sharedpreference(context);
    }

    public List<BundleResponseClass> getResponse() {
        return responseClasses;
    }

    public void setResponse(List<BundleResponseClass> responseClasses) {
        // Replaces the list without any notify call, so the view refreshes only when the caller
        // notifies the adapter.
        this.responseClasses = responseClasses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType yields only ITEM or LOADING, so the default branch returning null is
        // never reached through it.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                // The progress row is also wrapped in ViewHolder, whose constructor runs its
                // bundle view lookups against this layout.
                View pview = inflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) pview.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView) pview.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);
                progressBar.setVisibility(View.VISIBLE);
                viewHolder = new ViewHolder(pview);
                break;
            default:
                viewHolder = null;
                break;
        }
        return (ViewHolder) viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.bundle_items, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The record is fetched before the switch, so the footer's empty record is fetched too,
        // but only the ITEM branch reads it.
        final BundleResponseClass brc = responseClasses.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                // Any exception while binding, such as one from a null field in the record, is
                // printed and leaves the row partly bound instead of stopping the list.
                try {
                    holder.article_id = String.valueOf(brc.getId());
                    holder.subscribe = String.valueOf(brc.getSubscribe());
                    holder.articleID = String.valueOf(brc.getId());
                    holder.article_count = String.valueOf(brc.getBundle_articles());

                    //get user details method
                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    wallet_str = myPreference.getWalletAmount();
                    str_deviceid = myPreference.getDeviceId();
                    str_vikatan_user = myPreference.getVikatanUser();

                    System.out.println("article_id : " + holder.article_id);
                    System.out.println("userid_str : " + userid_str);
                    System.out.println("wallet : " + wallet_str);
                    System.out.println("subscribe : " + holder.subscribe);

                    // Common textview  and articles text
                    holder.title.setText(brc.getTitle());
                    holder.title.setTypeface(VikatanApplication.bold);
                    holder.textView.setTypeface(VikatanApplication.normal);
                    holder.count.setTypeface(VikatanApplication.normal);
                    holder.count.setText(brc.getBundle_articles());

                    // Even positions get red and odd positions get blue: 0 red, 1 blue, 2 red.
                    // Because the colour is keyed to position, a row can change colour when items
                    // before it are removed.
                    if (position % 2 == 0) {
                        holder.layout.setBackgroundResource(R.mipmap.gradient_red);
                    } else {
                        holder.layout.setBackgroundResource(R.mipmap.gradient_blue);
                    }
                    // The listener reads holder.articleID at click time rather than at bind time,
                    // so a recycled holder opens the bundle it currently shows.
                    holder.bundle_read.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckNetwork.isConnected()) {
                                Intent i4 = new Intent(context, BundleDetailsActivity.class);
                                // Android requires this flag to start an activity from a context
                                // that is not an Activity, which the stored context may be.
                                i4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i4.putExtra("id", holder.articleID);
                                context.startActivity(i4);
                            } else {
                                bottomSnackbar(view);
                            }
                        }
                    });
                    // Only the first media entry is used. An empty media list sets the gradient
                    // placeholder directly, and a null list throws into the catch below.
                    if (!brc.getMedia().isEmpty() && brc.getMedia().size() > 0) {
                        UrlImageViewHelper.setUrlDrawable(holder.image, brc.getMedia().get(0).getFile(), R.mipmap.gradient_large, 60000);
                    } else {
                        holder.image.setImageResource(R.mipmap.gradient_large);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            case LOADING:
                // The progress bar stays visible while a full page suggests more items may follow
                progressBar = (ProgressBar) holder.itemView.findViewById(R.id.loadmore_progress);
                // With listCount 10 or more the spinner shows; with 7 or 0 it is hidden.
                if (BundlesFragment.listCount != 0 && BundlesFragment.listCount >= 10) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Writes the article id, amount and wallet into shared preferences, each overwriting the value
     * stored before.
     */
    private void storeArticleId(String article_id_1, String amount, String wallet) {
        myPreference.setArticleId(article_id_1);
        myPreference.setAmount(amount);
        myPreference.setWalletAmount(wallet);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return responseClasses == null ? 0 : responseClasses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 elements and the flag set, position 4 is LOADING and positions 0 to 3 are ITEM;
        // this relies on the footer being the last element.
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;

    }
    /*
          Helpers -
          add, addAll, remove, clear, isEmpty, getItem
         */

    public void add(BundleResponseClass mc) {
        // Appends the record and announces an insert only at the new last index.
        responseClasses.add(mc);
        notifyItemInserted(responseClasses.size() - 1);
    }

    public void addAll(List<BundleResponseClass> responseChild) {
        // Each record sends its own insert notification. If a footer is present these records land
        // after it, so removeLoadingFooter has to run first to keep the footer last.
        for (BundleResponseClass result : responseChild) {
            add(result);
        }
    }

    public void remove(BundleResponseClass city) {
        // indexOf finds the first matching element. An absent record gives -1 and nothing changes;
        // with duplicates, only the first is removed.
        int position = responseClasses.indexOf(city);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first so that, while rows are removed, the last real record is not
        // treated as a footer. Index 0 is then removed repeatedly, one notification per item.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // The flag is set before the append so the new record is already typed as LOADING when its
        // insertion is announced.
        isLoadingAdded = true;
        add(new BundleResponseClass());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // This removes whatever record is last, so the list must not be empty, because getItem(-1)
        // would throw. The null check below skips only null entries, not records that are not the
        // footer.
        int position = responseClasses.size() - 1;
        BundleResponseClass result = getItem(position);

        if (result != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public BundleResponseClass getItem(int position) {
        return responseClasses.get(position);
    }


    /**
     * As an inner class, the holder builds its own Sharedpreference from the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView count;
        public AutofitTextView title;
        public TextView textView;
        public ImageView image;
        public LinearLayout bundle_read;

        private final int SECOND_ACTIVITY_RESULT_CODE = 111;
        private Sharedpreference myPreference;

        String article_id, subscribe, articleID, article_count;
        View layout;


        public ViewHolder(View itemView) {
            super(itemView);
            title = (AutofitTextView) itemView.findViewById(R.id.bundle_title);
            count = (TextView) itemView.findViewById(R.id.bundle_count);
            textView = (TextView) itemView.findViewById(R.id.bundle_textview);
            bundle_read = (LinearLayout) itemView.findViewById(R.id.bundle_layout);
            image = (ImageView) itemView.findViewById(R.id.bundle_imageView);
            layout = itemView.findViewById(R.id.bundle_view);
            myPreference = new Sharedpreference(context);
        }

        /**
         * A bare holder that wraps its view without looking up any child views.
         */
        protected class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }

    }

    public void bottomSnackbar(View view) {
        // The view's context is cast to Activity, so the view must belong to an Activity or a
        // ClassCastException follows; the snackbar is anchored on that activity's content root.
        Snackbar snackbar = Snackbar.make(((Activity) view.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        // Changing background and message text color
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        // Sets the display time to 3000 ms, replacing the LENGTH_LONG passed to make.
        snackbar.setDuration(3000);
        // The message TextView is found through the support design library's snackbar_text id so
        // its colour can be set to white.
        TextView text = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
