/*
 * Feeds a RecyclerView with one row per category, and each row shows up to four article cards
 * built from that category's result list. onBindViewHolder uses the result count to pick which
 * card binders run. Each binder fills its card and wires three actions: a tap that opens the
 * article or buys it, a long-press preview, and an options dialog. Buying either charges the
 * wallet through Subscribe or sends the user to the wallet screen. The dialog's bookmark button
 * calls Bookmark, whose reply writes the per-slot bookmark array that later dialogs read, and its
 * share button shortens a dynamic link and hands it to a share intent. All card taps in the
 * adapter share one debounce timestamp, and each accepted tap locks the row's four tappable cards
 * until its path finishes.
 */
package com.lorravex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lorravex.retrofitPojos.foryou_pojos.ForYouResponseData;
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
import com.google.gson.Gson;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each adapter position is one whole category row with a fixed four-card layout. The cards are
 * views inside that row, not separate items, so one position covers up to four articles.
 */
public class ForYouAdapter extends RecyclerView.Adapter<ForYouAdapter.ViewHolder> {
    /**
     * Holds one entry per row. The constructor replaces this empty list with the caller's list
     * reference, so getItemCount and every bind read whatever that list holds at that moment.
     */
    List<ForYouResponseData> forYouResponseData = new ArrayList<>();
    private Context context;
    /**
     * Subscribe reloads these from preferences at the start of every call. token_str and
     * str_deviceid go into that request, and userid_str goes into its body and is logged by its
     * callback.
     */
    private String userid_str, str_deviceid, token_str, wallet_str1, str_vikatan_user;
    private String strConBamini2, strConBamini3;
    /**
     * Holds the parsed result of the latest subscribe reply. Each callback overwrites it, so it
     * describes only the most recent reply.
     */
    private SubscribeArticlePojoClass m_subscribe_article;
    /**
     * Holds the parsed result of the latest bookmark reply, overwritten by each Bookmark callback
     * and read only inside that callback.
     */
    private BookmarkPojoClass m_bookmark_article;

    /**
     * Metadata of the latest subscribe and bookmark replies. Only getMessage is read, and only to
     * test for the exact text "success".
     */
    private Metadata m_subscribe_metaData, m_bookmark_metaData;
    private SubscribeResponseClass m_subscribe_response;
    private BookmarkResponseClass m_bookmarkArticleResponse;
    /**
     * Request code for the share chooser that each options dialog starts. The result is delivered
     * to the hosting Activity, not to this adapter.
     */
    private final int SECOND_ACTIVITY_RESULT_CODE = 111;

    /**
     * Preference store for the wallet balance, user id, token and device id that taps and requests
     * read. A tap that cannot be paid also leaves the article id and price here before the wallet
     * screen opens.
     */
    private Sharedpreference myPreference;
    /**
     * Image URL for the link preview of the latest share. Share handlers overwrite it before
     * building the link. When an article has neither a horizontal image nor media, it keeps the
     * value an earlier share left, and it is null if no share has set it yet.
     */
    String url;
    Integer first_bookmark = 0;
    /**
     * Per-slot bookmark state written by Bookmark: "2" plus the article id after the server
     * reports the article bookmarked, "3" plus the id after it reports it removed, and null if
     * nothing was toggled since the adapter was made. The dialogs trust this over the server's
     * getBookmark flag. A slot is position * 4 + card index, so 1000 entries cover positions 0 to
     * 249: the last card at position 249 uses 249 * 4 + 3 = 999.
     */
    final String bookmark[] = new String[1000];
    /**
     * Time of the last accepted card tap, taken from SystemClock.elapsedRealtime so wall-clock
     * changes do not affect it. It is one field for the whole adapter, so a tap on any card in any
     * row blocks taps on every card for the next 3000 ms.
     */
    private long mLastClickTime = 0;
    /**
     * Per-slot tap marker, using the same slot numbering as bookmark. Every binder writes "0" to
     * its slot. The tap handlers of the second, third and fourth binders write "1".
     */
    private String clickable[] = new String[1000];
    /**
     * Preview title for the latest share: the article's English title, or "Newsreader" when that
     * title is empty.
     */
    String title_url = "";

    /**
     * The context must be an Activity. The peek builders, the share callbacks and
     * startActivityForResult all cast it, and every binder reaches a peek builder, so a
     * non-Activity context throws ClassCastException on the first bind that has any result.
     */
    public ForYouAdapter(List<ForYouResponseData> forYouResponseData, Context context) {
        this.forYouResponseData = forYouResponseData;
        this.context = context;
        myPreference = new Sharedpreference(context);
    }

    public void add(int position, String item) {
        this.notifyItemInserted(position);
    }

    public void remove(int position) {
        this.notifyItemRemoved(position);
    }

    /**
     * Every row inflates the same foryou_item layout. Passing the parent supplies layout params,
     * while false leaves attaching the view to the RecyclerView.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foryou_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Uses the adapter position itself as the item id, so an id says nothing about which category
     * or article the row holds.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Returns a distinct view type for each position, so the RecyclerView reuses a recycled holder
     * only for the position it was made for. Visibility changes and listeners left on a holder by
     * an earlier bind therefore come from a bind of that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Each result list of one to four articles fills a fixed set of cards in the row. Every card
     * gets position * 4 plus its result index as its slot in the bookmark and clickable arrays, so
     * a card keeps the same slot across rebinds. A slot must stay below 1000 or the array write
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The label gets a "#" prefix. It is set even when the result count matches none of the
        // cases below.
        holder.categoryName.setText("#" + forYouResponseData.get(position).getCategoryName());
        // The result count picks the cards: 1 uses the first card; 2 the first and fourth; 3 the
        // first, second and third; 4 all four. For example, position 2 with three results gives
        // slots 8, 9 and 10 for results 0, 1 and 2. A count of 0, or above 4, binds no card at
        // all.
        if (forYouResponseData.get(position).getResult().size() == 1) {
            firstLayout(holder, forYouResponseData.get(position), 0, position * 4);
        }
        if (forYouResponseData.get(position).getResult().size() == 2) {
            firstLayout(holder, forYouResponseData.get(position), 0, position * 4);
            fourthLayout(holder, forYouResponseData.get(position), 1, position * 4 + 1);
        }
        if (forYouResponseData.get(position).getResult().size() == 3) {
            firstLayout(holder, forYouResponseData.get(position), 0, position * 4);
            secondLayout(holder, forYouResponseData.get(position), 1, position * 4 + 1);
            thirdLayout(holder, forYouResponseData.get(position), 2, position * 4 + 2);
        }
        if (forYouResponseData.get(position).getResult().size() == 4) {
            firstLayout(holder, forYouResponseData.get(position), 0, position * 4);
            secondLayout(holder, forYouResponseData.get(position), 1, position * 4 + 1);
            thirdLayout(holder, forYouResponseData.get(position), 2, position * 4 + 2);
            fourthLayout(holder, forYouResponseData.get(position), 3, position * 4 + 3);

        }

        // A new listener replaces the old one on every bind and captures this bind's position, so
        // a tap reads that position's entry from the current list.
        holder.categoryName.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(final View v) {
                // Connectivity is checked when the label is tapped, not when it is bound. The same
                // label can open the category or show the snackbar, depending on the network at
                // tap time.
                if (CheckNetwork.isConnected()) {
                    // This reads the first result, so a row with no articles does nothing. The
                    // first category id is sent to the category screen.
                    if (!forYouResponseData.get(position).getResult().isEmpty() && forYouResponseData.get(position).getResult().get(0).getCategory() != null) {

                        Intent intent = new Intent(context, ForYouCategoryActivity.class);
                        // Only the id of the first category is sent, so that category list must
                        // hold at least one entry.
                        intent.putExtra("category_id", forYouResponseData.get(position).getResult().get(0).getCategory().get(0).getId());
                        v.getContext().startActivity(intent);
                    }
                } else {
                    bottomSnackbar(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the list size. Articles inside a row are not counted here; they are limited
        // to four by the binders.
        return forYouResponseData.size();
    }

    /**
     * Binds the card backed by layout1 for the given result index, using slot bookmark_s in the
     * bookmark and clickable arrays. It wires the card's tap, long-press preview and options
     * dialog. This is a wide card: it prefers the horizontal image, falls back to the first media
     * file, and uses the gradient_large placeholder.
     */
    private void firstLayout(ViewHolder holder, ForYouResponseData forYouResponseData, final int index, final int bookmark_s) {
        // The brand icon starts hidden and is shown again only when the article has a magazine
        // logo. The card itself is made visible because a bind reaches here only when the row has
        // at least one result.
        holder.brand_iconn1.setVisibility(View.GONE);
        holder.layout1.setVisibility(View.VISIBLE);
        // A getSubscribe value of 0 marks an article not yet bought, and its price shows after a
        // rupee sign: an amount of 10 reads "₹ 10". Any other value hides the price label.
        if (forYouResponseData.getResult().get(index).getSubscribe() == 0) {
            holder.amount1.setText("\u20B9 " + forYouResponseData.getResult().get(index).getAmount());
        } else {
            holder.amount1.setVisibility(View.GONE);
            holder.amount1.bringToFront();
            holder.amount1.setZ(1000f);
        }
        holder.title1.setText(forYouResponseData.getResult().get(index).getTitle());
        // A magazine URL of "0" means no brand logo. Any other value is loaded as the logo with no
        // placeholder image.
        if (!forYouResponseData.getResult().get(index).getMagazineUrl().equals("0")) {
            holder.brand_iconn1.setVisibility(View.VISIBLE);
            // The last argument, 60 * 1000l, is 60,000 ms: how long the helper may reuse its
            // cached copy of the image before fetching it again.
            UrlImageViewHelper.setUrlDrawable(holder.brand_iconn1, forYouResponseData.getResult().get(index).getMagazineUrl(), null, 60 * 1000l);

            System.out.println("Brand logo :" + forYouResponseData.getResult().get(index).getMagazineUrl());
        }
        // An empty horizontal image falls back to the first media file. With no media either, the
        // background view is not touched.
        if (forYouResponseData.getResult().get(index).getForyouimage().getHorizontal().equalsIgnoreCase("")) {

            if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(holder.bg_image1, forYouResponseData.getResult().get(index).getMedia().get(0).getFile(), R.mipmap.gradient_large, 60 * 1000l);

            }
        } else {
            UrlImageViewHelper.setUrlDrawable(holder.bg_image1, forYouResponseData.getResult().get(index).getForyouimage().getHorizontal(), R.mipmap.gradient_large, 60 * 1000l);
            System.out.println("Foryouimg : " + forYouResponseData.getResult().get(index).getForyouimage().getHorizontal());
        }
        // Values the tap handler needs are captured here, once per bind, so a later change to the
        // result object does not reach the handler until the next bind.
        final Integer subscribe = forYouResponseData.getResult().get(index).getSubscribe();
        final String article_id = forYouResponseData.getResult().get(index).getId();
        final String article_amount = String.valueOf(forYouResponseData.getResult().get(index).getAmount());
        // The wallet balance is read at bind time. A tap therefore compares the price with the
        // balance as of the last bind of this row, not with the current stored balance.
        String wallet_str = myPreference.getWalletAmount();
        // Resets this card's slot. The check further down reads it before any tap can change it.
        clickable[bookmark_s] = "0";

        holder.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Debounce shared by all cards. With mLastClickTime at 10,000 ms, a tap at 12,500
                // ms (2,500 ms later) is dropped without moving the mark. A tap at 13,100 ms
                // passes and becomes the new mark.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Offline, nothing is locked and only the snackbar appears. The lock below happens
                // only after the network check passes.
                if (CheckNetwork.isConnected()) {
                    // All four tappable cards of the row are locked, and their long-click
                    // listeners cleared, before any path runs, so a second card cannot start
                    // another purchase or navigation. Every path below makes the cards clickable
                    // again. The long-click listeners are not set back here.
                    holder.layout1.setClickable(false);
                    holder.layout4.setClickable(false);
                    holder.layoutg.setClickable(false);
                    holder.layouth.setClickable(false);
                    holder.layout1.setOnLongClickListener(null);
                    holder.layout4.setOnLongClickListener(null);
                    holder.layoutg.setOnLongClickListener(null);
                    holder.layouth.setOnLongClickListener(null);
                    // Already bought: open the article with its id and section "ForYou", clear any
                    // pending wallet article, and unlock the cards right away.
                    if (subscribe == 1) {
                        Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "ForYou");
                        context.startActivity(intent);
                        myPreference.setArticleId("");
                        holder.layout1.setClickable(true);
                        holder.layout4.setClickable(true);
                        holder.layoutg.setClickable(true);
                        holder.layouth.setClickable(true);
                    } else {
                        try {
                            // Not bought: price and balance are both parsed as doubles. A price of
                            // 5 with a wallet of "12.50" goes to Subscribe, which unlocks the
                            // cards in its callback. A price of 20 goes to the wallet screen. A
                            // price equal to the balance still subscribes.
                            if (Double.parseDouble(article_amount) <= Double.parseDouble(wallet_str)) {
                                //subribe
                                Subscribe(article_id, v, holder);
                                // This clear runs as soon as the subscribe request is queued,
                                // before the server has answered it.
                                myPreference.setArticleId("");
                            } else {
                                //wallet
                                Intent intent = new Intent(context, WalletActivity.class);
                                v.getContext().startActivity(intent);
                                // The article id and price are stored in preferences, so the
                                // pending purchase is still recorded after the wallet screen
                                // replaces this one.
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(article_amount);
                                holder.layout1.setClickable(true);
                                holder.layout4.setClickable(true);
                                holder.layoutg.setClickable(true);
                                holder.layouth.setClickable(true);
                            }
                        } catch (NumberFormatException nfe) {
                            // A price or balance that is not a number skips both actions and only
                            // unlocks the cards.
                            nfe.printStackTrace();
                            holder.layout1.setClickable(true);
                            holder.layout4.setClickable(true);
                            holder.layoutg.setClickable(true);
                            holder.layouth.setClickable(true);
                        }
                    }
                } else {
                    bottomSnackbar(v);
                }
            }
        });


        // The slot was set to "0" above, and taps change it only later, so this branch runs on
        // every bind and sets up the preview and the options button again.
        String clickable1 = clickable[bookmark_s];
        if (clickable1.equalsIgnoreCase("0")) {
            // Builds a new peek-and-pop preview for this card on every bind. Long-pressing layout1
            // shows zoom_image_foryou, and the card keeps its parent from taking touch events
            // during the peek. The Activity cast is one reason the context must be an Activity.
            final View peekView = new PeekAndPop.Builder((Activity) context)
                    .peekLayout(R.layout.zoom_image_foryou)
                    .longClickViews(holder.layout1)
                    .parentViewGroupToDisallowTouchEvents(holder.layout1)
                    .build()
                    .getPeekView();

            final ImageView peekImage = (ImageView) peekView.findViewById(R.id.image_foryou);

            TextView peekText = (TextView) peekView.findViewById(R.id.text_foryou_zoom);

            // The preview loads the first preview file with every "-small" replaced by "-large",
            // so a file ending "cover-small.jpg" loads "cover-large.jpg". With no preview files,
            // the gradient placeholder is shown.
            if (forYouResponseData.getResult().get(index).getPreview().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(peekImage, forYouResponseData.getResult().get(index).getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 60 * 1000l);
                System.out.println("Zoome image " + forYouResponseData.getResult().get(index).getPreview().get(0).getFile());
            } else {
                peekImage.setImageResource(R.mipmap.gradient_large);
            }
            // The short description fills the preview text in the normal app font, independent of
            // which image was chosen.
            peekText.setText(forYouResponseData.getResult().get(index).getShortDesc());
            peekText.setTypeface(VikatanApplication.normal);

            // Each tap on the options button opens a new bottom dialog with bookmark and share
            // actions for this card's article. Nothing is kept from an earlier dialog except the
            // bookmark slot.
            holder.txt_option1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Dialog dialog1 = new Dialog(v.getContext(), R.style.MyDialog);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.foryou_dialog);
                    // The window attributes are read now and their gravity is set just before
                    // show(), which places the dialog at the bottom of the screen.
                    WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                    final ImageView bookmark_image = (ImageView) dialog1.findViewById(R.id.bookmark_image);
                    final ImageView shareImage = (ImageView) dialog1.findViewById(R.id.share_image);
                    final TextView bookmark_text = (TextView) dialog1.findViewById(R.id.bookmark_text);
                    bookmark_text.setTypeface(VikatanApplication.bold);
                    TextView share_text = (TextView) dialog1.findViewById(R.id.share_text);
                    share_text.setTypeface(VikatanApplication.bold);
                    System.out.println("bookmark_p" + bookmark[bookmark_s]);
                    System.out.println("bookmark_s" + bookmark_s);

                    // Picks the icon and label. With no local state, the server flag decides: 1
                    // shows Bookmarked, 0 shows Bookmark. A local "2"+id shows Bookmarked and
                    // "3"+id shows Bookmark. For example: flag 0, the user bookmarks, the server
                    // replies status 1, the slot becomes "2" plus the id, and the next dialog
                    // shows Bookmarked even though the flag is still 0. A slot value with another
                    // id, or a flag other than 0 or 1, leaves the layout's own icon and text.
                    if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 1) {
                        bookmark_image.setImageResource(R.drawable.bookmark_active);
                        bookmark_text.setText("Bookmarked");

                    } else {
                        if (bookmark[bookmark_s] != null) {
                            if (bookmark[bookmark_s].equalsIgnoreCase("2" + forYouResponseData.getResult().get(index).getId())) {
                                bookmark_image.setImageResource(R.drawable.bookmark_active);
                                bookmark_text.setText("Bookmarked");
                            } else if (bookmark[bookmark_s].equalsIgnoreCase("3" + forYouResponseData.getResult().get(index).getId())) {
                                bookmark_image.setImageResource(R.drawable.bookmark);
                                bookmark_text.setText("Bookmark");
                            }
                        } else if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 0) {
                            bookmark_image.setImageResource(R.drawable.bookmark);
                            bookmark_text.setText("Bookmark");
                        }
                    }

                    // Bookmark receives the slot as text and updates this dialog's icon and label
                    // when the server answers. Offline, the snackbar is anchored inside the dialog
                    // so it shows in the dialog's window.
                    bookmark_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckNetwork.isConnected()) {
                                Bookmark(bookmark_image, forYouResponseData.getResult().get(index).getId(), String.valueOf(bookmark_s), bookmark_text);
                            } else {
                                bottomSnackbarDialog(dialog1);
                            }

                        }
                    });

                    shareImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Preview image for the shared link: the horizontal image, else the
                            // first media file, else whatever url already held.
                            if (forYouResponseData.getResult().get(index).getForyouimage().getHorizontal().equalsIgnoreCase("")) {

                                if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                                    url = forYouResponseData.getResult().get(index).getMedia().get(0).getFile();
                                }
                            } else {
                                url = forYouResponseData.getResult().get(index).getForyouimage().getHorizontal();
                            }
                            // An empty English title falls back to a fixed preview title.
                            if (forYouResponseData.getResult().get(index).getEnTitle().equalsIgnoreCase("")) {
                                title_url = "Newsreader";
                            } else {
                                title_url = forYouResponseData.getResult().get(index).getEnTitle();
                            }
                            // Builds the long dynamic link: the share URL, then "?id=", the
                            // article id and "&source=article". For article id 42 the query reads
                            // "?id=42&source=article" and the campaign is "share -42". removeNull
                            // is applied to the share URL, the id and url before they are joined.
                            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()) + "?id=" + VikatanApplication.removeNull(article_id)
                                    + "&source=article")).setDynamicLinkDomain("links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(title_url).setDescription("Hi! I think you will love this article").setImageUrl(Uri.parse(VikatanApplication.removeNull(url))).build()).setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder().setSource("APP").setMedium("social").setCampaign("share -" + VikatanApplication.removeNull(article_id)).build()).buildDynamicLink().getUri();

                            // The long link is decoded and sent to be shortened. The listener is
                            // bound to the Activity, so it is removed when that Activity stops.
                            // Only a successful result leads to sharing; a failed one ends with no
                            // message.
                            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString()))).buildShortDynamicLink().addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                                @Override
                                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                    if (task.isSuccessful()) {
                                        // Short link created
                                        Uri shortLink = task.getResult().getShortLink();
                                        task.getResult().getPreviewLink();
                                        System.out.println("shortLink" + shortLink.toString());
                                        // The short link goes out as plain text through
                                        // ACTION_SEND, started for a result with
                                        // SECOND_ACTIVITY_RESULT_CODE.
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                        shareIntent.setType("text/plain");
                                        ((Activity) context).startActivityForResult(shareIntent, SECOND_ACTIVITY_RESULT_CODE);
                                    }
                                }
                            });

                            // The share is recorded right after the shortening request is queued,
                            // whether or not a short link is ever produced.
                            if (CheckNetwork.isConnected()) {
                                VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()));
                            }
                        }
                    });

                    wmlp.gravity = Gravity.BOTTOM;
                    dialog1.show();


                }
            });
        }
    }


    /**
     * Binds the tall card tapped through layoutg, with the same tap, preview and dialog flow as
     * firstLayout. It differs in four ways: it uses the vertical image with the gradient_small
     * placeholder, makes layout2 visible, draws the price label above the image, and marks its
     * slot "1" once a tap gets past the debounce and network check.
     */
    private void secondLayout(ViewHolder holder, ForYouResponseData forYouResponseData, final int index, final int bookmark_s) {
        holder.brand_iconn2.setVisibility(View.GONE);
        holder.layout2.setVisibility(View.VISIBLE);
        if (forYouResponseData.getResult().get(index).getSubscribe() == 0) {
            holder.amount2.setText("\u20B9 " + forYouResponseData.getResult().get(index).getAmount());
            // bringToFront and a Z of 1000 draw the price above the background image when the
            // price is shown.
            holder.amount2.bringToFront();
            holder.amount2.setZ(1000f);

        } else {
            holder.amount2.setVisibility(View.GONE);
        }
        holder.title2.setText(forYouResponseData.getResult().get(index).getTitle());
        if (!forYouResponseData.getResult().get(index).getMagazineUrl().equals("0")) {
            holder.brand_iconn2.setVisibility(View.VISIBLE);
            UrlImageViewHelper.setUrlDrawable(holder.brand_iconn2, forYouResponseData.getResult().get(index).getMagazineUrl(), null, 60 * 1000l);
        }
        // Tall cards prefer the vertical image. An empty one falls back to the first media file,
        // and with no media the background is left as it was.
        if (forYouResponseData.getResult().get(index).getForyouimage().getVertical().equalsIgnoreCase("")) {
            if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(holder.bg_image2, forYouResponseData.getResult().get(index).getMedia().get(0).getFile(), R.mipmap.gradient_small, 60 * 1000l);
            }
        } else {
            UrlImageViewHelper.setUrlDrawable(holder.bg_image2, forYouResponseData.getResult().get(index).getForyouimage().getVertical(), R.mipmap.gradient_small, 60 * 1000l);
        }

        final Integer subscribe = forYouResponseData.getResult().get(index).getSubscribe();
        final String article_id = forYouResponseData.getResult().get(index).getId();
        final String article_amount = String.valueOf(forYouResponseData.getResult().get(index).getAmount());
        String wallet_str = myPreference.getWalletAmount();
        // Resets the slot before the check below, as firstLayout does.
        clickable[bookmark_s] = "0";

        holder.layoutg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (CheckNetwork.isConnected()) {
                    // Marks the slot as tapped. The next bind writes "0" again before reading it,
                    // so this value never changes which listeners a bind sets.
                    clickable[bookmark_s] = "1";
                    holder.layout1.setClickable(false);
                    holder.layout4.setClickable(false);
                    holder.layoutg.setClickable(false);
                    holder.layouth.setClickable(false);
                    holder.layout1.setOnLongClickListener(null);
                    holder.layout4.setOnLongClickListener(null);
                    holder.layoutg.setOnLongClickListener(null);
                    holder.layouth.setOnLongClickListener(null);
                    if (subscribe == 1) {
                        Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "ForYou");
                        context.startActivity(intent);
                        myPreference.setArticleId("");
                        holder.layout1.setClickable(true);
                        holder.layout4.setClickable(true);
                        holder.layoutg.setClickable(true);
                        holder.layouth.setClickable(true);
                    } else {
                        try {
                            if (Double.parseDouble(article_amount) <= Double.parseDouble(wallet_str)) {
                                //subribe
                                Subscribe(article_id, v, holder);
                                myPreference.setArticleId("");
                            } else {
                                //wallet
                                Intent intent = new Intent(context, WalletActivity.class);
                                v.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(article_amount);
                                holder.layout1.setClickable(true);
                                holder.layout4.setClickable(true);
                                holder.layoutg.setClickable(true);
                                holder.layouth.setClickable(true);
                            }
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            holder.layout1.setClickable(true);
                            holder.layout4.setClickable(true);
                            holder.layoutg.setClickable(true);
                            holder.layouth.setClickable(true);
                        }
                    }
                } else {
                    bottomSnackbar(v);
                }
            }
        });
        System.out.println("clickable" + clickable[bookmark_s]);
        // The slot holds the "0" written above, so this branch runs on every bind, just as in
        // firstLayout.
        if (clickable[bookmark_s] == "0") {
            final View peekView = new PeekAndPop.Builder((Activity) context)
                    .peekLayout(R.layout.zoom_image_foryou)
                    .longClickViews(holder.layoutg)
                    .parentViewGroupToDisallowTouchEvents(holder.layoutg)
                    .build()
                    .getPeekView();

            final ImageView peekImage = (ImageView) peekView.findViewById(R.id.image_foryou);

            TextView peekText = (TextView) peekView.findViewById(R.id.text_foryou_zoom);
            if (forYouResponseData.getResult().get(index).getPreview().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(peekImage, forYouResponseData.getResult().get(index).getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 60 * 1000l);
                System.out.println("Zoome image " + forYouResponseData.getResult().get(index).getPreview().get(0).getFile());
            } else {
                peekImage.setImageResource(R.mipmap.gradient_large);
            }
            peekText.setText(forYouResponseData.getResult().get(index).getShortDesc());
            peekText.setTypeface(VikatanApplication.normal);

            // Opens the same bottom dialog as firstLayout, bound to this card's article and slot.
            holder.txt_option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Dialog dialog1 = new Dialog(v.getContext(), R.style.MyDialog);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.foryou_dialog);
                    WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                    final ImageView bookmark_image = (ImageView) dialog1.findViewById(R.id.bookmark_image);
                    final ImageView shareImage = (ImageView) dialog1.findViewById(R.id.share_image);
                    final TextView bookmark_text = (TextView) dialog1.findViewById(R.id.bookmark_text);
                    bookmark_text.setTypeface(VikatanApplication.bold);
                    TextView share_text = (TextView) dialog1.findViewById(R.id.share_text);
                    share_text.setTypeface(VikatanApplication.bold);
                    System.out.println("bookmark_p" + bookmark[bookmark_s]);
                    System.out.println("bookmark_s" + bookmark_s);

                    // Uses the same rule as firstLayout's dialog: local slot state first, then the
                    // server flag.
                    if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 1) {
                        bookmark_image.setImageResource(R.drawable.bookmark_active);
                        bookmark_text.setText("Bookmarked");

                    } else {
                        if (bookmark[bookmark_s] != null) {
                            if (bookmark[bookmark_s].equalsIgnoreCase("2" + forYouResponseData.getResult().get(index).getId()) || bookmark[bookmark_s] == ("2" + forYouResponseData.getResult().get(index).getId())) {
                                bookmark_image.setImageResource(R.drawable.bookmark_active);
                                bookmark_text.setText("Bookmarked");
                            } else if (bookmark[bookmark_s].equalsIgnoreCase("3" + forYouResponseData.getResult().get(index).getId()) || bookmark[bookmark_s] == ("3" + forYouResponseData.getResult().get(index).getId())) {
                                bookmark_image.setImageResource(R.drawable.bookmark);
                                bookmark_text.setText("Bookmark");
                            }
                        } else if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 0) {
                            bookmark_image.setImageResource(R.drawable.bookmark);
                            bookmark_text.setText("Bookmark");
                        }
                    }
                    bookmark_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckNetwork.isConnected()) {
                                Bookmark(bookmark_image, forYouResponseData.getResult().get(index).getId(), String.valueOf(bookmark_s), bookmark_text);
                            } else {
                                bottomSnackbarDialog(dialog1);
                            }

                        }
                    });
                    // The share preview uses the horizontal image even for this tall card, falling
                    // back to media as firstLayout does.
                    shareImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (forYouResponseData.getResult().get(index).getForyouimage().getHorizontal().equalsIgnoreCase("")) {
                                if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                                    url = forYouResponseData.getResult().get(index).getMedia().get(0).getFile();
                                }
                            } else {
                                url = forYouResponseData.getResult().get(index).getForyouimage().getHorizontal();
                            }
                            if (forYouResponseData.getResult().get(index).getEnTitle().equalsIgnoreCase("")) {
                                title_url = "Newsreader";
                            } else {
                                title_url = forYouResponseData.getResult().get(index).getEnTitle();
                            }
                            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()) + "?id=" + VikatanApplication.removeNull(article_id)
                                    + "&source=article")).setDynamicLinkDomain("links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(title_url).setDescription("Hi! I think you will love this article").setImageUrl(Uri.parse(VikatanApplication.removeNull(url))).build()).setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder().setSource("APP").setMedium("social").setCampaign("share -" + VikatanApplication.removeNull(article_id)).build()).buildDynamicLink().getUri();

                            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString()))).buildShortDynamicLink().addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                                @Override
                                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                    if (task.isSuccessful()) {
                                        // Short link created
                                        Uri shortLink = task.getResult().getShortLink();
                                        task.getResult().getPreviewLink();
                                        System.out.println("shortLink" + shortLink.toString());
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                        shareIntent.setType("text/plain");
                                        ((Activity) context).startActivityForResult(shareIntent, SECOND_ACTIVITY_RESULT_CODE);
                                    }
                                }
                            });


                            if (CheckNetwork.isConnected()) {
                                VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()));
                            }
                        }
                    });
                    wmlp.gravity = Gravity.BOTTOM;
                    dialog1.show();

                }
            });
        }
    }

    /**
     * Binds the second tall card, tapped through layouth, with the same flow and vertical image as
     * secondLayout. Unlike the other binders, it changes no container's visibility, so the card's
     * container shows or hides as the layout file or an earlier bind of this position left it.
     */
    private void thirdLayout(ViewHolder holder, ForYouResponseData forYouResponseData, final int index, final int bookmark_s) {
        holder.brand_iconn3.setVisibility(View.GONE);
        if (forYouResponseData.getResult().get(index).getSubscribe() == 0) {
            holder.amount3.setText("\u20B9 " + forYouResponseData.getResult().get(index).getAmount());
            holder.amount3.bringToFront();
            holder.amount3.setZ(1000f);
        } else {
            holder.amount3.setVisibility(View.GONE);
        }
        holder.title3.setText(forYouResponseData.getResult().get(index).getTitle());
        // As in the other binders, "0" means no logo, and a real URL loads with no placeholder.
        if (!forYouResponseData.getResult().get(index).getMagazineUrl().equals("0")) {
            holder.brand_iconn3.setVisibility(View.VISIBLE);
            UrlImageViewHelper.setUrlDrawable(holder.brand_iconn3, forYouResponseData.getResult().get(index).getMagazineUrl(), null, 60 * 1000l);
        }
        if (forYouResponseData.getResult().get(index).getForyouimage().getVertical().equalsIgnoreCase("")) {
            if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(holder.bg_image3, forYouResponseData.getResult().get(index).getMedia().get(0).getFile(), R.mipmap.gradient_small, 60 * 1000l);
            }
        } else {
            UrlImageViewHelper.setUrlDrawable(holder.bg_image3, forYouResponseData.getResult().get(index).getForyouimage().getVertical(), R.mipmap.gradient_small, 60 * 1000l);
        }

        // Captures the values for the tap handler at bind time, including the wallet balance, as
        // firstLayout does.
        final Integer subscribe = forYouResponseData.getResult().get(index).getSubscribe();
        final String article_id = forYouResponseData.getResult().get(index).getId();
        final String article_amount = String.valueOf(forYouResponseData.getResult().get(index).getAmount());
        String wallet_str = myPreference.getWalletAmount();
        System.out.println("Layout3" + article_id);
        // Resets this card's slot, which the check below reads before any tap can change it.
        clickable[bookmark_s] = "0";

        holder.layouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (CheckNetwork.isConnected()) {
                    // Marks the slot as tapped. The next bind overwrites it with "0" before
                    // reading it.
                    clickable[bookmark_s] = "1";
                    holder.layout1.setClickable(false);
                    holder.layout4.setClickable(false);
                    holder.layoutg.setClickable(false);
                    holder.layouth.setClickable(false);
                    holder.layout1.setOnLongClickListener(null);
                    holder.layout4.setOnLongClickListener(null);
                    holder.layoutg.setOnLongClickListener(null);
                    holder.layouth.setOnLongClickListener(null);
                    if (subscribe == 1) {
                        Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "ForYou");
                        context.startActivity(intent);
                        myPreference.setArticleId("");
                        holder.layout1.setClickable(true);
                        holder.layout4.setClickable(true);
                        holder.layoutg.setClickable(true);
                        holder.layouth.setClickable(true);
                    } else {
                        try {
                            if (Double.parseDouble(article_amount) <= Double.parseDouble(wallet_str)) {
                                //subribe
                                Subscribe(article_id, v, holder);
                                myPreference.setArticleId("");

                            } else {
                                //wallet
                                Intent intent = new Intent(context, WalletActivity.class);
                                v.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(article_amount);
                                holder.layout1.setClickable(true);
                                holder.layout4.setClickable(true);
                                holder.layoutg.setClickable(true);
                                holder.layouth.setClickable(true);
                            }
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            holder.layout1.setClickable(true);
                            holder.layout4.setClickable(true);
                            holder.layoutg.setClickable(true);
                            holder.layouth.setClickable(true);
                        }
                    }
                } else {
                    bottomSnackbar(v);
                }
            }
        });
        // Holds on every bind for the same reason as in firstLayout, so the preview and the
        // options button are always set up.
        if (clickable[bookmark_s] == "0") {
            final View peekView = new PeekAndPop.Builder((Activity) context)
                    .peekLayout(R.layout.zoom_image_foryou)
                    .longClickViews(holder.layouth)
                    .parentViewGroupToDisallowTouchEvents(holder.layouth)
                    .build()
                    .getPeekView();

            final ImageView peekImage = (ImageView) peekView.findViewById(R.id.image_foryou);

            TextView peekText = (TextView) peekView.findViewById(R.id.text_foryou_zoom);
            if (forYouResponseData.getResult().get(index).getPreview().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(peekImage, forYouResponseData.getResult().get(index).getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 60 * 1000l);
                System.out.println("Zoome image " + forYouResponseData.getResult().get(index).getPreview().get(0).getFile());
            } else {
                peekImage.setImageResource(R.mipmap.gradient_large);
            }
            peekText.setText(forYouResponseData.getResult().get(index).getShortDesc());
            peekText.setTypeface(VikatanApplication.normal);
            // Opens the same bookmark and share dialog as the other cards, bound to this card's
            // article and slot.
            holder.txt_option3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Dialog dialog1 = new Dialog(v.getContext(), R.style.MyDialog);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.foryou_dialog);
                    WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                    final ImageView bookmark_image = (ImageView) dialog1.findViewById(R.id.bookmark_image);
                    final ImageView shareImage = (ImageView) dialog1.findViewById(R.id.share_image);
                    final TextView bookmark_text = (TextView) dialog1.findViewById(R.id.bookmark_text);
                    bookmark_text.setTypeface(VikatanApplication.bold);
                    TextView share_text = (TextView) dialog1.findViewById(R.id.share_text);
                    share_text.setTypeface(VikatanApplication.bold);
                    if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 1) {
                        bookmark_image.setImageResource(R.drawable.bookmark_active);
                        bookmark_text.setText("Bookmarked");

                    } else {
                        if (bookmark[bookmark_s] != null) {
                            if (bookmark[bookmark_s].equalsIgnoreCase("2" + forYouResponseData.getResult().get(index).getId())) {
                                bookmark_image.setImageResource(R.drawable.bookmark_active);
                                bookmark_text.setText("Bookmarked");
                            } else if (bookmark[bookmark_s].equalsIgnoreCase("3" + forYouResponseData.getResult().get(index).getId())) {
                                bookmark_image.setImageResource(R.drawable.bookmark);
                                bookmark_text.setText("Bookmark");
                            }
                        } else if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 0) {
                            bookmark_image.setImageResource(R.drawable.bookmark);
                            bookmark_text.setText("Bookmark");
                        }
                    }

                    // Offline, the snackbar goes into the dialog; online, Bookmark updates this
                    // dialog's icon and label when the reply arrives.
                    bookmark_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckNetwork.isConnected()) {
                                Bookmark(bookmark_image, forYouResponseData.getResult().get(index).getId(), String.valueOf(bookmark_s), bookmark_text);
                            } else {
                                bottomSnackbarDialog(dialog1);
                            }
                        }
                    });

                    shareImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (forYouResponseData.getResult().get(index).getForyouimage().getHorizontal().equalsIgnoreCase("")) {
                                if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                                    url = forYouResponseData.getResult().get(index).getMedia().get(0).getFile();
                                }
                            } else {
                                url = forYouResponseData.getResult().get(index).getForyouimage().getHorizontal();
                            }
                            if (forYouResponseData.getResult().get(index).getEnTitle().equalsIgnoreCase("")) {
                                title_url = "Newsreader";
                            } else {
                                title_url = forYouResponseData.getResult().get(index).getEnTitle();
                            }
                            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()) + "?id=" + VikatanApplication.removeNull(article_id)
                                    + "&source=article")).setDynamicLinkDomain("links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(title_url).setDescription("Hi! I think you will love this article").setImageUrl(Uri.parse(VikatanApplication.removeNull(url))).build()).setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder().setSource("APP").setMedium("social").setCampaign("share -" + VikatanApplication.removeNull(article_id)).build()).buildDynamicLink().getUri();

                            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString()))).buildShortDynamicLink().addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                                @Override
                                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                    if (task.isSuccessful()) {
                                        // Short link created
                                        Uri shortLink = task.getResult().getShortLink();
                                        task.getResult().getPreviewLink();
                                        System.out.println("shortLink" + shortLink.toString());
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                        shareIntent.setType("text/plain");
                                        ((Activity) context).startActivityForResult(shareIntent, SECOND_ACTIVITY_RESULT_CODE);
                                    }
                                }
                            });


                            if (CheckNetwork.isConnected()) {
                                VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()));
                            }
                        }
                    });
                    wmlp.gravity = Gravity.BOTTOM;
                    dialog1.show();

                }
            });
        }
    }

    /**
     * Binds the second wide card, layout4, with the horizontal image and gradient_large
     * placeholder, as firstLayout does. Its options button is wired outside the slot check, so it
     * is set on every bind regardless of the slot value.
     */
    private void fourthLayout(ViewHolder holder, ForYouResponseData forYouResponseData, final int index, final int bookmark_s) {
        holder.brand_iconn4.setVisibility(View.GONE);
        // layout4 is made visible here because this card appears only for rows of two or four
        // results.
        holder.layout4.setVisibility(View.VISIBLE);
        if (forYouResponseData.getResult().get(index).getSubscribe() == 0) {
            holder.amount4.setText("\u20B9 " + forYouResponseData.getResult().get(index).getAmount());
            holder.amount4.bringToFront();
            holder.amount4.setZ(1000f);
        } else {
            holder.amount4.setVisibility(View.GONE);
        }
        holder.title4.setText(forYouResponseData.getResult().get(index).getTitle());
        if (!forYouResponseData.getResult().get(index).getMagazineUrl().equals("0")) {
            holder.brand_iconn4.setVisibility(View.VISIBLE);
            UrlImageViewHelper.setUrlDrawable(holder.brand_iconn4, forYouResponseData.getResult().get(index).getMagazineUrl(), null, 60 * 1000l);
        }
        // Wide card: the horizontal image comes first, the first media file second, and with
        // neither the background is unchanged.
        if (forYouResponseData.getResult().get(index).getForyouimage().getHorizontal().equalsIgnoreCase("")) {
            if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(holder.bg_image4, forYouResponseData.getResult().get(index).getMedia().get(0).getFile(), R.mipmap.gradient_large, 60 * 1000l);
            }
        } else {
            UrlImageViewHelper.setUrlDrawable(holder.bg_image4, forYouResponseData.getResult().get(index).getForyouimage().getHorizontal(), R.mipmap.gradient_large, 60 * 1000l);
        }


        final Integer subscribe = forYouResponseData.getResult().get(index).getSubscribe();
        final String article_id = forYouResponseData.getResult().get(index).getId();
        final String article_amount = String.valueOf(forYouResponseData.getResult().get(index).getAmount());
        String wallet_str = myPreference.getWalletAmount();
        // Resets the slot, which the preview check below reads before any tap.
        clickable[bookmark_s] = "0";
        holder.layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (CheckNetwork.isConnected()) {
                    // Marks the slot as tapped. The next bind resets it to "0" first.
                    clickable[bookmark_s] = "1";
                    holder.layout1.setClickable(false);
                    holder.layout4.setClickable(false);
                    holder.layoutg.setClickable(false);
                    holder.layouth.setClickable(false);
                    holder.layout1.setOnLongClickListener(null);
                    holder.layout4.setOnLongClickListener(null);
                    holder.layoutg.setOnLongClickListener(null);
                    holder.layouth.setOnLongClickListener(null);
                    if (subscribe == 1) {
                        Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "ForYou");
                        context.startActivity(intent);
                        myPreference.setArticleId("");
                        holder.layout1.setClickable(true);
                        holder.layout4.setClickable(true);
                        holder.layoutg.setClickable(true);
                        holder.layouth.setClickable(true);
                    } else {
                        try {
                            if (Double.parseDouble(article_amount) <= Double.parseDouble(wallet_str)) {
                                //subribe
                                Subscribe(article_id, v, holder);
                                myPreference.setArticleId("");

                            } else {
                                //wallet
                                Intent intent = new Intent(context, WalletActivity.class);
                                v.getContext().startActivity(intent);
                                myPreference.setArticleId(article_id);
                                myPreference.setAmount(article_amount);
                                holder.layout1.setClickable(true);
                                holder.layout4.setClickable(true);
                                holder.layoutg.setClickable(true);
                                holder.layouth.setClickable(true);
                            }
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            holder.layout1.setClickable(true);
                            holder.layout4.setClickable(true);
                            holder.layoutg.setClickable(true);
                            holder.layouth.setClickable(true);
                        }
                    }
                } else {
                    bottomSnackbar(v);
                }
            }
        });

        // Only the preview is built inside this check. The options listener below is wired after
        // it and does not depend on the slot.
        if (clickable[bookmark_s] == "0") {
            final View peekView = new PeekAndPop.Builder((Activity) context)
                    .peekLayout(R.layout.zoom_image_foryou)
                    .longClickViews(holder.layout4)
                    .parentViewGroupToDisallowTouchEvents(holder.layout4)
                    .build()
                    .getPeekView();

            final ImageView peekImage = (ImageView) peekView.findViewById(R.id.image_foryou);

            TextView peekText = (TextView) peekView.findViewById(R.id.text_foryou_zoom);
            if (forYouResponseData.getResult().get(index).getPreview().size() > 0) {
                UrlImageViewHelper.setUrlDrawable(peekImage, forYouResponseData.getResult().get(index).getPreview().get(0).getFile().replace("-small", "-large"), R.mipmap.gradient_large, 60 * 1000l);
                System.out.println("Zoome image " + forYouResponseData.getResult().get(index).getPreview().get(0).getFile());
            } else {
                peekImage.setImageResource(R.mipmap.gradient_large);
            }
            peekText.setText(forYouResponseData.getResult().get(index).getShortDesc());
            peekText.setTypeface(VikatanApplication.normal);


        }

        // Opens the shared bookmark and share dialog for this card's article, wired on every bind
        // outside the slot check.
        holder.txt_option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Dialog dialog1 = new Dialog(v.getContext(), R.style.MyDialog);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.foryou_dialog);
                WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                final ImageView bookmark_image = (ImageView) dialog1.findViewById(R.id.bookmark_image);
                final ImageView shareImage = (ImageView) dialog1.findViewById(R.id.share_image);
                final TextView bookmark_text = (TextView) dialog1.findViewById(R.id.bookmark_text);
                bookmark_text.setTypeface(VikatanApplication.bold);
                TextView share_text = (TextView) dialog1.findViewById(R.id.share_text);
                share_text.setTypeface(VikatanApplication.bold);
                System.out.println("bookmark_p" + bookmark[bookmark_s]);
                System.out.println("bookmark_s" + bookmark_s);

                // Same rule as the other dialogs: with no local slot state the server flag
                // decides, and otherwise "2"+id or "3"+id does.
                if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 1) {
                    bookmark_image.setImageResource(R.drawable.bookmark_active);
                    bookmark_text.setText("Bookmarked");
                } else {
                    if (bookmark[bookmark_s] != null) {
                        if (bookmark[bookmark_s].equalsIgnoreCase("2" + forYouResponseData.getResult().get(index).getId())) {
                            bookmark_image.setImageResource(R.drawable.bookmark_active);
                            bookmark_text.setText("Bookmarked");
                        } else if (bookmark[bookmark_s].equalsIgnoreCase("3" + forYouResponseData.getResult().get(index).getId())) {
                            bookmark_image.setImageResource(R.drawable.bookmark);
                            bookmark_text.setText("Bookmark");
                        }
                    } else if (bookmark[bookmark_s] == null && forYouResponseData.getResult().get(index).getBookmark() == 0) {
                        bookmark_image.setImageResource(R.drawable.bookmark);
                        bookmark_text.setText("Bookmark");
                    }
                }
                bookmark_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckNetwork.isConnected()) {
                            Bookmark(bookmark_image, forYouResponseData.getResult().get(index).getId(), String.valueOf(bookmark_s), bookmark_text);
                        } else {
                            bottomSnackbarDialog(dialog1);
                        }
                    }
                });
                // Share flow as in firstLayout: pick the preview image and title, build the long
                // link, shorten it, then open the share chooser.
                shareImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forYouResponseData.getResult().get(index).getForyouimage().getHorizontal().equalsIgnoreCase("")) {
                            if (forYouResponseData.getResult().get(index).getMedia().size() > 0) {
                                url = forYouResponseData.getResult().get(index).getMedia().get(0).getFile();
                            }
                        } else {
                            url = forYouResponseData.getResult().get(index).getForyouimage().getHorizontal();
                        }
                        if (forYouResponseData.getResult().get(index).getEnTitle().equalsIgnoreCase("")) {
                            title_url = "Newsreader";
                        } else {
                            title_url = forYouResponseData.getResult().get(index).getEnTitle();
                        }
                        Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()) + "?id=" + VikatanApplication.removeNull(article_id)
                                + "&source=article")).setDynamicLinkDomain("links.example").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(title_url).setDescription("Hi! I think you will love this article").setImageUrl(Uri.parse(VikatanApplication.removeNull(url))).build()).setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder().setSource("APP").setMedium("social").setCampaign("share -" + VikatanApplication.removeNull(article_id)).build()).buildDynamicLink().getUri();

                        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString()))).buildShortDynamicLink().addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    // Short link created
                                    Uri shortLink = task.getResult().getShortLink();
                                    task.getResult().getPreviewLink();
                                    System.out.println("shortLink" + shortLink.toString());
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                    shareIntent.setType("text/plain");
                                    ((Activity) context).startActivityForResult(shareIntent, SECOND_ACTIVITY_RESULT_CODE);
                                }
                            }
                        });
                        if (CheckNetwork.isConnected()) {
                            VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(forYouResponseData.getResult().get(index).getShareUrl()));
                        }
                    }

                });
                wmlp.gravity = Gravity.BOTTOM;
                dialog1.show();

            }
        });

    }

    /**
     * Looks up the row's views once per holder and sets fonts on labels and titles. The numbered
     * fields pair with the binders: 1 with layout1, 2 with layoutg, 3 with layouth, 4 with
     * layout4. Each cast must match the layout's view type, or making the holder throws
     * ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName, amount1, amount2, amount3, amount4;
        AutofitTextView title1, title2, title3, title4;
        ImageView brand_iconn1, brand_iconn2, brand_iconn3, brand_iconn4;
        CardView layout1, layoutg, layouth;
        LinearLayout layout2, layout3;
        LinearLayout layout4;
        ImageView bg_image1, bg_image2, bg_image3, bg_image4;
        LinearLayout layout_overall, preparing_feed;
        RelativeLayout foryout_bg_gradient;
        LinearLayout txt_option1, txt_option2, txt_option3, txt_option4;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView) itemView.findViewById(R.id.txt_categoey_name);
            // The category label, prices and titles use the bold font held by VikatanApplication,
            // so that font must be loaded before any holder is made.
            categoryName.setTypeface(VikatanApplication.bold);
            amount1 = (TextView) itemView.findViewById(R.id.text1_amt);
            amount1.setTypeface(VikatanApplication.bold);
            amount2 = (TextView) itemView.findViewById(R.id.text2);
            amount2.setTypeface(VikatanApplication.bold);
            amount3 = (TextView) itemView.findViewById(R.id.text3);
            amount3.setTypeface(VikatanApplication.bold);
            amount4 = (TextView) itemView.findViewById(R.id.text4);
            amount4.setTypeface(VikatanApplication.bold);

            title1 = (AutofitTextView) itemView.findViewById(R.id.txt_title1);
            title1.setTypeface(VikatanApplication.bold);
            title2 = (AutofitTextView) itemView.findViewById(R.id.txt_title2);
            title2.setTypeface(VikatanApplication.bold);
            title3 = (AutofitTextView) itemView.findViewById(R.id.txt_title3);
            title3.setTypeface(VikatanApplication.bold);
            title4 = (AutofitTextView) itemView.findViewById(R.id.txt_title4);
            title4.setTypeface(VikatanApplication.bold);
            brand_iconn1 = (ImageView) itemView.findViewById(R.id.brand_icon1);
            brand_iconn2 = (ImageView) itemView.findViewById(R.id.brand_icon2);
            brand_iconn3 = (ImageView) itemView.findViewById(R.id.brand_icon3);
            brand_iconn4 = (ImageView) itemView.findViewById(R.id.brand_icon4);
            bg_image1 = (ImageView) itemView.findViewById(R.id.bg_img1);
            bg_image2 = (ImageView) itemView.findViewById(R.id.bg_img2);
            bg_image3 = (ImageView) itemView.findViewById(R.id.bg_img3);
            bg_image4 = (ImageView) itemView.findViewById(R.id.bg_img4);
            // layout1, layoutg and layouth are cast to CardView, while layout2 and layout4 are
            // cast to LinearLayout, so the item layout must use these types for these ids.
            layout1 = (CardView) itemView.findViewById(R.id.layout1);
            layout2 = (LinearLayout) itemView.findViewById(R.id.layout2);
            layout4 = (LinearLayout) itemView.findViewById(R.id.layout4);
            layoutg = (CardView) itemView.findViewById(R.id.layoutg);
            layouth = (CardView) itemView.findViewById(R.id.layouth);
            // These option containers open the bookmark and share dialog of cards 1 to 4.
            txt_option1 = (LinearLayout) itemView.findViewById(R.id.txt_option1);
            txt_option2 = (LinearLayout) itemView.findViewById(R.id.txt_option2);
            txt_option3 = (LinearLayout) itemView.findViewById(R.id.txt_option3);
            txt_option4 = (LinearLayout) itemView.findViewById(R.id.txt_option4);


        }
    }

    /**
     * Buys the article through the subscribe API from the wallet and opens it when the reply
     * carries a success message. In the shown code it runs only from card taps that have already
     * locked the row's cards, and every callback outcome (success, other message, exception,
     * failure) unlocks them.
     */
    private void Subscribe(final String article_id, View v, final ViewHolder holder) {
        // Credentials are reloaded from preferences on each call, so a token or device id stored
        // after the bind is used.
        userid_str = myPreference.getUserId();
        token_str = myPreference.getToken();
        wallet_str1 = myPreference.getWalletAmount();
        str_deviceid = myPreference.getDeviceId();
        str_vikatan_user = myPreference.getVikatanUser();

        // The body carries the article id and user id. The token goes as its own argument, and the
        // device id goes in the headers.
        SubscribeRequest subscribeRequest = new SubscribeRequest(article_id, userid_str);

        final Map<String, String> conversion_headers = new HashMap<>();
        // Each request sends the API key, a JSON content type and the device id as headers.
        conversion_headers.put("api-key", "YOUR_API_KEY");
        conversion_headers.put("Content-Type", "application/json");
        conversion_headers.put("device_id", str_deviceid);

        Call<CommonPojoForDecryption> call = AppClient
                .getClient()
                .create(AppInterface.class)
                .Subscribe(conversion_headers, token_str, subscribeRequest);
        // enqueue runs the call off the main thread and delivers the callbacks on the main thread,
        // which lets them touch views and start activities.
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    Gson gson = GsonCall.getGsonInstance();
                    // The body wraps an encrypted string, which is decrypted and parsed into
                    // SubscribeArticlePojoClass. A null body, a decryption error or missing
                    // metadata throws into the catch, which unlocks the cards without any message.
                    m_subscribe_article = gson.fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), SubscribeArticlePojoClass.class);
                    m_subscribe_metaData = m_subscribe_article.getMetadata();
                    m_subscribe_response = m_subscribe_article.getResponse();
                    System.out.println("article_id : " + article_id);
                    System.out.println("userid_str : " + userid_str);

                    // Only the exact message "success" opens the article. Any other message shows
                    // a failure toast, and the cards are unlocked either way.
                    if (m_subscribe_metaData.getMessage().equals("success")) {
                        Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.putExtra("id", article_id);
                        intent.putExtra("section", "ForYou");
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Subscribe Failure", Toast.LENGTH_SHORT).show();
                    }

                    holder.layout1.setClickable(true);
                    holder.layout4.setClickable(true);
                    holder.layoutg.setClickable(true);
                    holder.layouth.setClickable(true);


                } catch (Exception e) {
                    holder.layout1.setClickable(true);
                    holder.layout4.setClickable(true);
                    holder.layoutg.setClickable(true);
                    holder.layouth.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable e) {
                // A network or conversion failure shows a toast and unlocks the cards, leaving the
                // wallet screen unopened.
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                holder.layout1.setClickable(true);
                holder.layout4.setClickable(true);
                holder.layoutg.setClickable(true);
                holder.layouth.setClickable(true);
            }
        });
    }

    /**
     * Sends a bookmark request for the article; the request is the same whether or not the article
     * is already bookmarked, and the status in the reply decides the new state. On a "success"
     * message, status "1" sets the active icon, the Bookmarked label and slot "2"+id; any other
     * status sets the plain icon, the Bookmark label and "3"+id. index is the slot number as text,
     * so "9" writes bookmark[9].
     */
    private void Bookmark(final ImageView image, String article_id, final String index, final TextView first_bookmark_textview) {

        // The body holds the article id and the user id read from preferences at call time.
        BookmarkRequest bookmarkRequest = new BookmarkRequest(article_id, myPreference.getUserId());

        final Map<String, String> conversion_headers = new HashMap<>();
        conversion_headers.put("api-key", "YOUR_API_KEY");
        conversion_headers.put("Content-Type", "application/json");
        // Headers match Subscribe's: the API key, a JSON content type and the device id from
        // preferences.
        conversion_headers.put("device_id", myPreference.getDeviceId());

        Call<CommonPojoForDecryption> call = AppClient
                .getClient()
                .create(AppInterface.class)
                .Bookmark(conversion_headers, myPreference.getToken(), bookmarkRequest);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                CommonPojoForDecryption commonPojoForDecryption;
                // Only a null response object is checked here. A null body throws inside the try
                // and is only logged.
                if (response != null) {
                    try {
                        commonPojoForDecryption = response.body();
                        Gson gson = GsonCall.getGsonInstance();
                        // Decryption or parse errors skip the update below, so the icon, the label
                        // and the slot keep their current state.
                        m_bookmark_article = gson.fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), BookmarkPojoClass.class);
                    m_bookmark_metaData = m_bookmark_article.getMetadata();
                    m_bookmarkArticleResponse = m_bookmark_article.getResponse();
                    // A message other than "success" leaves the icon, the label and the slot
                    // unchanged.
                    if (m_bookmark_metaData.getMessage().equals("success")) {
                        if (m_bookmarkArticleResponse.getStatus().equalsIgnoreCase("1")) {
                            image.setImageResource(R.drawable.bookmark_active);
                            // The slot text is parsed back to an int, so the same number the
                            // dialog passed selects the entry the next dialog reads.
                            bookmark[Integer.parseInt(index)] = "2" + article_id;
                            first_bookmark_textview.setText("Bookmarked");
                        } else {
                            image.setImageResource(R.drawable.bookmark);
                            bookmark[Integer.parseInt(index)] = "3" + article_id;
                            first_bookmark_textview.setText("Bookmark");
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable e) {
                // A failure only shows a toast; the dialog and the slot keep their current state.
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the no-connection snackbar at the bottom of the Activity that owns the view, anchored
     * on its content root. The cast fails if the view's context is not an Activity.
     * setDuration(3000) replaces LENGTH_LONG with 3000 ms.
     */
    public void bottomSnackbar(View view) {
        Activity act = (Activity) view.getContext();
        View coordinatorLayoutView = act.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(coordinatorLayoutView, "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // The background takes the navigation_header color from the Activity's resources.
        snackbarView.setBackgroundColor(act.getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        // The message view is found through the support library's snackbar_text id so its text can
        // be turned white.
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Same snackbar as bottomSnackbar, but anchored to the dialog's own content view so it appears
     * inside the dialog's window.
     */
    public void bottomSnackbarDialog(Dialog dialog1) {
        Snackbar snackbar = Snackbar.make(dialog1.findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // The color is read through the dialog's context, so no Activity cast is needed here.
        snackbarView.setBackgroundColor(dialog1.getContext().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }

}
