/*
 * Shows a paged wallet transaction log in a RecyclerView, with an optional spinner row at the end.
 * addLoadingFooter sets isLoadingAdded and appends an empty TransactionLogResponse, and
 * getItemViewType then reports the last position as LOADING. removeLoadingFooter clears the flag
 * and drops that last entry. Because only the last position counts as the footer, callers need to
 * remove it before appending the next page, or the placeholder is bound as an ordinary row.
 * Ordinary rows show date, transaction id, amount, a title and a credited or debited icon. The
 * footer spinner's visibility follows WalletActivity.listCount.
 */
package com.lorravex.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.lorravex.activity.WalletActivity;
import com.lorravex.retrofitPojos.transactionlog.TransactionLogResponse;

import java.util.ArrayList;
import java.util.List;

public class DebitLogAdapter extends RecyclerView.Adapter<DebitLogAdapter.ViewHolder> {

    /**
     * The context this adapter was built with, used by its ViewHolders.
     */
    private Context context;
    /**
     * Starts as an empty list so add works with the one-argument constructor; the other
     * constructor and setResponse replace it with the caller's list.
     */
    private List<TransactionLogResponse> responseClasses = new ArrayList<>();
    /**
     * True only between addLoadingFooter and removeLoadingFooter or clear.
     */
    private boolean isLoadingAdded = false;
    ImageView credit_or_debit;
    /**
     * Reassigned to the footer's spinner whenever a footer is created or bound, so it refers to
     * the most recent one.
     */
    ProgressBar progressBar;
    LinearLayout layoutReplacedArticle;
    TextView tvDate, tvTitle, tvPrice, transaction_id, latest_items_textview;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Sharedpreference myPreference;

    public DebitLogAdapter(Context context) {
        this.context = context;
        myPreference = new Sharedpreference(context);
    }

    /**
     * Stores the caller's list itself, so later add and remove calls change that list and it must
     * allow them.
     */
    public DebitLogAdapter(Context context, List<TransactionLogResponse> result) {
        this.context = context;
        this.responseClasses = result;
        myPreference = new Sharedpreference(context);
    }


    private String token_str, userid_str, wallet_str, strConBamini2, str_deviceid, strConBamini3, str_vikatan_user;

    public List<TransactionLogResponse> getResponse() {
        return responseClasses;
    }

    public void setResponse(List<TransactionLogResponse> responseClasses) {
        this.responseClasses = responseClasses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, which getItemViewType never
        // returns.
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                viewHolder = (ViewHolder) getViewHolder(parent, inflater);
                break;
            case LOADING:
                // The footer reuses the row ViewHolder class; its row lookups find nothing there
                // and return null, which is harmless because footer binding never touches those
                // fields.
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) v2.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView)v2.findViewById(R.id.latest_items_textview);
                // Shown at creation; onBindViewHolder then shows or hides it from the current list
                // count.
                progressBar.setVisibility(View.VISIBLE);
                viewHolder = new ViewHolder(v2);
                break;
        }

        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.transactionlog, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // For the footer this is the empty placeholder, read here but not used by the LOADING
        // case.
        TransactionLogResponse result = responseClasses.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                holder.tvDate.setText(result.getDateTime());
                holder.transaction_id.setText(result.getTransactionId());
                holder.tvPrice.setText(String.valueOf(result.getAmount()));
                // An article title that is empty or "0" falls back to the bundle title; for
                // example, an article title of "0" shows the bundle's title instead.
                if (!result.getArticle().getTitle().equalsIgnoreCase("") && !result.getArticle().getTitle().equalsIgnoreCase("0")) {
                    holder.tvTitle.setText(result.getArticle().getTitle());
                } else {
                    holder.tvTitle.setText(result.getArticleBundle().getTitle());
                }
                // A gateway of "card" or "nb", in any case, gets the credited icon; every other
                // gateway gets the debited one.
                if (result.getGateway().toLowerCase().equalsIgnoreCase("card") || result.getGateway().toLowerCase().equalsIgnoreCase("nb")) {
                    holder.credit_or_debit.setImageResource(R.mipmap.credited);
                } else {
                    holder.credit_or_debit.setImageResource(R.mipmap.debited);
                }
                break;
            case LOADING:
                // The footer spinner is hidden unless a full page of at least 10 items was loaded
                progressBar = (ProgressBar) holder.itemView.findViewById(R.id.loadmore_progress);
                // With listCount at 10 the spinner shows; at 9 it is hidden.
                if (WalletActivity.listCount != 0 && WalletActivity.listCount >= 10) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);

                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return responseClasses == null ? 0 : responseClasses.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: 21 entries with the flag set make position 20 the footer; with the flag clear
        // every position is an ordinary row.
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


/*
   Helpers
_________________________________________________________________________________________________
*/

    public void add(TransactionLogResponse r) {
        responseClasses.add(r);
        // Each add posts its own insertion, so addAll of 10 results sends 10 separate
        // notifications.
        notifyItemInserted(responseClasses.size() - 1);
    }

    public void addAll(List<TransactionLogResponse> moveResults) {
        for (TransactionLogResponse result : moveResults) {
            add(result);
        }
    }

    public void remove(TransactionLogResponse r) {
        // Finds the first entry equal to r; if none is found nothing is removed or notified.
        int position = responseClasses.indexOf(r);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Empties the list from the front one entry at a time, posting a removal at position 0 for
        // each.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder is a real list entry, so it counts in getItemCount, and the flag set
        // just above makes getItemViewType treat it as the footer.
        add(new TransactionLogResponse());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Assumes the last entry is the footer placeholder; on an empty list the position is -1
        // and getItem throws.
        int position = responseClasses.size() - 1;
        TransactionLogResponse item = getItem(position);
        if (item != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public TransactionLogResponse getItem(int position) {
        return responseClasses.get(position);
    }

    /**
     * Holds the row views for both ordinary rows and the footer; lookups that find nothing leave
     * fields null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDate, tvPrice, transaction_id;
        LinearLayout layoutReplacedArticle;
        ImageView credit_or_debit;

        public ViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.date);
            tvTitle = (TextView) view.findViewById(R.id.title);
            tvPrice = (TextView) view.findViewById(R.id.amount);
            transaction_id = (TextView) view.findViewById(R.id.transaction_id);
            credit_or_debit = (ImageView) view.findViewById(R.id.credited_or_debited);
            // Replaces the adapter's preference object each time a holder is built, using the
            // adapter's context.
            myPreference = new Sharedpreference(context);
        }

        /**
         * ViewHolder for the loading footer
         */
        protected class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * The view's context must be an Activity for these casts; shows a fixed "No Internet
     * Connection..." message, and setDuration(3000) overrides LENGTH_SHORT to 3000 ms, with white
     * text found through the snackbar_text id.
     */
    public void bottomSnackbar(View v) {
        Snackbar snackbar = Snackbar.make(((Activity) v.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(((Activity) v.getContext()).getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView snackbartextview = sbView.findViewById(R.id.snackbar_text);
        snackbartextview.setTextColor(Color.WHITE);
        snackbar.show();

    }
}
