/*
 * Binds a list of bookmarked articles to a RecyclerView and decides what a tap on each row opens.
 * onBindViewHolder fills a row from its MyBookmarkResultClass. Online it uses the author list and
 * media files, and offline it uses the item's single author-name text and a placeholder image. It
 * also shows an amount overlay for articles not subscribed. A tap opens the article directly, or
 * for an unpaid article compares its amount with the wallet balance and either calls Subscribe or
 * opens the wallet screen. Paging appends an empty item as a footer, and getItemViewType reports
 * it as LOADING while isLoadingAdded is set.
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
import com.lorravex.Utills.RoundedCorners;
import com.lorravex.activity.BookMarksActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.bookmark.MyBookmarkResultClass;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBookmarkAdapter extends RecyclerView.Adapter<MyBookmarkAdapter.ViewHolder> {

    /**
     * Subscribe sets this from the tapped view and hides it when the subscribe call succeeds; as a
     * single field it refers to the row tapped most recently.
     */
    LinearLayout amount_gone;
    private List<MyBookmarkResultClass> responseClasses = new ArrayList<>();
    List<LatestAuthor> authors = new ArrayList<>();
    List<MediaList> mediaLists = new ArrayList<>();
    private Sharedpreference myPreference;
    /**
     * These are filled from the preferences on every item bind, so the click handler and Subscribe
     * read the values of the latest bind.
     */
    private String token_str, wallet_str, userid_str, str_vikatan_user, str_deviceid;
    DBHandler localdatabase;
    ProgressBar progressBar;
    TextView latest_items_textview;

    //using pagination
    private Context context;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True while the last list entry is the loading footer added by addLoadingFooter.
     */
    private boolean isLoadingAdded = false;

    private BookmarkPojoClass bookmarkPojoClass;
    private Metadata bookmarkMetadata, subscribeMetadata;
    private BookmarkResponseClass bookmarkResponse;
    private SubscribeArticlePojoClass subscribeArticle;
    private SubscribeResponseClass subscribeResponse;

    private String strConBamini2;
    private String strConBamini3;

    private static final String applicationKey = "YOUR_APPLICATION_KEY";
    private static final String merchantKey = "YOUR_MERCHANT_KEY";


    public List<MyBookmarkResultClass> getResponse() {
        return responseClasses;
    }
    /**
     * Replaces the list reference without any notify call, so the view shows the change only after
     * a separate notify.
     */
    public void setResponse(List<MyBookmarkResultClass> responseClass) {
        responseClasses = responseClass;
    }

    /**
     * Starts from an empty list, and rows arrive through add or addAll.
     */
    public MyBookmarkAdapter(Context mContext) {

        context = mContext;
        myPreference = new Sharedpreference(context);
        localdatabase = new DBHandler(mContext);

    }


    public MyBookmarkAdapter(Context mContext, List<MyBookmarkResultClass> mResult) {

        context = mContext;
        // The caller's list itself is kept, so add, remove and clear change that list.
        responseClasses = mResult;
        myPreference = new Sharedpreference(context);
        localdatabase = new DBHandler(mContext);

    }

    public MyBookmarkAdapter(Context mContext, List<MyBookmarkResultClass> responseClass, List<LatestAuthor> mAuth, List<MediaList> mMedia) {

        context = mContext;
        responseClasses = responseClass;
        authors = mAuth;
        mediaLists = mMedia;
        myPreference = new Sharedpreference(context);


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
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) v2.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView) v2.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);

                // The spinner shows unless BookMarksActivity.listCount is 0.
                if (BookMarksActivity.listCount == 0) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                viewHolder = new ViewHolder(v2);

                break;
        }

        return viewHolder;

    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.myarticle_items, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item is read before the view type is checked, so the footer's empty item is fetched
        // here too.
        final MyBookmarkResultClass responseClassBody = responseClasses.get(position);

        switch (getItemViewType(position)) {
            case ITEM:

                try {
                    // String.valueOf never yields null: a null value becomes the text "null",
                    // which fails every comparison with "1", so for example the bundle badge is
                    // hidden.
                    holder.subscribe = String.valueOf(responseClassBody.getSubscribe());
                    holder.article_amount = String.valueOf(responseClassBody.getAmount());
                    holder.bookmark_status = String.valueOf(responseClassBody.getBookmark());
                    holder.follow_id = String.valueOf(responseClassBody.getFollow());
                    holder.magazine_url = String.valueOf(responseClassBody.getMagazineUrl());
                    holder.bunlecheck = String.valueOf(responseClassBody.getBundle());
                    holder.article_id = String.valueOf(responseClassBody.getId());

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


                    // Even positions get the tinted background and odd ones white, so position 0
                    // is tinted and position 1 is white.
                    if (position % 2 == 0) {
                        holder.overall.setBackgroundColor(context.getResources().getColor(R.color.colorTrendingTagsBg2));
                    } else {
                        holder.overall.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }


                    if (holder.bunlecheck != null) {
                        if (holder.bunlecheck.equalsIgnoreCase("1")) {
                            holder.bundle_check.setVisibility(View.VISIBLE);
                        } else {
                            holder.bundle_check.setVisibility(View.GONE);
                        }
                    }


                    // The overlay shows only when online and only for articles whose subscribe
                    // value is not "1". Bringing it to the front with a large Z keeps it drawn
                    // above the row's other views.
                    if (CheckNetwork.isConnected()) {
                        if (holder.subscribe.equalsIgnoreCase("1")) {
                            holder.amount_gone.setVisibility(View.GONE);
                        } else {
                            holder.amount_gone.setVisibility(View.VISIBLE);
                            holder.amount_gone.bringToFront();
                            holder.amount_gone.setZ(1000);
                        }
                    } else {
                        holder.amount_gone.setVisibility(View.GONE);
                    }


                    holder.title.setText(responseClassBody.getTitle());
                    holder.title.setTypeface(VikatanApplication.bold);
                    holder.amount.setText(String.valueOf(responseClassBody.getAmount()));
                    holder.amount.setTypeface(VikatanApplication.bold);
                    holder.rupees.setTypeface(VikatanApplication.bold);

                    // A non-empty magazine URL shows the magazine image, and an empty one hides
                    // it.
                    if (!responseClassBody.getMagazineUrl().equalsIgnoreCase("")) {
                        holder.magazin_img.setVisibility(View.VISIBLE);
                        UrlImageViewHelper.setUrlDrawable(holder.magazin_img, responseClassBody.getMagazineUrl(), null, 60000);
                    } else {
                        holder.magazin_img.setVisibility(View.GONE);
                    }


                    if (CheckNetwork.isConnected()) {

                        // All author names are joined into one line.
                        StringBuilder authorNames = new StringBuilder();
                        // Three authors A, B and C give the text "A,B,C".
                        for (int k = 0; k < responseClassBody.getAuthor().size(); k++) {
                            if (k > 0) authorNames.append(",");
                            authorNames.append(String.valueOf(responseClassBody.getAuthor().get(k).getName()));
                        }
                        holder.author.setText(authorNames.toString());

                        if (responseClassBody.getMedia().size() == 0) {
                            holder.image.setImageResource(R.mipmap.gradient_small);
                        }
                        // Every media file is requested into the same image view with
                        // gradient_small as the default, so later entries target the view after
                        // earlier ones.
                        for (int j = 0; j < responseClassBody.getMedia().size(); j++) {
                            if (responseClassBody.getMedia().size() > 0) {
                                UrlImageViewHelper.setUrlDrawable(holder.image, responseClassBody.getMedia().get(j).getFile(), R.mipmap.gradient_small, 60000);
                            } else {
                                holder.image.setImageResource(R.mipmap.gradient_small);
                            }
                        }

                    } else {
                        // Offline, the item's getAuthorname text and a rounded placeholder are
                        // used. The magazine image and bundle badge are hidden whatever was set
                        // above.
                        holder.author.setText(responseClassBody.getAuthorname());
                        Glide.with(context).load(R.mipmap.gradient_small)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(context, 5, 0))
                                        .placeholder(R.mipmap.gradient_small))
                                .into(holder.image);

                        holder.magazin_img.setVisibility(View.GONE);
                        holder.bundle_check.setVisibility(View.GONE);
                    }

                    //Open this for seperate article
                    holder.overall.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Online, the article opens directly when it is subscribed or when
                            // str_vikatan_user is "1"; otherwise the amount is checked against the
                            // wallet. Offline it always opens with no check. Each path first
                            // stores "mybookmark" as the page.
                            if (CheckNetwork.isConnected()) {
                                myPreference.setPage("mybookmark");
                                if (holder.subscribe.equalsIgnoreCase("1")) {
                                    Intent in = new Intent(context, LatestSeperateArticleActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the
                                    // context is not an Activity.
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    in.putExtra("id", holder.article_id);
                                    in.putExtra("section", "Mybookmark");
                                    context.startActivity(in);
                                } else {

                                    if (str_vikatan_user.equalsIgnoreCase("1")) {
                                        Intent in = new Intent(context, LatestSeperateArticleActivity.class);
                                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        in.putExtra("id", holder.article_id);
                                        in.putExtra("section", "Mybookmark");
                                        context.startActivity(in);
                                    } else {

                                        try {
                                            // Both values are compared as numbers. With an amount
                                            // of 10, a wallet of 25.5 calls Subscribe. A wallet of
                                            // 5 opens WalletActivity with the amount and stores
                                            // the article id in the preferences. Text that does
                                            // not parse, such as "null", ends in the toast below.
                                            if (Double.parseDouble(holder.article_amount) <= Double.parseDouble(wallet_str)) {

                                                Subscribe(holder.article_id, userid_str, v);

                                            } else {
                                                Intent intent = new Intent(context, WalletActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("article_amount", holder.article_amount);
                                                context.startActivity(intent);
                                                myPreference.setArticleId(holder.article_id);
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            Toast.makeText(context, "Unable to open article", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                myPreference.setPage("mybookmark");
                                Intent in = new Intent(context, LatestSeperateArticleActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.putExtra("id", holder.article_id);
                                in.putExtra("section", "Mybookmark");
                                context.startActivity(in);
                            }

                        }
                    });
                } catch (Exception e) {
                    // Any exception stops the bind where it happened, so later steps for that row,
                    // including setting the click listener, are skipped.
                    e.printStackTrace();
                }

                break;

            case LOADING:
                // The spinner is hidden when listCount is below 10: with listCount 7 it was shown
                // at creation and is hidden here.
                if (BookMarksActivity.listCount == 0 || BookMarksActivity.listCount < 10) {
                    progressBar.setVisibility(View.GONE);
                }
                break;

        }

    }

    /**
     * Sends an asynchronous subscribe request with the stored token and device id. When the
     * decrypted reply's metadata message equals "success", it opens the article and hides the
     * overlay. A null body gives no feedback, and a transport failure shows "Server Problem".
     */
    private void Subscribe(final String article_id, String user_id, final View v) {
        SubscribeRequest subscribeRequest = new SubscribeRequest(article_id, user_id);

        // Searches only inside the tapped view, which is the row's overall layout.
        amount_gone = v.findViewById(R.id.myarticle_amount_gone);

        Map<String, String> requestHeaderMap = new HashMap<>();
        requestHeaderMap.put("api-key", "YOUR_API_KEY");
        requestHeaderMap.put("Content-Type", "application/json");
        requestHeaderMap.put("device_id", str_deviceid);

        AppInterface service = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = service.Subscribe(requestHeaderMap, token_str, subscribeRequest);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    CommonPojoForDecryption from;
                    try {
                        from = response.body();
                        // A decryption or parsing failure is reported as a subscribe failure.
                        subscribeArticle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(from.getResponse()), SubscribeArticlePojoClass.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Subscribe Failure", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The subscribe reply's metadata is kept in bookmarkMetadata.
                    bookmarkMetadata = subscribeArticle.getMetadata();
                    subscribeResponse = subscribeArticle.getResponse();

                    if (bookmarkMetadata.getMessage().equals("success")) {
                        Intent in = new Intent(context, LatestSeperateArticleActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("id", article_id);
                        in.putExtra("section", "Mybookmark");
                        context.startActivity(in);
                        amount_gone.setVisibility(View.GONE); // Hide Subscribe

                    } else {
                        Toast.makeText(context, "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return responseClasses == null ? 0 : responseClasses.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position can be the footer, and only while isLoadingAdded is true.
        if (position == responseClasses.size() - 1 && isLoadingAdded) {
            return LOADING;
        } else {
            return ITEM;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, rupees;
        public AutofitTextView title;
        public TextView author;
        public ImageView magazin_img, image, bundle_check;
        public LinearLayout overall, amount_gone;
        /**
         * Copied from the item in onBindViewHolder and read back by the row's click handler.
         */
        private String article_amount, subscribe, bookmark_status, follow_id, magazine_url, bunlecheck, article_id;
        private final int SECOND_ACTIVITY_RESULT_CODE;
        private Sharedpreference myPreference;

        /**
         * Reads the adapter's context, which the constructor of the enclosing adapter has
         * already set.
         */
        public ViewHolder(View v) {
            super(v);
            SECOND_ACTIVITY_RESULT_CODE = 111;
            amount = v.findViewById(R.id.myarticle_amount);
            // amount and rupees are looked up by the same id, so both refer to one view.
            rupees = v.findViewById(R.id.myarticle_amount);
            title = v.findViewById(R.id.myarticle_title);
            author = v.findViewById(R.id.myarticle_author_name);
            image = v.findViewById(R.id.myarticle_imageView);
            magazin_img = v.findViewById(R.id.myarticle_magazine_img);
            bundle_check = v.findViewById(R.id.myarticle_bundle_check);
            overall = v.findViewById(R.id.myarticle_layout);
            amount_gone = v.findViewById(R.id.myarticle_amount_gone);
            myPreference = new Sharedpreference(context);
        }


        protected class LoadingVH extends RecyclerView.ViewHolder {
            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Each append notifies only its own new last position.
     */
    public void add(MyBookmarkResultClass res) {
        responseClasses.add(res);
        notifyItemInserted(responseClasses.size() - 1);
    }

    public void addAll(List<MyBookmarkResultClass> resList) {
        // Items are added one at a time, each with its own insert notice; while a loading footer
        // is present they land after it.
        for (MyBookmarkResultClass res : resList) {
            add(res);
        }
    }

    public void remove(MyBookmarkResultClass res) {
        // indexOf finds the first equal entry, and an item not in the list is ignored.
        int position = responseClasses.indexOf(res);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first, then index 0 is removed until the list is empty, so three items
        // give three removals, each notified at position 0.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is an empty item appended last, and the flag set before it makes getItemViewType
     * report it as LOADING. Call removeLoadingFooter before appending the next page, or the footer
     * stops being last.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new MyBookmarkResultClass());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever entry is last, so the footer must still be last; on an empty list
        // get(-1) throws.
        int position = responseClasses.size() - 1;
        MyBookmarkResultClass result = getItem(position);

        if (result != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public MyBookmarkResultClass getItem(int position) {
        return responseClasses.get(position);
    }


    /**
     * The view's context is cast to Activity, so the view must belong to one; the message appears
     * over that activity's content view.
     */
    public void bottomSnackbar(View view) {
        Snackbar snackbar = Snackbar.make(
                ((Activity) view.getContext()).findViewById(android.R.id.content),
                "No Internet Connection...", Snackbar.LENGTH_LONG);

        View snackView = snackbar.getView();

        snackView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));

        // The custom length of 3000 ms replaces the LENGTH_LONG passed to make.
        snackbar.setDuration(3000);

        TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);

        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }


}
