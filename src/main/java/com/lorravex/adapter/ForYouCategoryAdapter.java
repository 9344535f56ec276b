/*
 * Feeds a RecyclerView with article rows and draws them as a repeating card pattern, with the
 * list's last element always shown as a loading footer. Row 0 gets one large card; after that,
 * each group of three rows puts the first two side by side in one holder and gives the third a
 * single card. Tapping a card opens the article if it is already subscribed, buys it through
 * Subscribe when the stored wallet balance covers the price, or opens the wallet screen. A long
 * press shows a peek preview, and each card's options button opens a bottom dialog for bookmarking
 * through Bookmark and sharing through a shortened dynamic link. Bookmark replies are kept per row
 * in the bookmark array so a rebound card shows them, and clear empties that array. All card
 * listeners share one tap timestamp, and Subscribe's callbacks make the holder's cards clickable
 * again.
 */
package com.lorravex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.lorravex.activity.ForYouCategoryActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkRequest;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.foryou_pojos.Result;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter-wide state lives here: the row list, the 10000-slot bookmark cache, the shared tap
 * timestamp and the fields written by the share listeners and network callbacks. The Context
 * passed in is cast to Activity by the peek builders and the share listeners, so it has to be an
 * Activity.
 */
public class ForYouCategoryAdapter extends RecyclerView.Adapter<ForYouCategoryAdapter.ViewHolder> {


    /**
     * The rows shown, in order; getItemViewType always draws the last element as the loading
     * footer. setResponse swaps this reference, and add, remove and clear then change whichever
     * list was passed in.
     */
    List<Result> forYouResponseData = new ArrayList<>();
    private Context context;
    /**
     * Source of the user id, token, device id and wallet balance, and store for the pending
     * article id and amount that the card taps write.
     */
    private Sharedpreference myPreference;
    /**
     * These six fields hold the most recently parsed Subscribe and Bookmark replies; each callback
     * overwrites its own three, and only that same callback reads them back.
     */
    private Metadata subscribeMetadata;
    private SubscribeResponseClass subscribeResponse;
    private SubscribeArticlePojoClass subscribeArticle;
    private Metadata bookmarkMetadata;
    private BookmarkResponseClass bookmarkResponse;
    private BookmarkPojoClass bookmarkPojoClass;
    /**
     * Filled from preferences each time Subscribe runs; of these, userid_str, token_str and
     * str_deviceid are the ones that go into the request.
     */
    private String str_deviceid, str_vikatan_user, token_str, wallet_str1, userid_str;
    /**
     * Views of the most recently created footer holder; the LOADING branch of onBindViewHolder
     * toggles this shared spinner, not one looked up from the holder being bound.
     */
    ProgressBar progressBar;
    TextView latest_items_textview;
    /**
     * View types from getItemViewType: ITEM for every position but the last, LOADING for the last.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private int page;
    /**
     * One holder type serves both the card rows and the footer. A card row can show four cards:
     * layout1 (row 0), layoutg and layouth (left and right of a pair) and layout4 (single card).
     * Each card has its own title, price, brand icon, background image and options button,
     * numbered 1 to 4 in that order.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView categoryName, amount1, amount2, amount3, amount4;
        AutofitTextView title1, title2, title3, title4;
        final ImageView brand_iconn1, brand_iconn2, brand_iconn3, brand_iconn4, bg_image1, bg_image2, bg_image3, bg_image4;
        CardView layout1, layoutg, layouth;
        LinearLayout layout2, layout4, txt_option1, txt_option2, txt_option3, txt_option4, layout3, preparing_feed, layout_overall;
        AppBarLayout menubar;
        Toolbar toolbar;
        /**
         * Looks up each view by id in the inflated row; layout3, preparing_feed, layout_overall
         * and toolbar are not assigned here and stay null.
         */
        public ViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.txt_categoey_name);
            amount1 = (TextView) view.findViewById(R.id.text1_amt);
            menubar = (AppBarLayout) view.findViewById(R.id.appbar_layout);
            amount2 = (TextView) view.findViewById(R.id.text2);
            amount3 = (TextView) view.findViewById(R.id.text3);
            amount4 = (TextView) view.findViewById(R.id.text4);
            title1 = (AutofitTextView) view.findViewById(R.id.txt_title1);
            title2 = (AutofitTextView) view.findViewById(R.id.txt_title2);
            title3 = (AutofitTextView) view.findViewById(R.id.txt_title3);
            title4 = (AutofitTextView) view.findViewById(R.id.txt_title4);
            brand_iconn1 = (ImageView) view.findViewById(R.id.brand_icon1);
            brand_iconn2 = (ImageView) view.findViewById(R.id.brand_icon2);
            brand_iconn3 = (ImageView) view.findViewById(R.id.brand_icon3);
            brand_iconn4 = (ImageView) view.findViewById(R.id.brand_icon4);
            bg_image1 = (ImageView) view.findViewById(R.id.bg_img1);
            bg_image2 = (ImageView) view.findViewById(R.id.bg_img2);
            bg_image3 = (ImageView) view.findViewById(R.id.bg_img3);
            bg_image4 = (ImageView) view.findViewById(R.id.bg_img4);
            layout1 = (CardView) view.findViewById(R.id.layout1);
            layout2 = (LinearLayout) view.findViewById(R.id.layout2);
            layout4 = (LinearLayout) view.findViewById(R.id.layout4);
            layoutg = (CardView) view.findViewById(R.id.layoutg);
            layouth = (CardView) view.findViewById(R.id.layouth);
            txt_option1 = (LinearLayout) view.findViewById(R.id.txt_option1);
            txt_option2 = (LinearLayout) view.findViewById(R.id.txt_option2);
            txt_option3 = (LinearLayout) view.findViewById(R.id.txt_option3);
            txt_option4 = (LinearLayout) view.findViewById(R.id.txt_option4);
        }

        protected class LoadingVH  extends RecyclerView.ViewHolder {

            public LoadingVH(View itemView) {
                super(itemView);
            }
        }

    }
    /**
     * Returns the live list rather than a copy, so changes made through it bypass the adapter's
     * notify calls.
     */
    public List<Result> getResponse() {
        return forYouResponseData;
    }
    /**
     * Replaces the list reference without notifying, so the RecyclerView shows the new rows only
     * after the caller notifies it. Passing null makes getItemCount return 0, while add would then
     * throw NullPointerException.
     */
    public void setResponse(List<Result> dataResponse) {
        this.forYouResponseData = dataResponse;
    }

    /**
     * Title and image for the share links. The share listeners of the first, left and single cards
     * all write url and title_url; the right card writes the _layout3 pair instead.
     */
    String title_url, title_url_layout3;
    String url;
    /**
     * url starts null and url_layout3 starts empty. Each is overwritten only when the shared card
     * has a horizontal image or a media file, so a card with neither reuses the image of the
     * previous share.
     */
    String url_layout3 = "";
    /**
     * Request code passed with the share intent through startActivityForResult, so the hosting
     * activity's onActivityResult receives 111 when the share screen returns.
     */
    final int SECOND_ACTIVITY_RESULT_CODE = 111;

    /**
     * first_bookmark is the slot of the row being bound, for first, pair-left and fourth cards,
     * and second_bookmark the slot of a pair-right card, which is the next row's. Both index into
     * the bookmark array below.
     */
    Integer first_bookmark = 0,second_bookmark = 1000;
    /**
     * Per-slot bookmark results from this session. null means no reply yet, so the server's
     * bookmark flag decides; "2" plus the article id means bookmarked and "3" plus the id means
     * not. For article id 17, a reply saying bookmarked stores "217". Slots run from 0 to 9999.
     */
    final String[] bookmark = new String [10000];

    /**
     * The context is later cast to Activity for peeks and share callbacks, so an Activity must be
     * passed.
     */
    public ForYouCategoryAdapter(Context context) {
        this.context = context;

        myPreference = new Sharedpreference(context);

    }

    /**
     * Builds a card row for ITEM and a footer row for LOADING. Any other view type returns null,
     * though getItemViewType produces only these two.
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
                // The footer's spinner and label are kept in fields, so each new footer holder
                // replaces the ones stored before it.
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                progressBar = (ProgressBar) v2.findViewById(R.id.loadmore_progress);
                latest_items_textview= (TextView) v2.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);
                progressBar.setVisibility(View.VISIBLE);
                viewHolder = new ViewHolder(v2);
                break;
        }
        return viewHolder;
    }
    /**
     * Inflates the card row with attachToRoot false, leaving the RecyclerView to attach it, and
     * wraps it in a ViewHolder.
     */
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View vfour = inflater.inflate(R.layout.foryoucategory_item, parent, false);
        viewHolder = new ViewHolder(vfour);
        return viewHolder;
    }

    /**
     * Binds position i; card rows choose a layout from the position alone. Row 0 gets the large
     * card, a row with i % 3 == 1 shows a pair of rows i and i+1, a row with i % 3 == 2 shows
     * nothing, and other rows get a single card. For 8 rows: 0 is large, row 1 shows 1 and 2, 3 is
     * single, row 4 shows 4 and 5, 6 is single and 7 is the footer.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Fetched for every position, the footer included; the footer is the blank Result from
        // addLoadingFooter when one was added.
        Result product = forYouResponseData.get(i);


        // Stays an empty Result when row i+1 is the last (footer) row, because the check below
        // then skips fetching it.
        Result next_product = new Result();

        System.out.println("position"+i);
        switch (getItemViewType(i)) {
            case ITEM:

                try {
                    // Fetches row i+1 only when it is not the last row. In the ITEM branch i is
                    // never the last row, so i+1 is always in range. With 6 rows, i = 3 fetches
                    // row 4 and i = 4 skips row 5.
                    if(forYouResponseData.size() - 1 != i+1)
                    {
                        next_product = forYouResponseData.get(i+1);
                    }


                    // Each row keeps its own slot in the bookmark array, so a card bound again
                    // while scrolling still shows the bookmark toggled on it.
                    first_bookmark = i;

                    // A reused holder starts with every card hidden, as a new one does; the layout
                    // picked below shows its own.
                    viewHolder.layout1.setVisibility(View.GONE);
                    viewHolder.layout2.setVisibility(View.GONE);
                    viewHolder.layoutg.setVisibility(View.GONE);
                    viewHolder.layouth.setVisibility(View.GONE);
                    viewHolder.layout4.setVisibility(View.GONE);

                    // Row 0 always takes the large first card, using bookmark slot 0.
                    if(i == 0){
                        firstLayout(viewHolder,product,i,first_bookmark);
                    }
                    else if(forYouResponseData.size() == 2 && i == 1 || forYouResponseData.size() == 3 && i == 2){
                        fourthLayout(viewHolder,product,i,first_bookmark);
                    }
                    else if(i % 3 == 1){
                        // the right-hand card takes the slot of the next row, which binds no
                        // card of its own
                        second_bookmark = i + 1;
                        // Unboxed into an int before the call, so listeners made for this pair
                        // keep slot i + 1 when the field changes on later binds. For i = 4 the
                        // left card uses slot 4 and the right card slot 5.
                        int second_bookmark_current = second_bookmark;
                        secondLayout(viewHolder, product, next_product ,i,first_bookmark,second_bookmark_current);
                    }
                    else if(i % 3 == 2){
                        // The row after a pair's first row is already drawn as the pair's
                        // right-hand card, so this branch binds nothing and shows no card.
                    }
                    else {
                        // Every third row closes a three-row group with a single card.
                        fourthLayout(viewHolder,product,i,first_bookmark);
                    }

                }
                catch (Exception e){
                    // Any exception while binding is only logged. The cards hidden above stay
                    // hidden, and a layout that failed partway keeps whatever it had already set.
                    e.printStackTrace();
                }



                break;

            case LOADING:
                // Shows the spinner stored from the latest footer inflation, then hides it when
                // the activity's listCount is under 20. With listCount 12 it is hidden; with 20 it
                // stays visible.
                progressBar.setVisibility(View.VISIBLE);
                if(ForYouCategoryActivity.listCount == 0 || ForYouCategoryActivity.listCount < 20) {
                    progressBar.setVisibility(View.GONE);
                }

                break;
        }

    }


    @Override
    public int getItemCount() {
        // Null-safe count, so a list set to null reports no rows.
        return forYouResponseData == null ? 0 : forYouResponseData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always LOADING, whatever it holds. With 7 rows, positions 0 to 5
        // are cards and 6 is the footer; a list of one row shows only the footer.
        return (position == forYouResponseData.size() - 1) ? LOADING : ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Appends one row and reports its insertion at the new last index; for a list of 5 it notifies
     * position 5.
     */
    public void add(Result r) {
        forYouResponseData.add(r);
        notifyItemInserted(forYouResponseData.size() - 1);
    }

    /**
     * Adds each row through add, so the RecyclerView gets one insertion notice per row rather than
     * a single range notice.
     */
    public void addAll(List<Result> moveResults) {
        for (Result result : moveResults) {
            add(result);
        }
    }

    /**
     * Removes the first row equal to r by Result.equals and notifies that position; a row not in
     * the list leaves everything unchanged.
     */
    public void remove(Result r) {
        int position = forYouResponseData.indexOf(r);
        if (position > -1) {
            forYouResponseData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Resets the footer flag and empties every bookmark slot. Then removes rows from the front one
     * at a time, each with its own removal notice at position 0.
     */
    public void clear() {
        isLoadingAdded = false;
        // the rows that come next carry their own bookmark flags, so the slots start empty again
        Arrays.fill(bookmark, null);
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * True when getItemCount is 0, which also covers a list set to null.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Appends a blank Result; as the last row it becomes the footer that getItemViewType marks
     * LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Result());
    }

    /**
     * Removes whatever row is last, footer or not, as long as it is non-null. It needs at least
     * one row: on an empty list position is -1 and getItem throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = forYouResponseData.size() - 1;
        Result result = getItem(position);

        // getItem returns null here only if a null row was added; in that case the row is left in
        // place.
        if (result != null) {
            forYouResponseData.remove(position);
            notifyItemRemoved(position);
        }
    }

    private boolean isLoadingAdded = false;

    /**
     * Plain indexed read; positions outside 0 to size - 1 throw IndexOutOfBoundsException.
     */
    public Result getItem(int position) {
        return forYouResponseData.get(position);
    }

    /**
     * Sets a 20-pixel top margin and zero on the other sides. The frame's layout params must be
     * LinearLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private void firstLayoutMargin(ViewHolder viewholder, FrameLayout frameLayout) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        lp.setMargins(0, 20, 0, 0);
        frameLayout.setLayoutParams(lp);
    }


    /**
     * Fills and wires the large first card from result, using slot i of the bookmark array. The
     * tap, peek, options dialog and share steps set up here are the same ones secondLayout and
     * fourthLayout repeat with their own views.
     */
    private void firstLayout(final ViewHolder viewHolder,final Result result,int position,final int i){
        // The brand icon starts hidden on every bind and is shown below only for a real magazine
        // URL, so a reused holder does not keep the previous row's icon.
        viewHolder.brand_iconn1.setVisibility(View.GONE);
        viewHolder.layout1.setVisibility(View.VISIBLE);
        // A subscribe flag of 0 shows the price as ₹ followed by a space and the amount; any other
        // flag value hides it.
        if (result.getSubscribe() == 0) {
            viewHolder.amount1.setText("₹ " + result.getAmount());
            viewHolder.amount1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.amount1.setVisibility(View.GONE);
        }

        viewHolder.title1.setText(result.getTitle());
        viewHolder.title1.setTypeface(VikatanApplication.bold);
        viewHolder.amount1.setTypeface(VikatanApplication.bold);

        // A magazine URL of "0" means no brand icon. Any other value is loaded as the icon with no
        // placeholder and a 60000 ms cache time.
        if (!result.getMagazineUrl().equals("0")) {
            viewHolder.brand_iconn1.setVisibility(View.VISIBLE);
            UrlImageViewHelper.setUrlDrawable(viewHolder.brand_iconn1, result.getMagazineUrl(), null, 1000 * 60);
        }

        // Uses the horizontal image if there is one, otherwise the first media file, with
        // gradient_large as the placeholder. When both are missing the view keeps whatever image
        // it already had, which on a reused holder is from its previous binding.
        if(result.getForyouimage().getHorizontal().equalsIgnoreCase("")) {

            if (result.getMedia().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image1, result.getMedia().get(0).getFile(), R.mipmap.gradient_large, 1000 * 60);
            }
        }else{
            UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image1, result.getForyouimage().getHorizontal(), R.mipmap.gradient_large, 1000 * 60);
        }

        // These values are captured at bind time. The wallet balance is read now, so a top-up made
        // after binding only counts once the row is bound again.
        final Integer subscribe = result.getSubscribe();
        final String article_id = result.getId();
        final String article_amount = String.valueOf(result.getAmount());
        final String wallet_str = myPreference.getWalletAmount();

        // Tap flow: ignore taps within 3000 ms of the last accepted one, and show a snackbar when
        // offline. Otherwise open a subscribed article, buy an affordable one through Subscribe,
        // or send the user to the wallet screen.
        viewHolder.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preventing double, using threshold of 3000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                // mLastClickTime is shared by every card listener in the adapter. An accepted tap
                // at 10000 ms blocks taps on all cards until 13000 ms: 12999 - 10000 is under
                // 3000, but 13000 - 10000 is not.
                mLastClickTime = SystemClock.elapsedRealtime();

                Boolean internet = CheckNetwork.isConnected();
                if (internet) {
                    // While the tap is handled, all four cards of this holder are made unclickable
                    // and their long-click listeners are cleared. The branches below make the
                    // cards clickable again, directly or through Subscribe's callbacks. The
                    // long-click listeners are set again only when the row is bound.
                    viewHolder.layout1.setClickable(false);
                    viewHolder.layout4.setClickable(false);
                    viewHolder.layoutg.setClickable(false);
                    viewHolder.layouth.setClickable(false);
                    viewHolder.layout1.setOnLongClickListener(null);
                    viewHolder.layout4.setOnLongClickListener(null);
                    viewHolder.layoutg.setOnLongClickListener(null);
                    viewHolder.layouth.setOnLongClickListener(null);

                    // A subscribe flag of 1 opens the article at once, passing its id and the
                    // section name.
                    if (subscribe == 1) {

                        Intent details = new Intent(context, LatestSeperateArticleActivity.class);
                        details.putExtra("id", article_id);
                        details.putExtra("section", "ForYou Category");
                        context.startActivity(details);
                        // Blanks the pending article id that the wallet branch below stores.
                        myPreference.setArticleId("");

                        viewHolder.layout1.setClickable(true);
                        viewHolder.layout4.setClickable(true);
                        viewHolder.layoutg.setClickable(true);
                        viewHolder.layouth.setClickable(true);

                    } else{
                        try {
                            // Compares the price to the balance captured at bind. With price 10
                            // and balance "25.5" it subscribes; with price 30 it opens the wallet
                            // screen. A non-numeric price or balance throws NumberFormatException,
                            // which is handled below.
                            if (Double.parseDouble(article_amount) <= Double.parseDouble(wallet_str)) {
                                // Subscribe runs asynchronously and makes the cards clickable
                                // again from its callbacks, so they stay unclickable until the
                                // reply or the failure arrives.
                                Subscribe(article_id, v, viewHolder);
                                myPreference.setArticleId("");
                            } else {
                                // Stores the article id and price in preferences as the wallet
                                // screen opens; the subscribed and affordable branches set the
                                // stored id back to an empty string instead.
                                Intent intent = new Intent(context, WalletActivity.class);
                                v.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(article_amount);
                                viewHolder.layout1.setClickable(true);
                                viewHolder.layout4.setClickable(true);
                                viewHolder.layoutg.setClickable(true);
                                viewHolder.layouth.setClickable(true);
                            }
                        }
                        catch (NumberFormatException e){
                            // An unparsable price or balance only logs and makes the cards
                            // clickable again; the user sees no message.
                            e.printStackTrace();
                            viewHolder.layout1.setClickable(true);
                            viewHolder.layout4.setClickable(true);
                            viewHolder.layoutg.setClickable(true);
                            viewHolder.layouth.setClickable(true);
                        }
                    }

                }
                else {
                    // An offline tap leaves the cards as they are and only shows the snackbar.
                    bottomSnackbar(v);

                }



            }
        });
        // Builds a new peek on every bind for a long press on layout1, showing the
        // zoom_image_foryou layout. The Activity cast fails if the adapter was built with a
        // non-Activity context.
        View peekViewFirstLayout = new PeekAndPop.Builder((Activity) context)
                .peekLayout(R.layout.zoom_image_foryou)
                .longClickViews(viewHolder.layout1)
                .build()
                .getPeekView();
        ImageView peekImage = (ImageView) peekViewFirstLayout.findViewById(R.id.image_foryou);
        TextView peekText = (TextView) peekViewFirstLayout.findViewById(R.id.text_foryou_zoom);

        // The peek image is the first preview file with "-small" replaced by "-large", so
        // photo-small.jpg loads photo-large.jpg. With no previews it shows gradient_large.
        if (result.getPreview().size() > 0) {
            UrlImageViewHelper.setUrlDrawable(peekImage, result.getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 1000 * 60);
        } else {
            peekImage.setImageResource(R.mipmap.gradient_large);
        }

        // The short description becomes the peek caption, in the normal app typeface.
        peekText.setText(result.getShortDesc());
        peekText.setTypeface(VikatanApplication.normal);

        // Opens a bottom dialog for bookmarking and sharing this card; a new dialog is built on
        // every tap of the options button.
        viewHolder.txt_option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                final Dialog dialog = new Dialog(v.getContext(), R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.foryou_dialog);
                // The live attributes of the dialog's window; the gravity set on this object
                // before show() takes effect when the window is shown.
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                final ImageView bookmark_image = (ImageView) dialog.findViewById(R.id.bookmark_image);
                ImageView share_image = (ImageView) dialog.findViewById(R.id.share_image);
                final TextView bookmark_text = (TextView)dialog.findViewById(R.id.bookmark_text);

                bookmark_text.setTypeface(VikatanApplication.bold);
                TextView share_text = (TextView)dialog.findViewById(R.id.share_text);

                share_text.setTypeface(VikatanApplication.bold);


                System.out.println("bookmark_p" +bookmark[i]);
                System.out.println("bookmark_s" +i);


                // The icon comes from slot i first and the server's flag second. An empty slot
                // uses getBookmark(): 1 shows active, 0 inactive. A filled slot shows active for
                // "2" plus this id and inactive for "3" plus this id. A slot holding another
                // article's entry, or a flag other than 0 or 1, leaves the icon and text the
                // dialog layout already has.
                if (bookmark[i] == null && result.getBookmark() == 1) {
                    bookmark_image.setImageResource(R.drawable.bookmark_active);
                    bookmark_text.setText("Bookmarked");
                }else if(bookmark[i] != null){
                    if (bookmark[i].equalsIgnoreCase("2"+result.getId())) {
                        bookmark_image.setImageResource(R.drawable.bookmark_active);
                        bookmark_text.setText("Bookmarked");
                    }
                    else if (bookmark[i].equalsIgnoreCase("3"+result.getId())){
                        bookmark_image.setImageResource(R.drawable.bookmark);
                        bookmark_text.setText("Bookmark");
                    }

                }
                else if(bookmark[i] == null && result.getBookmark() == 0){
                    bookmark_image.setImageResource(R.drawable.bookmark);
                    bookmark_text.setText("Bookmark");
                }



                bookmark_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Boolean internet = CheckNetwork.isConnected();
                        if (internet) {

                            // Passes the slot as a string; Bookmark parses it back and writes the
                            // reply into this slot, so the next dialog opened for this row shows
                            // it.
                            Bookmark(bookmark_image, result.getId(), String.valueOf(i) , bookmark_text);
                        } else {
                            bottomSnackbarDialog(dialog);

                        }
                    }
                });
                share_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share image is the horizontal image if there is one, otherwise the
                        // first media file; with neither, url keeps the previous share's value.
                        if (result.getForyouimage().getHorizontal().equalsIgnoreCase("")) {
                            if (result.getMedia().size() > 0) {
                                url = result.getMedia().get(0).getFile();
                            }
                        } else {
                            url = result.getForyouimage().getHorizontal();
                        }
                        // An empty English title falls back to a fixed title for the link preview.
                        if (result.getEnTitle().equalsIgnoreCase("")) {
                            title_url = "Lorravex";
                        } else {
                            title_url = result.getEnTitle();
                        }
                        Uri deepLink = null;


                        // The deep link is the share URL followed by ?id=<article
                        // id>&source=article, with removeNull applied to both parts before they
                        // are joined.
                        deepLink = Uri.parse(VikatanApplication.removeNull(result.getShareUrl())+"?id="+VikatanApplication.removeNull(article_id)+"&source=article");
                        // Builds the long dynamic link locally: Android parameters, a preview with
                        // title, fixed description and image, and analytics tags whose campaign is
                        // "share -" followed by the article id. This step sends nothing over the
                        // network.
                        Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(deepLink)
                                .setDynamicLinkDomain("share-links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())

                                .setSocialMetaTagParameters(
                                        new DynamicLink.SocialMetaTagParameters.Builder()
                                                .setTitle(title_url)
                                                .setDescription("Hi! I think you will love this article")
                                                .setImageUrl(Uri.parse(VikatanApplication.removeNull(url)))
                                                .build())
                                .setGoogleAnalyticsParameters(
                                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                                .setSource("APP")
                                                .setMedium("social")
                                                .setCampaign("share -"+VikatanApplication.removeNull(article_id))

                                                .build())
                                .buildDynamicLink().getUri();

                        // Requests a short link for the long one, which is first decoded with
                        // Uri.decode. The listener is scoped to the Activity, so Play services
                        // removes it if the activity stops before the task ends.
                        FirebaseDynamicLinks.getInstance().createDynamicLink()
                                .setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString())))
                                .buildShortDynamicLink()
                                .addOnCompleteListener((Activity)context, new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                        // Only a successful task opens the share screen; a failed
                                        // one produces no share screen and no message.
                                        if (task.isSuccessful()) {
                                            // Short link created
                                            Uri shortLink = task.getResult().getShortLink();
                                            Uri flowchartLink = task.getResult().getPreviewLink();
                                            System.out.println("shortLink"+shortLink.toString());
                                            // Shares the short link as plain text through
                                            // ACTION_SEND, started with request code 111.
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                            shareIntent.setType("text/plain");
                                            ((Activity)context).startActivityForResult(shareIntent,SECOND_ACTIVITY_RESULT_CODE);

                                        }

                                    }
                                });
                        // Reports the share right after the short-link request is queued, not when
                        // it finishes. It therefore runs whenever the device is online, even if
                        // shortening later fails.
                        Boolean internet = CheckNetwork.isConnected();
                        if (internet) {
                            VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(result.getShareUrl()));
                        }
                    }
                });



                // Anchors the dialog to the bottom of the screen before showing it.
                wmlp.gravity = Gravity.BOTTOM ;
                dialog.show();
            }
        });
    }
    /**
     * Fills the pair row. The left card layoutg shows result with bookmark slot pos; the right
     * card layouth shows nextProduct with slot datas, which the caller sets to pos + 1. Both
     * halves repeat firstLayout's tap, peek, dialog and share flow, but their backgrounds use the
     * vertical image and gradient_small.
     */
    private void secondLayout(final ViewHolder viewHolder, final Result result, Result nextProduct, int i, final int pos , final int datas){
        // Shows the left card together with layout2; the right card is shown further down only
        // when the next row is a card row.
        viewHolder.brand_iconn2.setVisibility(View.GONE);
        viewHolder.layoutg.setVisibility(View.VISIBLE);
        viewHolder.layout2.setVisibility(View.VISIBLE);
        if (result.getSubscribe() == 0) {
            viewHolder.amount2.setText("₹ " + result.getAmount());
            viewHolder.amount2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.amount2.setVisibility(View.GONE);
        }
        viewHolder.title2.setText(result.getTitle());
        viewHolder.amount2.setTypeface(VikatanApplication.bold);
        viewHolder.title2.setTypeface(VikatanApplication.bold);
        if (!result.getMagazineUrl().equals("0")) {
            viewHolder.brand_iconn2.setVisibility(View.VISIBLE);
            UrlImageViewHelper.setUrlDrawable(viewHolder.brand_iconn2, result.getMagazineUrl(), null, 1000 * 60);
        }
        // Vertical image first, then the first media file; with neither, the view keeps its last
        // image.
        if(result.getForyouimage().getVertical().equalsIgnoreCase("")) {

            if (result.getMedia().size() > 0) {

                UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image2, result.getMedia().get(0).getFile(), R.mipmap.gradient_small, 1000 * 60);

            }
        }
        else{
            UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image2, result.getForyouimage().getVertical(), R.mipmap.gradient_small, 1000 * 60);
        }
        // Captured at bind time as in firstLayout, including the wallet balance used by the price
        // check.
        final Integer subscribe = result.getSubscribe();
        final String article_id = result.getId();
        final String article_amount = String.valueOf(result.getAmount());
        final String wallet_str = myPreference.getWalletAmount();

        // A named listener, attached only to layoutg. Its steps match firstLayout's tap flow and
        // make this holder's cards clickable again in each branch or through Subscribe.
        View.OnClickListener onClickListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preventing double, using threshold of 3000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Boolean internet = CheckNetwork.isConnected();
                if (internet) {
                    viewHolder.layout1.setClickable(false);
                    viewHolder.layout4.setClickable(false);
                    viewHolder.layoutg.setClickable(false);
                    viewHolder.layouth.setClickable(false);
                    viewHolder.layout1.setOnLongClickListener(null);
                    viewHolder.layout4.setOnLongClickListener(null);
                    viewHolder.layoutg.setOnLongClickListener(null);
                    viewHolder.layouth.setOnLongClickListener(null);

                    if (subscribe == 1) {

                        Intent details = new Intent(context, LatestSeperateArticleActivity.class);
                        details.putExtra("id", article_id);
                        details.putExtra("section", "ForYou Category");
                        context.startActivity(details);
                        myPreference.setArticleId("");

                        viewHolder.layout1.setClickable(true);
                        viewHolder.layout4.setClickable(true);
                        viewHolder.layoutg.setClickable(true);
                        viewHolder.layouth.setClickable(true);

                    } else{
                        try {
                            // Same price check as firstLayout: a price at or below the captured
                            // balance subscribes, and a higher one opens the wallet screen.
                            if (Double.parseDouble(article_amount) <= Double.parseDouble(wallet_str)) {
                                Subscribe(article_id, v, viewHolder);
                                myPreference.setArticleId("");
                            } else {
                                Intent intent = new Intent(context, WalletActivity.class);
                                v.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(article_amount);
                                viewHolder.layout1.setClickable(true);
                                viewHolder.layout4.setClickable(true);
                                viewHolder.layoutg.setClickable(true);
                                viewHolder.layouth.setClickable(true);
                            }
                        }
                        catch (NumberFormatException e){
                            e.printStackTrace();
                            viewHolder.layout1.setClickable(true);
                            viewHolder.layout4.setClickable(true);
                            viewHolder.layoutg.setClickable(true);
                            viewHolder.layouth.setClickable(true);
                        }
                    }

                }
                else {
                    bottomSnackbar(v);

                }




            }
        };

        viewHolder.layoutg.setOnClickListener(onClickListener);
        // Peek for a long press on the left card, rebuilt on every bind.
        View peekViewFirstLayout = new PeekAndPop.Builder((Activity) context)
                .peekLayout(R.layout.zoom_image_foryou)
                .longClickViews(viewHolder.layoutg)
                .build()
                .getPeekView();
        ImageView peekImage = (ImageView) peekViewFirstLayout.findViewById(R.id.image_foryou);
        TextView peekText = (TextView) peekViewFirstLayout.findViewById(R.id.text_foryou_zoom);
        if (result.getPreview().size() > 0) {
            UrlImageViewHelper.setUrlDrawable(peekImage, result.getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 1000 * 60);
        } else {
            peekImage.setImageResource(R.mipmap.gradient_large);
        }

        peekText.setText(result.getShortDesc());
        peekText.setTypeface(VikatanApplication.normal);
        // Options dialog for the left card; its bookmark state is read from and written to slot
        // pos.
        viewHolder.txt_option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(v.getContext(), R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.foryou_dialog);
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                final ImageView bookmark_image = (ImageView) dialog.findViewById(R.id.bookmark_image);
                ImageView share_image = (ImageView) dialog.findViewById(R.id.share_image);

                final TextView bookmark_text = (TextView)dialog.findViewById(R.id.bookmark_text);

                bookmark_text.setTypeface(VikatanApplication.bold);
                TextView share_text = (TextView)dialog.findViewById(R.id.share_text);

                share_text.setTypeface(VikatanApplication.bold);

                // Same lookup order as the first card, against slot pos and this row's id.
                if (bookmark[pos] == null && result.getBookmark() == 1) {
                    bookmark_image.setImageResource(R.drawable.bookmark_active);
                    bookmark_text.setText("Bookmarked");
                }else if(bookmark[pos] != null){
                    if (bookmark[pos].equalsIgnoreCase("2"+result.getId())) {
                        bookmark_image.setImageResource(R.drawable.bookmark_active);
                        bookmark_text.setText("Bookmarked");
                    }
                    else if (bookmark[pos].equalsIgnoreCase("3"+result.getId())){
                        bookmark_image.setImageResource(R.drawable.bookmark);
                        bookmark_text.setText("Bookmark");
                    }

                }
                else if(bookmark[pos] == null && result.getBookmark() == 0){
                    bookmark_image.setImageResource(R.drawable.bookmark);
                    bookmark_text.setText("Bookmark");
                }
                bookmark_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Boolean internet = CheckNetwork.isConnected();
                        if (internet) {

                            // The reply goes into slot pos, the left row's own index.
                            Bookmark(bookmark_image, result.getId(), String.valueOf(pos) , bookmark_text);
                        } else {
                            bottomSnackbarDialog(dialog);

                        }
                    }
                });
                share_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share image uses the horizontal image even though this card's
                        // background is the vertical one.
                        if (result.getForyouimage().getHorizontal().equalsIgnoreCase("")) {
                            if (result.getMedia().size() > 0) {
                                url = result.getMedia().get(0).getFile();
                            }
                        } else {
                            url = result.getForyouimage().getHorizontal();
                        }

                        if (result.getEnTitle().equalsIgnoreCase("")) {
                            title_url = "Lorravex";
                        } else {
                            title_url = result.getEnTitle();
                        }
                        Uri deepLink = null;


                        // Same deep-link format and removeNull handling as the first card.
                        deepLink = Uri.parse(VikatanApplication.removeNull(result.getShareUrl())+"?id="+VikatanApplication.removeNull(article_id)+"&source=article");
                        Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(deepLink)
                                .setDynamicLinkDomain("share-links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())

                                .setSocialMetaTagParameters(
                                        new DynamicLink.SocialMetaTagParameters.Builder()
                                                .setTitle(title_url)
                                                .setDescription("Hi! I think you will love this article")
                                                .setImageUrl(Uri.parse(VikatanApplication.removeNull(url)))
                                                .build())
                                .setGoogleAnalyticsParameters(
                                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                                .setSource("APP")
                                                .setMedium("social")
                                                .setCampaign("share -"+VikatanApplication.removeNull(article_id))

                                                .build())
                                .buildDynamicLink().getUri();

                        // Short-link request scoped to the Activity, as for the first card.
                        FirebaseDynamicLinks.getInstance().createDynamicLink()
                                .setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString())))
                                .buildShortDynamicLink()
                                .addOnCompleteListener((Activity)context, new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                        if (task.isSuccessful()) {
                                            // Short link created
                                            Uri shortLink = task.getResult().getShortLink();
                                            Uri flowchartLink = task.getResult().getPreviewLink();
                                            System.out.println("shortLink"+shortLink.toString());
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                            shareIntent.setType("text/plain");
                                            ((Activity)context).startActivityForResult(shareIntent,SECOND_ACTIVITY_RESULT_CODE);

                                        }

                                    }
                                });
                        // Recorded whenever the device is online, whether or not the short link
                        // succeeds.
                        Boolean internet = CheckNetwork.isConnected();
                        if (internet) {
                            VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(result.getShareUrl()));
                        }
                    }
                });

                // Bottom placement before show, as for the first card.
                wmlp.gravity = Gravity.BOTTOM ;
                dialog.show();
            }
        });
        // The right half is filled only when the next row is not the last one, matching the check
        // that fetched nextProduct in onBindViewHolder. When it is skipped, layouth stays hidden.
        if (forYouResponseData.size() - 1 != i + 1) {
            // The right card's brand icon is reset to hidden before the magazine URL check, as for
            // the left card.
            viewHolder.brand_iconn3.setVisibility(View.GONE);
            viewHolder.layouth.setVisibility(View.VISIBLE);
            // The price is shown only when the next row's subscribe flag is 0.
            if (nextProduct.getSubscribe() == 0) {
                viewHolder.amount3.setText("₹ " + nextProduct.getAmount());
                viewHolder.amount3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.amount3.setVisibility(View.GONE);
            }
            viewHolder.title3.setText(nextProduct.getTitle());
            viewHolder.amount3.setTypeface(VikatanApplication.bold);
            viewHolder.title3.setTypeface(VikatanApplication.bold);
            if (!nextProduct.getMagazineUrl().equals("0")) {
                viewHolder.brand_iconn3.setVisibility(View.VISIBLE);
                UrlImageViewHelper.setUrlDrawable(viewHolder.brand_iconn3, nextProduct.getMagazineUrl(), null, 1000 * 60);
            }
            // Vertical image, then the first media file, with gradient_small as the placeholder.
            if(nextProduct.getForyouimage().getVertical().equalsIgnoreCase("")) {

                if (nextProduct.getMedia().size() > 0) {

                    UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image3, nextProduct.getMedia().get(0).getFile(), R.mipmap.gradient_small, 1000 * 60);

                }
            }
            else{
                UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image3, nextProduct.getForyouimage().getVertical(), R.mipmap.gradient_small, 1000 * 60);
            }
            // Captured from the next row at bind time; the tap uses these values, not fields read
            // when it happens.
            final Integer subscribe1 = nextProduct.getSubscribe();
            final String article_id1 = nextProduct.getId();
            final String article_amount1 = String.valueOf(nextProduct.getAmount());
            // This local shadows the field wallet_str1 that Subscribe writes; the tap compares
            // against this bind-time copy.
            final String wallet_str1 = myPreference.getWalletAmount();

            // The right card's tap flow, the same as the left card's but with the next row's id,
            // price and subscribe flag.
            viewHolder.layouth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // preventing double, using threshold of 3000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Boolean internet = CheckNetwork.isConnected();
                    if (internet) {
                        viewHolder.layout1.setClickable(false);
                        viewHolder.layout4.setClickable(false);
                        viewHolder.layoutg.setClickable(false);
                        viewHolder.layouth.setClickable(false);
                        viewHolder.layout1.setOnLongClickListener(null);
                        viewHolder.layout4.setOnLongClickListener(null);
                        viewHolder.layoutg.setOnLongClickListener(null);
                        viewHolder.layouth.setOnLongClickListener(null);

                        // A subscribed next row opens directly, using its own id.
                        if (subscribe1 == 1) {

                            Intent details = new Intent(context, LatestSeperateArticleActivity.class);
                            details.putExtra("id", article_id1);
                            details.putExtra("section", "ForYou Category");
                            context.startActivity(details);
                            myPreference.setArticleId("");

                            viewHolder.layout1.setClickable(true);
                            viewHolder.layout4.setClickable(true);
                            viewHolder.layoutg.setClickable(true);
                            viewHolder.layouth.setClickable(true);

                        } else{
                            try {
                                // Checks the next row's price against the captured balance. For
                                // price 5 and balance "5" it subscribes, since an equal amount
                                // passes the check.
                                if (Double.parseDouble(article_amount1) <= Double.parseDouble(wallet_str1)) {
                                    Subscribe(article_id1, v, viewHolder);
                                    myPreference.setArticleId("");
                                } else {
                                    Intent intent = new Intent(context, WalletActivity.class);
                                    v.getContext().startActivity(intent);
                                    myPreference.setArticleId(article_id1);
                                    myPreference.setAmount(article_amount1);
                                    viewHolder.layout1.setClickable(true);
                                    viewHolder.layout4.setClickable(true);
                                    viewHolder.layoutg.setClickable(true);
                                    viewHolder.layouth.setClickable(true);
                                }
                            }
                            catch (NumberFormatException e){
                                e.printStackTrace();
                                viewHolder.layout1.setClickable(true);
                                viewHolder.layout4.setClickable(true);
                                viewHolder.layoutg.setClickable(true);
                                viewHolder.layouth.setClickable(true);
                            }
                        }

                    }
                    else {
                        bottomSnackbar(v);

                    }



                }
            });
            // Peek for a long press on the right card, filled from the next row's preview and
            // short description.
            View peekViewFirstLayout1 = new PeekAndPop.Builder((Activity) context)
                    .peekLayout(R.layout.zoom_image_foryou)
                    .longClickViews(viewHolder.layouth)
                    .build()
                    .getPeekView();
            ImageView peekImage1 = (ImageView) peekViewFirstLayout1.findViewById(R.id.image_foryou);
            TextView peekText1 = (TextView) peekViewFirstLayout1.findViewById(R.id.text_foryou_zoom);
            if (nextProduct.getPreview().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(peekImage1, nextProduct.getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 1000 * 60);
            } else {
                peekImage1.setImageResource(R.mipmap.gradient_large);
            }

            peekText1.setText(nextProduct.getShortDesc());
            peekText1.setTypeface(VikatanApplication.normal);
            // Options dialog for the right card; all its bookmark reads and writes use slot datas,
            // the next row's index.
            viewHolder.txt_option3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(v.getContext(), R.style.MyDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.foryou_dialog);
                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    final ImageView bookmark_image = (ImageView) dialog.findViewById(R.id.bookmark_image);
                    ImageView share_image = (ImageView) dialog.findViewById(R.id.share_image);
                    final TextView bookmark_text = (TextView)dialog.findViewById(R.id.bookmark_text);
                    bookmark_text.setTypeface(VikatanApplication.bold);
                    TextView share_text = (TextView)dialog.findViewById(R.id.share_text);
                    share_text.setTypeface(VikatanApplication.bold);
                    // Slot datas is checked against the next row's id and flag, in the same order
                    // as for the first card.
                    if (bookmark[datas] == null && nextProduct.getBookmark() == 1) {
                        bookmark_image.setImageResource(R.drawable.bookmark_active);
                        bookmark_text.setText("Bookmarked");
                    }else if(bookmark[datas] != null){
                        if (bookmark[datas].equalsIgnoreCase("2"+nextProduct.getId())) {
                            bookmark_image.setImageResource(R.drawable.bookmark_active);
                            bookmark_text.setText("Bookmarked");
                        }
                        else if (bookmark[datas].equalsIgnoreCase("3"+nextProduct.getId())){
                            bookmark_image.setImageResource(R.drawable.bookmark);
                            bookmark_text.setText("Bookmark");
                        }

                    }
                    else if(bookmark[datas] == null && nextProduct.getBookmark() == 0){
                        bookmark_image.setImageResource(R.drawable.bookmark);
                        bookmark_text.setText("Bookmark");
                    }
                    bookmark_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean internet = CheckNetwork.isConnected();
                            if (internet) {

                                // Bookmark stores its reply in slot datas. Row datas shows no card
                                // of its own, so only this right card reads that slot.
                                Bookmark(bookmark_image, nextProduct.getId(), String.valueOf(datas) , bookmark_text);
                            } else {
                                bottomSnackbarDialog(dialog);

                            }
                        }
                    });
                    share_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writes url_layout3, not the field the other cards use, so a share
                            // here does not change their fallback image.
                            if (nextProduct.getForyouimage().getHorizontal().equalsIgnoreCase("")) {
                                if (nextProduct.getMedia().size() > 0) {
                                    url_layout3 = nextProduct.getMedia().get(0).getFile();
                                }
                            } else {
                                url_layout3 = nextProduct.getForyouimage().getHorizontal();
                            }
                            if (nextProduct.getEnTitle().equalsIgnoreCase("")) {
                                title_url_layout3 = "Lorravex";
                            } else {
                                title_url_layout3 = nextProduct.getEnTitle();
                            }
                            Uri deepLink = null;

                            // Built from the next row's share URL and id, both passed through
                            // removeNull.
                            deepLink = Uri.parse(VikatanApplication.removeNull(nextProduct.getShareUrl())+"?id="+VikatanApplication.removeNull(article_id1)+"&source=article");
                            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(deepLink)
                                    .setDynamicLinkDomain("share-links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())

                                    .setSocialMetaTagParameters(
                                            new DynamicLink.SocialMetaTagParameters.Builder()
                                                    .setTitle(title_url_layout3)
                                                    .setDescription("Hi! I think you will love this article")
                                                    .setImageUrl(Uri.parse(VikatanApplication.removeNull(url_layout3)))
                                                    .build())
                                    .setGoogleAnalyticsParameters(
                                            new DynamicLink.GoogleAnalyticsParameters.Builder()
                                                    .setSource("APP")
                                                    .setMedium("social")
                                                    .setCampaign("share -"+VikatanApplication.removeNull(article_id1))

                                                    .build())
                                    .buildDynamicLink().getUri();

                            // Short-link request scoped to the Activity; on success the link is
                            // shared as plain text.
                            FirebaseDynamicLinks.getInstance().createDynamicLink()
                                    .setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString())))
                                    .buildShortDynamicLink()
                                    .addOnCompleteListener((Activity)context, new OnCompleteListener<ShortDynamicLink>() {
                                        @Override
                                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                            if (task.isSuccessful()) {
                                                // Short link created
                                                Uri shortLink = task.getResult().getShortLink();
                                                Uri flowchartLink = task.getResult().getPreviewLink();
                                                System.out.println("shortLink"+shortLink.toString());
                                                Intent shareIntent = new Intent();
                                                shareIntent.setAction(Intent.ACTION_SEND);
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                                shareIntent.setType("text/plain");
                                                ((Activity)context).startActivityForResult(shareIntent,SECOND_ACTIVITY_RESULT_CODE);
                                            }

                                        }
                                    });
                            // Recorded for the next row's id whenever the device is online.
                            Boolean internet = CheckNetwork.isConnected();
                            if (internet) {
                                VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id1), myPreference.getUserId(), VikatanApplication.removeNull(nextProduct.getShareUrl()));
                            }
                        }
                    });

                    // Shown at the bottom, as for the other cards.
                    wmlp.gravity = Gravity.BOTTOM ;
                    dialog.show();
                }
            });
        }
    }

    /**
     * Fills the single card layout4 from result, with bookmark slot bookmark_s (the row index from
     * onBindViewHolder). Its background, tap, peek and dialog follow firstLayout, using this
     * card's views.
     */
    private void fourthLayout(final ViewHolder viewHolder,final Result result,final int i,final  int bookmark_s){

        // The icon is hidden first and shown only for a magazine URL other than "0".
        viewHolder.brand_iconn4.setVisibility(View.GONE);
        viewHolder.layout4.setVisibility(View.VISIBLE);
        // The price is shown for a subscribe flag of 0 and hidden otherwise.
        if (result.getSubscribe() == 0) {
            viewHolder.amount4.setText("₹ " + result.getAmount());
            viewHolder.amount4.setVisibility(View.VISIBLE);
        } else {
            viewHolder.amount4.setVisibility(View.GONE);
        }

        viewHolder.amount4.setTypeface(VikatanApplication.bold);
        viewHolder.title4.setText(result.getTitle());
        viewHolder.title4.setTypeface(VikatanApplication.bold);
        if (!result.getMagazineUrl().equals("0")) {
            viewHolder.brand_iconn4.setVisibility(View.VISIBLE);
            UrlImageViewHelper.setUrlDrawable(viewHolder.brand_iconn4, result.getMagazineUrl(), null, 1000 * 60);
        }
        // Horizontal image first, then the first media file, with gradient_large as the
        // placeholder; with neither, the last image stays.
        if(result.getForyouimage().getHorizontal().equalsIgnoreCase("")) {

            if (result.getMedia().size() > 0) {

                UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image4, result.getMedia().get(0).getFile(), R.mipmap.gradient_large, 1000 * 60);

            }
        }
        else{
            UrlImageViewHelper.setUrlDrawable(viewHolder.bg_image4, result.getForyouimage().getHorizontal(), R.mipmap.gradient_large, 1000 * 60);
        }

        // Captured at bind time; the balance check below uses this copy.
        final Integer subscribe = result.getSubscribe();
        final String article_id = result.getId();
        final String article_amount = String.valueOf(result.getAmount());
        final String wallet_str = myPreference.getWalletAmount();

        // Same debounce, connectivity check and three tap outcomes as firstLayout, applied to
        // layout4.
        viewHolder.layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preventing double, using threshold of 3000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Boolean internet = CheckNetwork.isConnected();
                if (internet) {
                    viewHolder.layout1.setClickable(false);
                    viewHolder.layout4.setClickable(false);
                    viewHolder.layoutg.setClickable(false);
                    viewHolder.layouth.setClickable(false);
                    viewHolder.layout1.setOnLongClickListener(null);
                    viewHolder.layout4.setOnLongClickListener(null);
                    viewHolder.layoutg.setOnLongClickListener(null);
                    viewHolder.layouth.setOnLongClickListener(null);
                    if (subscribe == 1) {

                        Intent details = new Intent(context, LatestSeperateArticleActivity.class);
                        details.putExtra("id", article_id);
                        details.putExtra("section", "ForYou Category");
                        context.startActivity(details);
                        myPreference.setArticleId("");

                        viewHolder.layout1.setClickable(true);
                        viewHolder.layout4.setClickable(true);
                        viewHolder.layoutg.setClickable(true);
                        viewHolder.layouth.setClickable(true);

                    } else {

                        try {
                            // A price at or below the bind-time balance subscribes. For price 20
                            // and balance "19.99" the wallet screen opens instead.
                            if (Double.parseDouble(article_amount) <= Double.parseDouble(wallet_str)) {
                                Subscribe(article_id, v, viewHolder);
                                myPreference.setArticleId("");
                            } else {
                                Intent intent = new Intent(context, WalletActivity.class);
                                v.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(article_amount);
                                viewHolder.layout1.setClickable(true);
                                viewHolder.layout4.setClickable(true);
                                viewHolder.layoutg.setClickable(true);
                                viewHolder.layouth.setClickable(true);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            viewHolder.layout1.setClickable(true);
                            viewHolder.layout4.setClickable(true);
                            viewHolder.layoutg.setClickable(true);
                            viewHolder.layouth.setClickable(true);
                        }
                    }

                }
                else {
                    bottomSnackbar(v);

                }




            }
        });
        // Long-press peek on layout4, rebuilt on every bind.
        View peekViewFirstLayout = new PeekAndPop.Builder((Activity) context)
                .peekLayout(R.layout.zoom_image_foryou)
                .longClickViews(viewHolder.layout4)
                .build()
                .getPeekView();
        ImageView peekImage = (ImageView) peekViewFirstLayout.findViewById(R.id.image_foryou);
        TextView peekText = (TextView) peekViewFirstLayout.findViewById(R.id.text_foryou_zoom);
        if (result.getPreview().size() > 0) {
            UrlImageViewHelper.setUrlDrawable(peekImage, result.getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 1000 * 60);
        } else {
            peekImage.setImageResource(R.mipmap.gradient_large);
        }

        peekText.setText(result.getShortDesc());
        peekText.setTypeface(VikatanApplication.normal);
        // Options dialog for this card; it reads and writes slot bookmark_s.
        viewHolder.txt_option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(v.getContext(), R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.foryou_dialog);
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                final ImageView bookmark_image = (ImageView) dialog.findViewById(R.id.bookmark_image);
                ImageView share_image = (ImageView) dialog.findViewById(R.id.share_image);

                final TextView bookmark_text = (TextView)dialog.findViewById(R.id.bookmark_text);

                bookmark_text.setTypeface(VikatanApplication.bold);
                TextView share_text = (TextView)dialog.findViewById(R.id.share_text);

                share_text.setTypeface(VikatanApplication.bold);

                System.out.println("bookmark_p" +bookmark[bookmark_s]);
                System.out.println("bookmark_s" +bookmark_s);

                // Slot first, server flag second, as for the first card.
                if (bookmark[bookmark_s] == null && result.getBookmark() == 1) {
                    bookmark_image.setImageResource(R.drawable.bookmark_active);
                    bookmark_text.setText("Bookmarked");
                }else if(bookmark[bookmark_s] != null){
                    if (bookmark[bookmark_s].equalsIgnoreCase("2"+result.getId())){
                        bookmark_image.setImageResource(R.drawable.bookmark_active);
                        bookmark_text.setText("Bookmarked");
                    }
                    else if (bookmark[bookmark_s].equalsIgnoreCase("3"+result.getId())){
                        bookmark_image.setImageResource(R.drawable.bookmark);
                        bookmark_text.setText("Bookmark");
                    }

                }
                else if(bookmark[bookmark_s] == null && result.getBookmark() == 0){
                    bookmark_image.setImageResource(R.drawable.bookmark);
                    bookmark_text.setText("Bookmark");
                }
                bookmark_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Boolean internet = CheckNetwork.isConnected();
                        if (internet) {
                            // The reply goes into slot bookmark_s.
                            Bookmark(bookmark_image, result.getId(), String.valueOf(bookmark_s) , bookmark_text);

                        } else {
                            bottomSnackbarDialog(dialog);

                        }

                    }
                });
                share_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes url and title_url, the same fields the first card and the left
                        // card use.
                        if (result.getForyouimage().getHorizontal().equalsIgnoreCase("")) {
                            if (result.getMedia().size() > 0) {
                                url = result.getMedia().get(0).getFile();
                            }
                        } else {
                            url = result.getForyouimage().getHorizontal();
                        }

                        if (result.getEnTitle().equalsIgnoreCase("")) {
                            title_url = "Lorravex";
                        } else {
                            title_url = result.getEnTitle();
                        }
                        Uri deepLink = null;



                        // Unlike the other cards, this link uses the raw share URL and article id
                        // without removeNull.
                        deepLink = Uri.parse(result.getShareUrl()+"?id="+article_id+"&source=article");
                        // Same long-link parameters as the other cards, except that the campaign
                        // here uses the raw article id as well.
                        Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(deepLink)
                                .setDynamicLinkDomain("share-links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())

                                .setSocialMetaTagParameters(
                                        new DynamicLink.SocialMetaTagParameters.Builder()
                                                .setTitle(title_url)
                                                .setDescription("Hi! I think you will love this article")
                                                .setImageUrl(Uri.parse(VikatanApplication.removeNull(url)))
                                                .build())
                                .setGoogleAnalyticsParameters(
                                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                                .setSource("APP")
                                                .setMedium("social")
                                                .setCampaign("share -"+article_id)

                                                .build())
                                .buildDynamicLink().getUri();

                        // Short-link request scoped to the Activity; on success it is shared with
                        // request code 111.
                        FirebaseDynamicLinks.getInstance().createDynamicLink()
                                .setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString())))
                                .buildShortDynamicLink()
                                .addOnCompleteListener((Activity)context, new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                        if (task.isSuccessful()) {
                                            // Short link created
                                            Uri shortLink = task.getResult().getShortLink();
                                            Uri flowchartLink = task.getResult().getPreviewLink();
                                            System.out.println("shortLink"+shortLink.toString());
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                            shareIntent.setType("text/plain");
                                            ((Activity)context).startActivityForResult(shareIntent,SECOND_ACTIVITY_RESULT_CODE);
                                        }

                                    }
                                });
                        // The share report applies removeNull here, unlike the link built above.
                        Boolean internet = CheckNetwork.isConnected();
                        if (internet) {
                            VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(result.getShareUrl()));
                        }

                    }
                });

                // Bottom placement, then show.
                wmlp.gravity = Gravity.BOTTOM ;
                dialog.show();
            }
        });

    }

    /**
     * Time of the last accepted card tap, in elapsedRealtime milliseconds, shared by all cards of
     * every row; it starts at 0.
     */
    private long mLastClickTime = 0;
    /**
     * Buys article articleid for the stored user and, on a "success" reply, opens it. The holder's
     * four cards are made clickable again in either callback, whatever the outcome. If the holder
     * has been recycled for another row by the time the reply arrives, that row's cards are the
     * ones re-enabled.
     */
    private void Subscribe(String articleid, View v, final ViewHolder viewHolder) {
        userid_str = myPreference.getUserId();
        token_str = myPreference.getToken();
        wallet_str1 = myPreference.getWalletAmount();
        str_deviceid = myPreference.getDeviceId();
        str_vikatan_user = myPreference.getVikatanUser();


        // The request body holds the article id and the user id; the token is passed separately to
        // the AppInterface call.
        SubscribeRequest subscribeRequest = new SubscribeRequest(articleid, userid_str);
        String api_key = "API_KEY_PLACEHOLDER";
        String content_type = "application/json";
        // Headers: the api key, the JSON content type and the device id from preferences.
        Map<String, String> map = new HashMap<>();
        map.put("api-key", api_key);
        map.put("Content-Type", content_type);

        map.put("device_id", str_deviceid);

        // A Retrofit service built from the shared client; enqueue below sends the request
        // asynchronously and reports back through the callback.
        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = appInterface.Subscribe(map, token_str, subscribeRequest);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    // body() is null for a non-2xx reply, so the next line then throws and control
                    // falls into the catch below.
                    CommonPojoForDecryption mCommonPojoForDecryption=response.body();
                    // The reply wraps an encrypted string, which is decrypted and then parsed by
                    // Gson into SubscribeArticlePojoClass.
                    subscribeArticle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(mCommonPojoForDecryption.getResponse()), SubscribeArticlePojoClass.class);
                    subscribeMetadata = subscribeArticle.getMetadata();
                    subscribeResponse = subscribeArticle.getResponse();
                    System.out.println("article_id : " + articleid);
                    System.out.println("userid_str : " + userid_str);

                    // Only the exact message "success" opens the article; any other message shows
                    // a short failure toast.
                    if (subscribeMetadata.getMessage().equals("success")) {
                        Intent details = new Intent(context, LatestSeperateArticleActivity.class);
                        details.putExtra("id", articleid);
                        details.putExtra("section", "ForYou Category");
                        context.startActivity(details);
                    } else {
                        Toast.makeText(context, "Subscribe Failure", Toast.LENGTH_SHORT).show();

                    }
                    // Made clickable again whatever the message was.
                    viewHolder.layout1.setClickable(true);
                    viewHolder.layout4.setClickable(true);
                    viewHolder.layoutg.setClickable(true);
                    viewHolder.layouth.setClickable(true);
                }
                catch(Exception e){
                    // A parse or decryption error makes the cards clickable again without showing
                    // a toast.
                    viewHolder.layout1.setClickable(true);
                    viewHolder.layout4.setClickable(true);
                    viewHolder.layoutg.setClickable(true);
                    viewHolder.layouth.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network or conversion failure shows a toast and makes the cards clickable
                // again.
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                viewHolder.layout1.setClickable(true);
                viewHolder.layout4.setClickable(true);
                viewHolder.layoutg.setClickable(true);
                viewHolder.layouth.setClickable(true);
            }
        });
    }
    /**
     * Shows a "No Internet Connection..." snackbar over the activity's content view; the view's
     * context must be an Activity.
     */
    public void bottomSnackbar(View view) {

        Snackbar snackbar = Snackbar
                .make((((Activity) view.getContext()).findViewById(android.R.id.content)), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        // Replaces the LENGTH_LONG duration with 3000 ms.
        snackbar.setDuration(3000);
        // Finds the snackbar's own text view through the design library id and colors the message
        // white.
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();


    }
    /**
     * Same snackbar, but attached to the dialog's content view, so it is drawn in the dialog's
     * window.
     */
    public void bottomSnackbarDialog(Dialog dialog) {

        // The dialog must already be showing with its content set, since the snackbar's anchor is
        // looked up inside it.
        Snackbar snackbar = Snackbar.make(dialog.findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(dialog.getContext().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();


    }
    /**
     * Sends a bookmark request for articleId. On a "success" reply it sets the icon and label from
     * the returned status and records the result in slot book1. A reply that fails to parse or
     * carries another message leaves the dialog and the slot unchanged; a network failure shows a
     * toast.
     */
    private void Bookmark(final ImageView BookmarkImg, final String articleId, final String book1, final TextView first_bookmark_textview) {

        String userId = myPreference.getUserId();
        BookmarkRequest bookmarkRequest = new BookmarkRequest(articleId, userId);
        String token = myPreference.getToken();
        String api_key = "API_KEY_PLACEHOLDER";
        String content_type = "application/json";
        Map<String, String> map = new HashMap<>();
        map.put("api-key", api_key);
        map.put("Content-Type", content_type);

        map.put("device_id", myPreference.getDeviceId());

        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = appInterface.Bookmark(map, token, bookmarkRequest);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response != null) {
                    try {
                        CommonPojoForDecryption mCommonPojoForDecryption=response.body();
                        bookmarkPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(mCommonPojoForDecryption.getResponse()), BookmarkPojoClass.class);
                    }
                    catch (Exception e){
                        // A missing body or failed decryption returns quietly, so the dialog keeps
                        // its current icon.
                        return;
                    }
                    // Read only after a successful parse; both parts come from the decrypted
                    // reply.
                    bookmarkMetadata = bookmarkPojoClass.getMetadata();
                    bookmarkResponse = bookmarkPojoClass.getResponse();
                    if (bookmarkMetadata.getMessage().equals("success")) {
                        // Status "1" means the article is now bookmarked; any other status is
                        // treated as not bookmarked. The server's status, not the tap, decides
                        // what is shown.
                        if (bookmarkResponse.getStatus().equalsIgnoreCase("1")) {
                            BookmarkImg.setImageResource(R.drawable.bookmark_active);

                            // Records "2" plus the id in the row's slot, e.g. "217" for id 17.
                            // book1 must parse to a number from 0 to 9999, or this line throws.
                            bookmark[Integer.parseInt(book1)] = "2"+articleId;
                            first_bookmark_textview.setText("Bookmarked");
                        }
                        else {
                            BookmarkImg.setImageResource(R.drawable.bookmark);
                            // Records "3" plus the id, e.g. "317", so later dialogs for this row
                            // show it as not bookmarked even if the row data still says
                            // bookmarked.
                            bookmark[Integer.parseInt(book1)] = "3"+articleId;
                            first_bookmark_textview.setText("Bookmark");
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network failure only shows a toast; the icon, label and slot stay as they
                // were.
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
            }
        });


    }

}
