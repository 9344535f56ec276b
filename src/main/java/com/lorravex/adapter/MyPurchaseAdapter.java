/*
 * Shows the signed-in user's purchased articles in a RecyclerView, with an optional loading footer
 * at the end for paging. Every row, footer included, is an entry in responseClasses.
 * isLoadingAdded marks whether the last entry is the blank footer, and getItemViewType reads that
 * flag to pick the layout in onCreateViewHolder and the branch in onBindViewHolder. When online, a
 * bound row shows the item's author list and remote images. When offline, it shows the stored
 * author name and a local placeholder. A tap opens the article detail screen with the row's id.
 * The footer spinner depends on the static MyArticleActivity.listCount, and removeLoadingFooter
 * removes whatever is last, so it relies on the footer still being the final entry.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.lorravex.Utills.RoundedCorners;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.myarticle.MyArticleResuleClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class MyPurchaseAdapter extends RecyclerView.Adapter<MyPurchaseAdapter.ViewHolder>{

    /**
     * View-type codes returned by getItemViewType. LOADING is given to the last position only, and
     * only while isLoadingAdded is true.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Context of this adapter, also used by ViewHolder, which reads this field when it is built.
     */
    private Context context;

    /**
     * Backing list for every row. The two list-taking constructors and setResponse keep the
     * caller's list by reference, so add and remove here change that same list.
     */
    private List<MyArticleResuleClass> responseClasses;

    /**
     * True while the blank footer entry sits at the end of responseClasses. Set by
     * addLoadingFooter, cleared by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;

    DBHandler localdatabase;

    private static final String merchantKey = "MERCHANT_KEY_PLACEHOLDER";
    private static final String applicationKey = "APPLICATION_KEY_PLACEHOLDER";
    private String strConBamini2;
    private String strConBamini3;
    private String userid_str;
    private String wallet_str;
    private String token_str;

    private String str_deviceid;
    private String str_vikatan_user;

    private BookmarkPojoClass bookmarkPojoClass;
    private Metadata bookmarkMetadata;
    private BookmarkResponseClass bookmarkResponse;

    private SubscribeArticlePojoClass subscribeArticle;
    private Metadata subscribeMetadata;
    private SubscribeResponseClass subscribeResponse;

    List<LatestAuthor> authors = new ArrayList<>();
    List<MediaList> mediaLists = new ArrayList<>();
    private Sharedpreference myPreference;
    /**
     * One field shared by all footers. It points at the spinner of whichever footer was created or
     * bound last.
     */
    ProgressBar progressBar;
    TextView latest_items_textview;

    /**
     * Gives the adapter its own empty list. localdatabase is left null with this constructor only.
     */
    public MyPurchaseAdapter(Context context){
        this.context = context;
        responseClasses = new ArrayList<>();
        myPreference=new Sharedpreference(context);

    }
    public MyPurchaseAdapter(Context context, List<MyArticleResuleClass> responseClasses){
        this.context=context;
        this.responseClasses=responseClasses;
        myPreference=new Sharedpreference(context);
        localdatabase = new DBHandler(context);
    }
    public MyPurchaseAdapter(Context context, List<MyArticleResuleClass> responseClasses, List<LatestAuthor>authors, List<MediaList>mediaLists){
        this.context=context;
        this.responseClasses=responseClasses;
        this.authors=authors;
        this.mediaLists=mediaLists;
        myPreference=new Sharedpreference(context);
        localdatabase = new DBHandler(context);
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the notify calls in the
     * helpers below.
     */
    public List<MyArticleResuleClass> getResponse(){
        return responseClasses;
    }

    /**
     * Swaps the list without any notify call, so the caller must refresh the RecyclerView itself.
     */
    public void setResponse(List<MyArticleResuleClass> response){
        this.responseClasses = response;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, layoutInflater);
                break;
            case LOADING:
                View v2 = layoutInflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) v2.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView) v2.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);
                // At creation the spinner is hidden only when listCount is zero. Binding applies
                // the stricter under-10 rule below.
                if (MyArticleActivity.listCount==0)
                    progressBar.setVisibility(View.GONE);
                else
                    progressBar.setVisibility(View.VISIBLE);
                viewHolder = new ViewHolder(v2);
                break;
            default:
                viewHolder = null;
                break;
        }

        // Both branches build this class's ViewHolder, so the cast holds. An unknown view type
        // returns null.
        return (ViewHolder) viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.myarticle_items, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is fetched before the view type is checked, so the blank footer entry is read
        // here too but left unused.
        MyArticleResuleClass marc = responseClasses.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                try {
                    // String.valueOf never returns null; a null field becomes the text "null".
                    // These holder strings are therefore always non-null.
                    holder.subscribe = String.valueOf(marc.getSubscribe());
                    holder.article_amount = String.valueOf(marc.getAmount());
                    holder.bookmark_status = String.valueOf(marc.getBookmark());
                    holder.follow_id = String.valueOf(marc.getFollow());
                    holder.magazine_url = String.valueOf(marc.getMagazine_url());
                    holder.bunlecheck = String.valueOf(marc.getBundle());
                    holder.article_id = String.valueOf(marc.getId());

                    // These are adapter-wide fields, not per row, so after any bind they hold the
                    // preference values read on the latest bind.
                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    wallet_str = myPreference.getWalletAmount();
                    str_deviceid = myPreference.getDeviceId();
                    str_vikatan_user = myPreference.getVikatanUser();

                    System.out.println("article_id : " + holder.article_id);
                    System.out.println("userid_str : " + userid_str);
                    System.out.println("wallet : " + wallet_str);
                    System.out.println("subscribe : " + holder.subscribe);
                    System.out.println("bundle : " + holder.bunlecheck);
                    // Both branches set a color because recycled rows keep the old one. Even
                    // positions get the tinted color, odd ones white: 0 and 2 tinted, 1 white.
                    if (position % 2 == 0)
                        holder.overall.setBackgroundColor(context.getResources().getColor(R.color.colorTrendingTagsBg2));
                    else
                        holder.overall.setBackgroundColor(context.getResources().getColor(R.color.white));
                    // The outer test always passes, since bunlecheck comes from String.valueOf.
                    // The badge shows only for the text "1" (case ignored), so a null bundle field
                    // ("null") hides it.
                    if (holder.bunlecheck!=null) {
                        if (holder.bunlecheck.equalsIgnoreCase("1"))
                            holder.bundle_check.setVisibility(View.VISIBLE);
                        else
                            holder.bundle_check.setVisibility(View.GONE);
                    }

                    holder.title.setText(marc.getTitle());
                    holder.title.setTypeface(VikatanApplication.bold);
                    holder.amount.setText(String.valueOf(marc.getAmount()));
                    holder.amount.setTypeface(VikatanApplication.bold);
                    holder.rupees.setTypeface(VikatanApplication.bold);
                    // A null magazine URL throws here. The catch below then ends this bind,
                    // leaving the remaining views as they were.
                    if (!marc.getMagazine_url().equalsIgnoreCase(""))
                    {
                        holder.magazin_img.setVisibility(View.VISIBLE);
                        UrlImageViewHelper.setUrlDrawable(holder.magazin_img, marc.getMagazine_url(),null, 60000);
                    }
                    else
                        holder.magazin_img.setVisibility(View.GONE);
                    // The offline branch also hides the magazine and bundle badges, overriding
                    // what was set above.
                    if (CheckNetwork.isConnected()){
                        // All author names are joined into one line.
                        StringBuilder authorNames = new StringBuilder();
                        // Names are joined with a bare comma: authors A and B give "A,B". An empty
                        // list gives empty text.
                        for (int y = 0; y < marc.getAuthor().size(); y++) {
                            if (y > 0) authorNames.append(",");
                            authorNames.append(String.valueOf(marc.getAuthor().get(y).getName()));
                        }
                        holder.author.setText(authorNames.toString());
                        // Each pass starts a new load into the same ImageView, so the last media
                        // file wins. An empty list shows the local placeholder.
                        if (marc.getMedia().size() == 0)
                            holder.image.setImageResource(R.mipmap.gradient_small);
                        for (int z = 0; z < marc.getMedia().size(); z++) {
                            if (marc.getMedia().size()>0)
                            {
                                UrlImageViewHelper.setUrlDrawable(holder.image, marc.getMedia().get(z).getFile(),R.mipmap.gradient_small,60000);
                            }
                            else
                            {
                                holder.image.setImageResource(R.mipmap.gradient_small);
                            }
                        }
                    }
                    else{
                        holder.author.setText(marc.getAuthorname());
                        // Loads the local placeholder resource itself through Glide, with the
                        // RoundedCorners transformation, into the image view.
                        Glide.with(context)
                                .load(R.mipmap.gradient_small)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(context, 5, 0))
                                        .placeholder(R.mipmap.gradient_small))
                                .into(holder.image);
                        holder.magazin_img.setVisibility(View.GONE);
                        holder.bundle_check.setVisibility(View.GONE);
                    }
                    // The listener reads holder.article_id when tapped, so it opens the id from
                    // the holder's most recent bind.
                    holder.overall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                               // The page marker is stored before the detail screen starts.
                               myPreference.setPage("myarticle");
                        Intent detail = new Intent(context.getApplicationContext(), LatestSeperateArticleActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the adapter's
                        // context is not an Activity.
                        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        detail.putExtra("id", holder.article_id);
                        detail.putExtra("section", "Myarticle");
                        context.startActivity(detail);
                    }
                    });
                }
                catch (Exception e)
                {
                    // Any failure while binding is only printed. The row keeps whatever it showed
                    // from an earlier bind.
                    e.printStackTrace();
                }
                break;

            case LOADING:
                // Hide the spinner when there is no further page to load
                progressBar = (ProgressBar) holder.itemView.findViewById(R.id.loadmore_progress);
                // The spinner shows only when listCount is 10 or more. For example, 7 hides it and
                // 10 shows it.
                if (MyArticleActivity.listCount==0 || MyArticleActivity.listCount<10)
                    progressBar.setVisibility(View.GONE);
                else
                    progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return responseClasses == null ? 0 : responseClasses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer. With 5 entries and the flag set, position 4 is
        // LOADING and 0–3 are ITEM. Unlike getItemCount, this reads the list without a null check.
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void add(MyArticleResuleClass marc) {
        // Notifies the insertion at the new last index, which is the entry just appended.
        responseClasses.add(marc);
        notifyItemInserted(responseClasses.size() - 1);
    }

    public void addAll(List<MyArticleResuleClass> mcList) {
        // Each entry triggers its own insert notification rather than one range notification.
        for (MyArticleResuleClass marc : mcList) {
            add(marc);
        }
    }

    public void remove(MyArticleResuleClass marc) {
        // indexOf matches with equals, so only the first equal entry is removed. An entry not
        // found is ignored.
        int position = responseClasses.indexOf(marc);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first. The footer entry is then removed like any other, one front
        // entry at a time, each with its own notification.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before adding so that getItemViewType already types the new last row as
        // LOADING when it is bound.
        isLoadingAdded = true;
        add(new MyArticleResuleClass());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Takes the last index without checking the flag. On an empty list this is -1, and getItem
        // throws IndexOutOfBoundsException.
        int position = responseClasses.size() - 1;
        MyArticleResuleClass marc = getItem(position);

        if (marc != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public MyArticleResuleClass getItem(int position) {
        return responseClasses.get(position);
    }



    /**
     * Inner, non-static class, so its constructor can read the adapter's context field. The string
     * fields hold text copies of the bound entry's values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amount,rupees;
        public LinearLayout overall;
        public AutofitTextView title;
        public TextView author;
        public ImageView image,magazin_img,bundle_check;
        private String subscribe;
        private String article_amount;
        private String bookmark_status;
        private String follow_id;
        private String magazine_url;
        private String bunlecheck;
        private String article_id;
        private final int SECOND_ACTIVITY_RESULT_CODE = 111;
        private Sharedpreference myPreference;

        /**
         * Footer views from item_progress go through this constructor too, running the same row
         * lookups.
         */
        public ViewHolder(View v) {

            super(v);
            amount= (TextView) v.findViewById(R.id.myarticle_amount);
            rupees= (TextView) v.findViewById(R.id.myarticle_amount);
            title=(AutofitTextView) v.findViewById(R.id.myarticle_title);
            author=(TextView) v.findViewById(R.id.myarticle_author_name);
            image=(ImageView)v.findViewById(R.id.myarticle_imageView);
            magazin_img=(ImageView)v.findViewById(R.id.myarticle_magazine_img);
            bundle_check=(ImageView)v.findViewById(R.id.myarticle_bundle_check);
            overall=(LinearLayout) v.findViewById(R.id.myarticle_layout);
            // Built from the adapter context, not from the context of v.
            myPreference=new Sharedpreference(context);
        }

        protected class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }
}
