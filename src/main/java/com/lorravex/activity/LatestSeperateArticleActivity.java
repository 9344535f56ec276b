/*
 * Shows one article in a WebView with its header, related-article pager, rating, reason and survey
 * dialogs, bookmark, share and night-mode controls, and reports reading activity. onCreate only
 * sets the layout. Each onResume runs Iniatialization, which rebuilds views and listeners and then
 * either fetches the article or, when offline, fills the screen from the local database. A fetched
 * article is cached and rendered by startWebView, whose page-finished step applies the theme,
 * shows related articles and checks the wallet; loading it also starts open, read and periodic
 * scroll beacons. Scroll percentage, timer counters and static pagination counters are fields
 * shared between listeners, timer threads and callbacks.
 */
package com.lorravex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.Config;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.RoundedCorners;
import com.lorravex.adapter.LatestSeperateAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.allinfo.AllInfoClass;
import com.lorravex.retrofitPojos.allinfo.CparamsClass;
import com.lorravex.retrofitPojos.allinfo.DataResponseClass;
import com.lorravex.retrofitPojos.article_replacement.ArticlReplacementRequest;
import com.lorravex.retrofitPojos.article_replacement.ReplacementPojoClass;
import com.lorravex.retrofitPojos.article_replacement.ReplacementResponseClass;
import com.lorravex.retrofitPojos.article_replacement.ReplacementResultClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkPojoClass;
import com.lorravex.retrofitPojos.bookmark.BookmarkRequest;
import com.lorravex.retrofitPojos.bookmark.BookmarkResponseClass;
import com.lorravex.retrofitPojos.bookmark.MyBookmarkResultClass;
import com.lorravex.retrofitPojos.getdetails.GetInfoPojoClass;
import com.lorravex.retrofitPojos.getdetails.GetInfoRequest;
import com.lorravex.retrofitPojos.getdetails.GetInfoResponseClass;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.myarticle.MyArticlePojoClass;
import com.lorravex.retrofitPojos.myarticle.MyArticleReponseclass;
import com.lorravex.retrofitPojos.myarticle.MyArticleRequest;
import com.lorravex.retrofitPojos.myarticle.MyArticleResuleClass;
import com.lorravex.retrofitPojos.seperatearticle.ArticleRatingRequest;
import com.lorravex.retrofitPojos.seperatearticle.RatingResponseClass;
import com.lorravex.retrofitPojos.seperatearticle.SeperateRelatedArticle;
import com.lorravex.retrofitPojos.seperatearticle.SeperateResponseClass;
import com.lorravex.retrofitPojos.seperatearticle.ShowSeperateArticle;
import com.lorravex.retrofitPojos.survey.SurveyRequest;
import com.lorravex.retrofitPojos.survey.SurveyResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity for a single article. It implements the connectivity listener so that
 * onNetworkConnectionChanged can rerun the load-or-offline decision whenever the network state
 * changes. Every server call here sends the same three headers (api-key, Content-Type, device_id)
 * plus the stored token. Every reply arrives as a wrapper whose text is decrypted and then parsed
 * with Gson before any field is read.
 */
public class LatestSeperateArticleActivity extends BaseActivity implements CheckNetwork.ConnectivityReceiverListener {
    /**
     * Static pagination trigger: the 1-based pager position that first asks for another page of
     * related articles. onResume resets it to 10, and the first trigger raises it to 5000, so
     * afterwards only spage can match.
     */
    private static int first_l = 10;
    /**
     * Static count of extra related-article pages already requested. It is sent as the page
     * argument of the article request, so the initial load uses "0" and the first extra page uses
     * 1.
     */
    private static int first_page;
    /**
     * Page size used to compute the next trigger in spage. onResume sets it to 10 before any page
     * change can run, so the initial 20 is always replaced first.
     */
    private static int page = 20;
    /**
     * Static 1-based position that triggers the next page request, and the total shown in
     * overall_article_count after a page arrives. With page 10 it runs 10, 20, 30 and so on. All
     * four counters are static and shared by every instance, which is why onResume resets them.
     */
    private static int spage = 10;
    Sharedpreference myPreference;
    SharedPreferences.Editor edit;
    private Context context;
    Toolbar toolbar;
    CoordinatorLayout main_content_latest_seperate_article;
    AppBarLayout appBarLayout;
    ImageView seperate_article_image, megazine_image, megazine_toolbar;
    TextView authors, content, latest_mins;
    CollapsingToolbarLayout collapsingToolbarLayout;
    Drawable upArrow;
    WebView mWebView;
    TextView duration, publish_date;
    AutofitTextView title;
    public ViewPager pager;
    public LatestSeperateAdapter adapter;
    String source;
    String strConBamini, strConBamini1, strConBamini2;
    TextView related_articles_text, latest_seperate_rate_interest, rate_share_text, latest_of, overall_article_count, single_article_count;
    LinearLayout count_layout;
    LinearLayout latest_seperate_option, nightmode_layout;
    private LinearLayout layout_resonse, latest_seperate_search_layout;
    private RatingBar rating_bar;
    View layout_view, ratingbar_above_view;
    LinearLayout latest_seperate_zoom_layout, latest_seperate_zoom_in, latest_seperate_zoom_out, card_bg;
    private ImageView latest_seperate_articel_share_icon, latest_seperate_articel_option_icon;
    private static final FrameLayout.LayoutParams ZOOM_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private Button latest_seperate_rate_button;
    ProgressBar progressBar_cyclic;
    private TextView iopened, othertext, tooshort, toopricey, sorrytoknow, ratethisarticle;
    /**
     * Random number below one billion, drawn on each Iniatialization. randomstring is its "%f"
     * text with the dot removed, so 123456789.123456 becomes "123456789123456". That string is
     * sent as the x parameter of every beacon from this screen until the next Iniatialization.
     */
    double xparamforIgif;
    String randomstring;
    private final String LANG1 = "TA";
    private final String LANG2 = "EN";
    private final int SECOND_ACTIVITY_RESULT_CODE = 111;
    View latest_seperate_article_shadow;
    Random currentSessionIDRandom;
    private Button submit_btn;
    LinearLayout latest_seperate_nestedscrollview_relative_layout;
    /**
     * Whole-star value from the inline rating bar. A non-zero value makes onResume show the rate
     * button again.
     */
    int ratingCount;
    String url, author_name;
    int pagerListSize;
    NestedScrollView latest_seperate_nestedscrollview;
    private RatingBar rating_bar2;
    Dialog dialog, details_dialog;
    Dialog surveyDialog;
    CountDownTimer countDownTimer;
    private LinearLayout rating_layout, first_layout, first_share;
    LinearLayout first_bookmark, first_night_mode;
    ImageView first_bookmark_image, first_night_mode_image;
    TextView dialog_bookmark, dialog_night_mode;
    LinearLayout layout_survey, excellent, great, satisfied, not_satisfied;
    TextView excellent_text, great_text, satisfied_text, not_satisfied_text, submit_survey, title_question;
    ImageView excellent_image, great_image, satisfied_image, not_satisfied_image;
    List<DataResponseClass> dataResponseClasses;
    CparamsClass cparamsClass;
    String token_str, userid_str, str_amount, str_articleid, str_deviceid, str_article_amount, section, str_published_date, article_id, replacement_article, author_id;
    String share_url, styledText, multitagtame, multicategoryname;
    DBHandler localdatabase;
    /**
     * Reasons picked in the low-rating dialog, held as their display strings. Ticking "other" adds
     * an empty string, which onResume removes. A successful replacement request clears the whole
     * list.
     */
    ArrayList<String> allreaseon = new ArrayList<>();
    private LinearLayout reson_accidently_open, reson_pricey, reson_short, reson_others;
    private ImageView reson_accident_open_tick, reson_pricey_tick, reson_short_tick, reson_others_tick;
    private EditText reson_specify;
    /**
     * Two header background images; Iniatialization picks one at random each time it runs.
     */
    private int[] mbgIds = new int[]{R.mipmap.blue_detail, R.mipmap.red_detail};
    BottomSheetBehavior sheetBehavior;
    AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    ViewPager.OnPageChangeListener pageChangeListener;
    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;
    AllInfoClass allInfoClass;
    GetInfoPojoClass getinfoPojoClass;
    GetInfoResponseClass getInfoResponceClass;
    Metadata metadata, bookmarkMetadata;
    BookmarkPojoClass bookmarkPojoClass;
    BookmarkResponseClass bookmarkResponse;
    String bookmark_status;
    /**
     * Value sent as the f parameter of every beacon URL.
     */
    String domain_id = "1749";
    MyArticlePojoClass myarticlePojoClassBundle;
    ReplacementPojoClass myarticlePojoClass;
    List<MyArticleResuleClass> myartilceResultClassBundle;
    List<ReplacementResultClass> myartilceResultClass;
    List<MyArticleReponseclass> myarticleResponseClassBundle;
    List<ReplacementResponseClass> myarticleResponseClass;
    Metadata seperateArticleMetadata;
    List<SeperateRelatedArticle> seperateRelatedArticles;
    List<SeperateResponseClass> seperatereadArticle;
    SeperateResponseClass seperateResponseClass;
    ShowSeperateArticle showSeperateArticle;
    private String TAG = LatestSeperateArticleActivity.class.getSimpleName();
    /**
     * Fires every second to grow count. A cancelled Timer cannot be scheduled again, so onResume
     * replaces both timers with new objects before restarting them.
     */
    Timer countdown = new Timer();

    /**
     * Fires every five seconds to fold count into accumulated and send a scroll beacon.
     */
    Timer taskTimer = new Timer();
    /**
     * Reading counters shared with the timer threads. count holds the seconds since the last
     * scroll beacon, and accumulated the running total of seconds. percentage is the latest scroll
     * position as a percentage of the content, and sequenceNumber is the number of scroll beacons
     * already sent.
     */
    int count = 0, accumulated = 0, percentage = 0, sequenceNumber = 0, previouspercentage = 0;
    /**
     * True while onPause has cancelled the timers. onResume reads it to restart them only if they
     * had been running.
     */
    boolean timerTaskCheck = false;
    /**
     * Answer text chosen in the survey dialog. An empty value means nothing was chosen and blocks
     * submission.
     */
    String add_survey = "";
    /**
     * Set to 1 while an unanswered survey exists for this article. It makes back and the toolbar
     * arrow show the survey dialog instead of leaving. It returns to 0 once the server accepts an
     * answer.
     */
    Integer survey_der = 0;
    /**
     * Number of net zoom-in taps, checked against the cap in the zoom-in listener; zoom-out
     * decreases it.
     */
    int small = 0;
    /**
     * Title used in the share preview. It falls back to a fixed app name when the article's
     * English title is empty.
     */
    String title_url = "";

    // Keeps the "other reason" field from starting with a space
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            reson_specify.setCursorVisible(true);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a whole text equal to one space is cleared, which rejects a space typed into an
            // empty field. Spaces after other characters are kept here; the submit handler later
            // collapses and trims them.
            if (s.toString().equals(" ")) {
                reson_specify.setError("Leading Space is not allowed");
                reson_specify.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            reson_specify.setCursorVisible(true);
        }
    };

    /**
     * Only inflates the layout, binds the ButterKnife bottom-sheet field, finds the WebView and
     * creates the preference helper. All other views and listeners are set up in Iniatialization,
     * called from onResume, so nothing else may be used before the first resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_seperate_article);
        ButterKnife.bind(this);
        mWebView = (WebView) findViewById(R.id.myWebView);
        myPreference = new Sharedpreference(getApplicationContext());
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // such as screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Binds every view, builds the rating and options dialogs, reads the intent extras and stored
     * session values, wires all listeners and finally calls checkConnection to load content. It
     * runs on every onResume, so each return to the screen rebuilds the dialogs and reattaches
     * listeners. It also draws a new random background and randomstring, and reloads the article.
     */
    private void Iniatialization() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        seperate_article_image = (ImageView) findViewById(R.id.seperate_article_image);
        megazine_image = (ImageView) findViewById(R.id.latest_seperate_article_magazine_url_images);
        megazine_toolbar = (ImageView) findViewById(R.id.latest_seperate_article_magazine_url_images_toolbar);
        authors = (TextView) findViewById(R.id.latest_seperate_authors);
        title = (AutofitTextView) findViewById(R.id.latest_seperate_title);
        single_article_count = (TextView) findViewById(R.id.single_article_count);
        single_article_count.setTypeface(VikatanApplication.normal);
        publish_date = (TextView) findViewById(R.id.latest_seperate_publish_date);
        duration = (TextView) findViewById(R.id.latest_seperate_duration);
        latest_seperate_articel_share_icon = (ImageView) findViewById(R.id.latest_seperate_articel_share_icon);
        latest_seperate_articel_option_icon = (ImageView) findViewById(R.id.latest_seperate_articel_option_icon);
        latest_seperate_article_shadow = (View) findViewById(R.id.latest_seperate_article_shadow);
        nightmode_layout = (LinearLayout) findViewById(R.id.latest_seperate_article_nightmode_layout);
        card_bg = (LinearLayout) findViewById(R.id.latest_seperate_articel_cardveiw_bg);
        latest_seperate_option = (LinearLayout) findViewById(R.id.latest_seperate_option);
        layout_view = (View) findViewById(R.id.latest_seperate_view_layout);
        latest_seperate_zoom_layout = (LinearLayout) findViewById(R.id.latest_seperate_zoom_layout);
        latest_seperate_zoom_in = (LinearLayout) findViewById(R.id.latest_seperate_zoom_in);
        latest_seperate_zoom_out = (LinearLayout) findViewById(R.id.latest_seperate_zoom_out);
        xparamforIgif = Math.random() * 1000000000;
        randomstring = String.format("%f", xparamforIgif).replace(".", "");
        currentSessionIDRandom = new Random();
        Random mRandom = new Random();
        final Integer bgId = mbgIds[mRandom.nextInt(mbgIds.length)];
        layout_view.setBackgroundResource(bgId);
        // Forces the app-wide default to day mode. Night styling on this screen is applied by hand
        // through DayThemeMode, NightThemeMode and the page script, not through resources.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        main_content_latest_seperate_article = (CoordinatorLayout) findViewById(R.id.main_content_latest_seperate_article);
        overall_article_count = (TextView) findViewById(R.id.overall_article_count);
        overall_article_count.setTypeface(VikatanApplication.normal);
        latest_of = (TextView) findViewById(R.id.latest_seperate_article_of);
        latest_of.setTypeface(VikatanApplication.normal);
        ratingbar_above_view = (View) findViewById(R.id.ratingbar_above_view);
        latest_seperate_rate_button = (Button) findViewById(R.id.latest_seperate_rate_button);
        latest_seperate_rate_button.setTypeface(VikatanApplication.bold);
        latest_seperate_rate_button.setLetterSpacing(0.1f);
        // Low-rating dialog: shows the chosen stars and four reason rows, each with a tick image
        // whose tag tracks selection. Touching outside closes it, and the keyboard starts hidden.
        dialog = new Dialog(LatestSeperateArticleActivity.this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ratingbar_dialog);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setCanceledOnTouchOutside(true);
        rating_bar2 = (RatingBar) dialog.findViewById(R.id.ratingBar_dialog_rating);
        ratethisarticle = (TextView) dialog.findViewById(R.id.ratingBar_dialog_haverated);
        ratethisarticle.setTypeface(VikatanApplication.normal);
        sorrytoknow = (TextView) dialog.findViewById(R.id.ratingBar_dialog_sorrytoknow);
        sorrytoknow.setTypeface(VikatanApplication.normal);
        iopened = (TextView) dialog.findViewById(R.id.ratingBar_dialog_iopened_article);
        iopened.setTypeface(VikatanApplication.normal);
        toopricey = (TextView) dialog.findViewById(R.id.ratingBar_dialog_pricey);
        toopricey.setTypeface(VikatanApplication.normal);
        tooshort = (TextView) dialog.findViewById(R.id.ratingBar_dialog_too_short);
        tooshort.setTypeface(VikatanApplication.normal);
        othertext = (TextView) dialog.findViewById(R.id.ratingBar_dialog_others);
        othertext.setTypeface(VikatanApplication.normal);
        submit_btn = (Button) dialog.findViewById(R.id.ratingBar_dialog_button);
        submit_btn.setTypeface(VikatanApplication.bold);
        reson_accidently_open = (LinearLayout) dialog.findViewById(R.id.ratingBar_dialog_accident_txt);
        reson_pricey = (LinearLayout) dialog.findViewById(R.id.ratingBar_dialog_pricey_txt);
        reson_short = (LinearLayout) dialog.findViewById(R.id.ratingBar_dialog_short_txt);
        reson_others = (LinearLayout) dialog.findViewById(R.id.ratingBar_dialog_other_txt);
        reson_accident_open_tick = (ImageView) dialog.findViewById(R.id.ratingBar_dialog_accident_tick1);
        reson_pricey_tick = (ImageView) dialog.findViewById(R.id.ratingBar_dialog_pricey_tick2);
        reson_short_tick = (ImageView) dialog.findViewById(R.id.ratingBar_dialog_short_tick3);
        reson_others_tick = (ImageView) dialog.findViewById(R.id.ratingBar_dialog_other_tick4);
        // Options dialog anchored to the bottom of the window, holding the bookmark and night-mode
        // toggles.
        details_dialog = new Dialog(LatestSeperateArticleActivity.this, R.style.MyDialog);
        details_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        details_dialog.setContentView(R.layout.latest_detail_dialog);
        details_dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        first_bookmark = (LinearLayout) details_dialog.findViewById(R.id.latest_seperate_articel_bookmark_layout_first);
        first_night_mode = (LinearLayout) details_dialog.findViewById(R.id.latest_seperate_articel_night_mode_layout_first);
        first_bookmark_image = (ImageView) details_dialog.findViewById(R.id.latest_seperate_article_first_bookmark_image);
        first_night_mode_image = (ImageView) details_dialog.findViewById(R.id.latest_seperate_article_first_night_mode_image);
        dialog_night_mode = (TextView) details_dialog.findViewById(R.id.dialog_night_mode);
        dialog_bookmark = (TextView) details_dialog.findViewById(R.id.dialog_bookmark);
        dialog_night_mode.setTypeface(VikatanApplication.normal);
        dialog_bookmark.setTypeface(VikatanApplication.normal);
        // Tag 1 means unticked and 2 means ticked. The reason click handlers read these tags to
        // decide whether a tap selects or deselects a row.
        reson_accident_open_tick.setTag(1);
        reson_pricey_tick.setTag(1);
        reson_short_tick.setTag(1);
        reson_others_tick.setTag(1);
        reson_specify = (EditText) dialog.findViewById(R.id.ratingBar_dialog_edt_specify);
        reson_specify.setTypeface(VikatanApplication.normal);
        rate_share_text = (TextView) findViewById(R.id.latest_seperate_rate_share);
        rate_share_text.setTypeface(VikatanApplication.bold);
        latest_seperate_rate_interest = (TextView) findViewById(R.id.latest_seperate_rate_interest);
        latest_seperate_rate_interest.setTypeface(VikatanApplication.normal);
        related_articles_text = (TextView) findViewById(R.id.latest_seperate_article_related_articles_text);
        count_layout = (LinearLayout) findViewById(R.id.latest_seperate_article_count_article_layout);
        rating_layout = (LinearLayout) findViewById(R.id.ratingbar_layout);
        first_layout = (LinearLayout) findViewById(R.id.latest_seperate_articel_share_layout_first_layout);
        first_share = (LinearLayout) findViewById(R.id.latest_seperate_articel_share_layout_first);
        rating_bar = (RatingBar) findViewById(R.id.ratingBar);
        latest_seperate_nestedscrollview = (NestedScrollView) findViewById(R.id.latest_seperate_nestedscrollview);
        latest_seperate_nestedscrollview_relative_layout = (LinearLayout) findViewById(R.id.latest_seperate_nestedscrollview_relative_layout);
        latest_seperate_nestedscrollview_relative_layout.setNestedScrollingEnabled(false);
        progressBar_cyclic = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        title.setTypeface(VikatanApplication.bold);
        publish_date.setTypeface(VikatanApplication.normal);
        duration.setTypeface(VikatanApplication.normal);
        authors.setTypeface(VikatanApplication.normal);
        submit_btn.setLetterSpacing(0.1f);
        related_articles_text.setTypeface(VikatanApplication.normal);
        localdatabase = new DBHandler(getApplicationContext());
        context = getApplicationContext();
        // Intent extras: id is the article requested from the server, and source is normalised
        // below for analytics. A section of "Bundle" also triggers caching of all the user's
        // articles.
        article_id = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        section = getIntent().getStringExtra("section");
        if (section != null) {
            if (section.equalsIgnoreCase("Bundle")) {
                Bundleall();
            }
        }
        System.out.println("article_id 2" + article_id);
        // Session values are copied once per Iniatialization. Calls made later from callbacks use
        // these copies, while a few calls read the preference again.
        token_str = myPreference.getToken();
        userid_str = myPreference.getUserId();
        str_deviceid = myPreference.getDeviceId();
        str_amount = myPreference.getAmount();
        str_articleid = myPreference.getArticleId();
        pager = (ViewPager) findViewById(R.id.myviewpager);
        // Reading starts from the top with focus on the scroll view. The WebView is kept from
        // taking focus, which could otherwise scroll the page down to it.
        latest_seperate_nestedscrollview.fullScroll(View.FOCUS_UP);
        latest_seperate_nestedscrollview.requestFocus();
        mWebView.setFocusable(false);
        toolbar = (Toolbar) findViewById(R.id.seperate_article_toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        upArrow = ContextCompat.getDrawable(LatestSeperateArticleActivity.this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(LatestSeperateArticleActivity.this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The bottom sheet holds the zoom controls and its callback does nothing. Other handlers
        // collapse it whenever the user scrolls, shares or opens the options.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a survey is pending, the arrow shows the survey dialog instead of leaving.
                if (survey_der == 1) {
                    surveyDialog.show();
                } else {
                    onBackPressed();
                }

            }
        });

        latest_seperate_nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("ScrollView", "scrollX_" + scrollX + "_scrollY_" + scrollY + "_oldScrollX_" + oldScrollX + "_oldScrollY_" + oldScrollY);

                // The last child is the content. percentage = (visible height + scrollY) / content
                // bottom × 100, rounded. For example, height 1000, scrollY 500 and bottom 3000
                // give 50. diff is only logged.
                View view = (View) v.getChildAt(v.getChildCount() - 1);
                int diff = (view.getBottom() - (v.getHeight() + v
                        .getScrollY()));
                double result = ((v.getHeight() + v
                        .getScrollY()) / (double) view.getBottom()) * 100.0;
                percentage = (int) Math.round(result);
                Log.d(LatestSeperateArticleActivity.class.getSimpleName(), "onScroll top" + (v.getHeight() + v
                        .getScrollY()));
                Log.d(LatestSeperateArticleActivity.class.getSimpleName(), "onScroll bottom" + view.getBottom());
                Log.d(LatestSeperateArticleActivity.class.getSimpleName(), "onScroll result" + Math.round(result));
                Log.d(LatestSeperateArticleActivity.class.getSimpleName(), "onScroll percentage" + percentage);
                Log.d(LatestSeperateArticleActivity.class.getSimpleName(), "onScroll diff" + diff);
                // Stored so that the page-view event sent on the next article load reports how far
                // this article was read.
                myPreference.setPreviousPercetage(String.valueOf(percentage));
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }
        });

        // Tapping the zoom area toggles the bottom sheet between expanded and collapsed.
        latest_seperate_zoom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        latest_seperate_zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows at most three reductions while small starts at 0. small goes 0, 1, 2, and
                // each allowed tap lowers text zoom by 10, for example 100 → 90 → 80 → 70. Further
                // taps are ignored until zoom-out lowers small.
                if (small <= 2) {
                    textSmaller();
                    small++;
                }


            }
        });
        // Each tap raises text zoom by 10 and lowers small, with no cap on this side. small can
        // therefore go negative, which permits more reductions afterwards.
        latest_seperate_zoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textBigger();
                small--;
            }
        });


        // Changes the header decoration as the bar collapses. Fully collapsed shows the shadow,
        // the toolbar magazine image and the title, and fully expanded hides the shadow and image.
        // In between, the shadow and toolbar image show only once the offset is below −330 pixels.
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                    collapsingToolbarLayout.setTitle("");
                    collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
                    latest_seperate_article_shadow.setVisibility(View.VISIBLE);
                    megazine_toolbar.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);

                } else if (verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(" ");
                    latest_seperate_article_shadow.setVisibility(View.GONE);
                    megazine_toolbar.setVisibility(View.GONE);
                } else if (verticalOffset < -330) {
                    latest_seperate_article_shadow.setVisibility(View.VISIBLE);
                    megazine_toolbar.setVisibility(View.VISIBLE);
                } else {
                    latest_seperate_article_shadow.setVisibility(View.GONE);
                    megazine_toolbar.setVisibility(View.GONE);
                }
            }
        });

        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stops the scroll view's parent from intercepting touches while a page swipe is
                // under way, so horizontal drags stay with the pager.
                latest_seperate_nestedscrollview.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("position", "" + position);
                single_article_count.setText(String.valueOf(position + 1));
                // Requests more related articles when the 1-based position reaches first_l or
                // spage. With the values from onResume (first_l 10, spage 10, page 10), reaching
                // position 10 online makes first_page 1, spage 10 × 2 = 20 and first_l 5000. Page
                // 1 is then requested with a total of 20. At position 20, first_page becomes 2 and
                // spage 30.
                if ((position + 1) == first_l || (position + 1) == spage) {
                    // Offline, the counters are left unchanged and the request is still made with
                    // the previous values. Returning to the same position later triggers the
                    // request again.
                    if(CheckNetwork.isConnected()){
                        first_page++;
                        spage = page * (first_page + 1);
                        first_l = 5000;
                    }

                    RelatedarticlePagination(first_page, spage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The cursor stays hidden until the field is touched or edited, so the reason dialog opens
        // without a blinking cursor.
        reson_specify.setCursorVisible(false);
        reson_specify.addTextChangedListener(searchTextWatcher);
        reson_specify.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                reson_specify.setCursorVisible(true);
                return false;
            }
        });
        // Keeps the parent scroll view from taking touches that start on the pager. Returning
        // false lets the pager handle the event as usual.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(final RatingBar ratingBar, float rating, boolean fromUser) {
                // Half stars are rounded to whole numbers, so 2.5 becomes 3. Zero hides the rate
                // button and sends no events.
                ratingCount = Math.round(rating);
                if (ratingCount != 0) {
                    latest_seperate_rate_button.setVisibility(View.VISIBLE);
                    if (CheckNetwork.isConnected()) {
                        // Uses the first category's id when a category list exists, otherwise an
                        // empty string. The same expression recurs in every tracking call in this
                        // class.
                        String category_id = seperateResponseClass.getReadArticle().getCategory() != null ? seperateResponseClass.getReadArticle().getCategory().get(0).getId() : "";
                        VikatanApplication.getInstance()
                                .trackEventAll(seperateResponseClass.getReadArticle().getVendor().getId(), category_id, article_id, seperateResponseClass.getReadArticle().getMagazine().getId(), "Article", "Rating " + String.valueOf(ratingCount), article_id);

                    }
                    // This beat event is sent even offline, unlike the tracking event above, which
                    // is guarded by the connection check.
                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "Rating "+String.valueOf(ratingCount));
                    // Only arms the rate button; nothing is sent to the server until the user
                    // presses it.
                    ShowButton(rating);

                } else {
                    latest_seperate_rate_button.setVisibility(View.GONE);
                }
            }
        });
        // Re-enabled on every Iniatialization. A tap disables it, which blocks repeated share
        // sheets until the screen resumes again after the share activity returns.
        first_share.setEnabled(true);
        first_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Sharing needs a loaded article (showSeperateArticle not null), and offline only
                // the snackbar is shown. The beat event at the end of this handler is sent in
                // every case.
                if (CheckNetwork.isConnected()) {

                    if (showSeperateArticle != null) {
                        first_share.setEnabled(false);
                        if (seperateResponseClass.getReadArticle().getMedia().size() > 0) {
                            url = seperateResponseClass.getReadArticle().getMedia().get(0).getFile();
                        }
                        if (seperateResponseClass.getReadArticle().getEnTitle().equalsIgnoreCase("")) {
                            title_url = "Sampleapp";
                        } else {
                            title_url = seperateResponseClass.getReadArticle().getEnTitle();
                        }
                        // Builds the long dynamic link from the article's share URL plus id and
                        // source=article query parameters. The social preview uses the title, the
                        // first media image and a fixed description. The analytics campaign is
                        // "share -" followed by the article id.
                        Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                                .createDynamicLink()
                                .setLink(Uri.parse(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getShare_url()) + "?id=" + VikatanApplication.removeNull(article_id) + "&source=article"))
                                .setDynamicLinkDomain("links.sampleapp.example")
                                // Open links with this app on Android
                                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                                .setSocialMetaTagParameters(
                                        new DynamicLink.SocialMetaTagParameters.Builder()
                                                .setTitle(title_url)
                                                .setImageUrl(Uri.parse(VikatanApplication.removeNull(url)))
                                                .setDescription("Hi! I think you will love this article")
                                                .build())
                                .setGoogleAnalyticsParameters(
                                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                                .setSource("APP")
                                                .setMedium("social")
                                                .setCampaign("share -" + VikatanApplication.removeNull(article_id))
                                                .build())
                                .buildDynamicLink().getUri();

                        // The long link is decoded and then shortened asynchronously. The share
                        // intent starts only if shortening succeeds. A failure produces no share
                        // sheet and leaves the share button disabled until the next resume.
                        FirebaseDynamicLinks.getInstance()
                                .createDynamicLink()
                                .setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString())))
                                .buildShortDynamicLink()
                                .addOnCompleteListener(LatestSeperateArticleActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                        if (task.isSuccessful()) {
                                            // Short link created
                                            Uri shortLink = task.getResult().getShortLink();
                                            Uri flowchartLink = task.getResult().getPreviewLink();
                                            System.out.println("shortLink" + shortLink.toString());
                                            // run sharing code
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                            shareIntent.setType("text/plain");
                                            // Started for a result with code 111. The return takes
                                            // effect through onResume, which rebuilds the screen
                                            // and re-enables the share button.
                                            startActivityForResult(shareIntent, SECOND_ACTIVITY_RESULT_CODE);
                                        }
                                    }
                                });


                        // The share count and tracking event are sent immediately, before the
                        // short link is ready and whether or not shortening succeeds.
                        String category_id = seperateResponseClass.getReadArticle().getCategory() != null ? seperateResponseClass.getReadArticle().getCategory().get(0).getId() : "";
                        if (CheckNetwork.isConnected()) {
                            VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getShare_url()));
                        }
                        VikatanApplication.getInstance()
                                .trackEventAll(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getVendor().getId()), category_id, VikatanApplication.removeNull(article_id), VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getMagazine().getId()), "Article", "Share", VikatanApplication.removeNull(article_id));


                    }
                } else {
                    bottomSnackbar();
                }
                VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "Share");

            }
        });
        latest_seperate_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the options dialog also collapses the zoom sheet, so both are never open
                // together.
                details_dialog.show();
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        first_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server toggles the bookmark, and its response status decides the new state:
                // "1" means now bookmarked, anything else means removed. Offline, the options
                // dialog is closed and the snackbar shown instead.
                if (CheckNetwork.isConnected()) {
                    if (showSeperateArticle != null) {
                        BookmarkRequest pojoclass = new BookmarkRequest(article_id, userid_str);
                        Map<String, String> headers = new HashMap<>();
                        headers.put("api-key", "API_KEY_PLACEHOLDER");
                        headers.put("Content-Type", "application/json");
                        headers.put("device_id", str_deviceid);
                        AppInterface client = AppClient.getClient().create(AppInterface.class);
                        Call<CommonPojoForDecryption> call = client.Bookmark(headers, token_str, pojoclass);
                        call.enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                if (response != null) {
                                    try {
                                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                                        // Decrypts the wrapped response text and parses it into
                                        // the bookmark result read below.
                                        bookmarkPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),BookmarkPojoClass.class);
                                    } catch (Exception e) {
                                        return;
                                    }
                                    bookmarkMetadata = bookmarkPojoClass.getMetadata();
                                    bookmarkResponse = bookmarkPojoClass.getResponse();
                                    System.out.println("article_id : " + article_id);
                                    System.out.println("userid_str : " + userid_str);
                                    if (bookmarkMetadata.getMessage().equalsIgnoreCase("success")) {
                                        if (bookmarkResponse.getStatus().equalsIgnoreCase("1")) {
                                            first_bookmark_image.setImageResource(R.drawable.bookmark_active);
                                            dialog_bookmark.setText("Bookmarked");
                                            if (CheckNetwork.isConnected()) {
                                                String category_id = seperateResponseClass.getReadArticle().getCategory() != null ? seperateResponseClass.getReadArticle().getCategory().get(0).getId() : "";
                                                VikatanApplication.getInstance()
                                                        .trackEventAll(seperateResponseClass.getReadArticle().getVendor().getId(), category_id, article_id, seperateResponseClass.getReadArticle().getMagazine().getId(), "Article", "Bookmarked", article_id);
                                            }
                                            VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "Bookmarked");
                                            // Flips the bookmark flag on the cached row so offline
                                            // bookmark views agree with the server.
                                            storeMybookmarkInLocalDB(article_id);
                                        } else {
                                            first_bookmark_image.setImageResource(R.drawable.bookmark);
                                            dialog_bookmark.setText("Bookmark");
                                            if (CheckNetwork.isConnected()) {
                                                String category_id = seperateResponseClass.getReadArticle().getCategory() != null ? seperateResponseClass.getReadArticle().getCategory().get(0).getId() : "";
                                                VikatanApplication.getInstance()
                                                        .trackEventAll(seperateResponseClass.getReadArticle().getVendor().getId(), category_id, article_id, seperateResponseClass.getReadArticle().getMagazine().getId(), "Article", "UnBookmarked", article_id);
                                            }
                                            VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "UnBookmarked");
                                            // Clears the local bookmark flag, but only when the
                                            // article already exists in the bookmark table.
                                            removeFromLocalDB(article_id);
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                            }
                        });
                    }
                } else {
                    details_dialog.cancel();
                    bottomSnackbar();
                }
            }

        });
        System.out.println("SEt night mode Main" + myPreference.getNightMode());
        // Night mode is a stored preference, 1 for on and 0 for off. Each tap flips it, updates
        // the dialog icon and label, tells the page script through enableNightMode and recolours
        // the native views.
        first_night_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("SEt night mode " + myPreference.getNightMode());
                if (myPreference.getNightMode() == 1) {
                    first_night_mode_image.setImageResource(R.mipmap.night_outline);
                    dialog_night_mode.setText("Turn on Night Mode");
                    enableNightMode(false);
                    DayThemeMode();
                    myPreference.setNightMode(0);
                } else {
                    first_night_mode_image.setImageResource(R.mipmap.night_mode_fill);
                    dialog_night_mode.setText("Turn off Night Mode");
                    enableNightMode(true);
                    NightThemeMode();
                    myPreference.setNightMode(1);
                }
            }
        });
        reson_accidently_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a reason is exclusive on screen: its tag becomes 2, the other three
                // ticks and tags reset, and the free-text field is hidden and emptied. Only this
                // reason's text is added to allreaseon. Tapping it again unticks it and removes
                // that text.
                if (((int) reson_accident_open_tick.getTag()) == 1) {
                    reson_accident_open_tick.setImageResource(R.drawable.check_active);
                    reson_accident_open_tick.setTag(2);
                    reson_pricey_tick.setTag(1);
                    reson_short_tick.setTag(1);
                    reson_others_tick.setTag(1);
                    reson_pricey_tick.setImageResource(R.drawable.check);
                    reson_short_tick.setImageResource(R.drawable.check);
                    reson_others_tick.setImageResource(R.drawable.check);
                    reson_specify.setVisibility(View.GONE);
                    reson_specify.setText("");
                    allreaseon.clear();
                    allreaseon.add("I opened the article by accident");

                } else {
                    reson_accident_open_tick.setImageResource(R.drawable.check);
                    reson_accident_open_tick.setTag(1);
                    allreaseon.remove("I opened the article by accident");
                }
            }
        });
        reson_pricey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((int) reson_pricey_tick.getTag()) == 1) {
                    reson_pricey_tick.setImageResource(R.drawable.check_active);
                    reson_pricey_tick.setTag(2);
                    reson_accident_open_tick.setTag(1);
                    reson_short_tick.setTag(1);
                    reson_others_tick.setTag(1);
                    reson_accident_open_tick.setImageResource(R.drawable.check);
                    reson_short_tick.setImageResource(R.drawable.check);
                    reson_others_tick.setImageResource(R.drawable.check);
                    reson_specify.setVisibility(View.GONE);
                    reson_specify.setText("");
                    allreaseon.clear();
                    allreaseon.add("It's too pricey");

                } else {
                    reson_pricey_tick.setImageResource(R.drawable.check);
                    reson_pricey_tick.setTag(1);
                    allreaseon.remove("It's too pricey");
                }

            }
        });
        reson_short.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((int) reson_short_tick.getTag()) == 1) {
                    reson_short_tick.setImageResource(R.drawable.check_active);
                    reson_short_tick.setTag(2);
                    reson_accident_open_tick.setTag(1);
                    reson_pricey_tick.setTag(1);
                    reson_others_tick.setTag(1);
                    reson_pricey_tick.setImageResource(R.drawable.check);
                    reson_accident_open_tick.setImageResource(R.drawable.check);
                    reson_others_tick.setImageResource(R.drawable.check);
                    reson_specify.setVisibility(View.GONE);
                    reson_specify.setText("");
                    allreaseon.clear();
                    allreaseon.add("This article was too short");

                } else {
                    reson_short_tick.setImageResource(R.drawable.check);
                    reson_short_tick.setTag(1);
                    allreaseon.remove("This article was too short");
                }
            }
        });
        // Ticking "other" shows the free-text field and adds its current text, which is empty
        // because the field was just cleared. The typed reason itself is read at submit. Unticking
        // hides the field and removes whatever text it holds at that moment.
        reson_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_reson = "";
                if (((int) reson_others_tick.getTag()) == 1) {
                    reson_specify.setVisibility(View.VISIBLE);
                    reson_others_tick.setImageResource(R.drawable.check_active);
                    reson_others_tick.setTag(2);
                    reson_accident_open_tick.setTag(1);
                    reson_pricey_tick.setTag(1);
                    reson_short_tick.setTag(1);
                    reson_accident_open_tick.setImageResource(R.drawable.check);
                    reson_pricey_tick.setImageResource(R.drawable.check);
                    reson_short_tick.setImageResource(R.drawable.check);

                    reson_specify.setText("");
                    str_reson = reson_specify.getText().toString() != null ? reson_specify.getText().toString() : "";
                    allreaseon.clear();
                    allreaseon.add(str_reson);

                } else {
                    reson_specify.setVisibility(View.GONE);
                    reson_others_tick.setImageResource(R.drawable.check);
                    reson_others_tick.setTag(1);
                    str_reson = reson_specify.getText().toString() != null ? reson_specify.getText().toString() : "";
                    allreaseon.remove(str_reson);

                }
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {
                    // Disabled to stop double submission. It is re-enabled on a validation
                    // failure, at the start of LoadMyArticle and in onResume.
                    submit_btn.setEnabled(false);
                    // Collapses runs of spaces and trims the ends, so "  too   long  " becomes
                    // "too long". The cursor is then placed at the end.
                    reson_specify.setText(reson_specify.getText().toString().replaceAll(" +", " ").trim());
                    reson_specify.setSelection(reson_specify.getText().toString().length());
                    String str_reason_specify = reson_specify.getText().toString();
                    // At least one reason must be ticked. If "other" is ticked, its text must be
                    // non-empty and is sent alone. Otherwise the ticked list is sent, for example
                    // "It's too pricey".
                    if (allreaseon.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Please select atleast one", Toast.LENGTH_SHORT).show();
                        submit_btn.setEnabled(true);
                    } else if (reson_specify.getVisibility() == View.VISIBLE) {
                        if (str_reason_specify.equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Please specify reason", Toast.LENGTH_SHORT).show();
                            submit_btn.setEnabled(true);
                        } else {
                            dialog.dismiss();
                            LoadMyArticle(str_reason_specify);
                        }
                    } else {
                        dialog.dismiss();
                        LoadMyArticle("");
                    }
                } else {
                    bottomSnackbar();
                }
            }
        });
        // Opens the author profile for author_id and author_name, which after an online load hold
        // the last author in the list. The page preference is set before starting the activity.
        // Offline renders replace this listener with one that does nothing.
        authors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {
                    myPreference.setPage("authorprofile");
                    Intent author_profile = new Intent(getApplicationContext(), AuthorsProfileActivity.class);
                    author_profile.putExtra("author_id", author_id);
                    author_profile.putExtra("author_name", author_name);
                    startActivity(author_profile);
                    overridePendingTransition(R.anim.righttoleft,
                            R.anim.slide_out_left);
                } else {
                    bottomSnackbar();
                }
            }
        });
        // Triggers the load. The source value set below is read later by the page-view tracking in
        // the load callback.
        checkConnection();
        // Known sources are case-normalised to Push, Related or Search. Any other non-null value
        // is kept as given, and a missing extra becomes Direct.
        if (source != null) {
            if (source.equalsIgnoreCase("Push")) {
                source = "Push";
            } else if (source.equalsIgnoreCase("Related")) {
                source = "Related";
            } else if (source.equalsIgnoreCase("Search")) {
                source = "Search";
            }
        } else {
            source = "Direct";
        }

    }

    /**
     * Native day colours; pairs with enableNightMode(false), which restyles the article HTML.
     */
    public void DayThemeMode() {
        nightmode_layout.setBackgroundColor(getResources().getColor(R.color.white));
        card_bg.setBackgroundColor(getResources().getColor(R.color.google_button_gray));
        pager.setBackgroundColor(getResources().getColor(R.color.google_button_gray));
        authors.setTextColor(getResources().getColor(R.color.colorPrimaryButton));
        related_articles_text.setTextColor(getResources().getColor(R.color.red_color));
        rate_share_text.setTextColor(getResources().getColor(R.color.shortdesctext));
    }

    /**
     * Native night colours; called with enableNightMode(true), both on toggle and after each page
     * load when the preference is 1.
     */
    public void NightThemeMode() {
        nightmode_layout.setBackgroundColor(getResources().getColor(R.color.black));
        card_bg.setBackgroundColor(getResources().getColor(R.color.buttoncolor));
        pager.setBackgroundColor(getResources().getColor(R.color.buttoncolor));
        authors.setTextColor(getResources().getColor(R.color.white));
        related_articles_text.setTextColor(getResources().getColor(R.color.white));
        rate_share_text.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Replaces the rate button's click handler each time the stars change, capturing that rating.
     * On press, the rating is stored on the server. Then 1–2 stars open the reason dialog showing
     * the same stars, and 3–5 stars go straight to the share flow through a chooser.
     */
    private void ShowButton(final float rating) {
        latest_seperate_rate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category_id;
                ratingCount = Math.round(rating);
                System.out.println("ratingCount" + ratingCount);
                Log.d("Count>>>", "" + rating);
                StoreRating(ratingCount);
                // A rating of 1 or 2 opens the low-rating dialog, and the second condition holds
                // for any rating of 3 or more. A rating of 0 never reaches here because the button
                // is hidden.
                if (ratingCount >= 1 & ratingCount <= 2) {
                    rating_bar2.setRating(Float.parseFloat(String.valueOf(ratingCount)));
                    rating_bar2.setClickable(false);
                    dialog.show();
                } else if (ratingCount >= 1 & ratingCount >= 3) {
                    Log.d("SHARE>>>>", share_url);
                    if (CheckNetwork.isConnected()) {
                        if (showSeperateArticle != null) {
                            if (seperateResponseClass.getReadArticle().getMedia().size() > 0) {
                                url = seperateResponseClass.getReadArticle().getMedia().get(0).getFile();
                            }
                            if (seperateResponseClass.getReadArticle().getEnTitle().equalsIgnoreCase("")) {
                                title_url = "Sampleapp";
                            } else {
                                title_url = seperateResponseClass.getReadArticle().getEnTitle();
                            }

                            // Builds the same dynamic link as the share button. Here the short
                            // link is offered through a chooser with a custom title, and no result
                            // is awaited.
                            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                                    .createDynamicLink()
                                    .setLink(Uri.parse(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getShare_url()) + "?id=" + VikatanApplication.removeNull(article_id) + "&source=article"))
                                    .setDynamicLinkDomain("links.sampleapp.example")
                                    // Open links with this app on Android
                                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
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
                                                    .setCampaign("share -" + VikatanApplication.removeNull(article_id))
                                                    .build())
                                    .buildDynamicLink().getUri();

                            FirebaseDynamicLinks.getInstance()
                                    .createDynamicLink()
                                    .setLongLink(Uri.parse(Uri.decode(dynamicLinkUri.toString())))
                                    .buildShortDynamicLink()
                                    .addOnCompleteListener(LatestSeperateArticleActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                                        @Override
                                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                            if (task.isSuccessful()) {
                                                // Short link created
                                                Uri shortLink = task.getResult().getShortLink();
                                                Uri flowchartLink = task.getResult().getPreviewLink();
                                                System.out.println("shortLink" + shortLink.toString());
                                                // run sharing code
                                                Intent shareIntent = new Intent();
                                                shareIntent.setAction(Intent.ACTION_SEND);
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                                shareIntent.setType("text/plain");
                                                startActivity(Intent.createChooser(shareIntent, "We are thrilled that you loved this \nsampleapp article. Want to Share it now?"));
                                            }
                                        }
                                    });

                            category_id = seperateResponseClass.getReadArticle().getCategory() != null ? seperateResponseClass.getReadArticle().getCategory().get(0).getId() : "";
                            if (CheckNetwork.isConnected()) {
                                VikatanApplication.ShareArticle(VikatanApplication.removeNull(article_id), myPreference.getUserId(), VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getShare_url()));
                            }
                            VikatanApplication.getInstance()
                                    .trackEventAll(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getVendor().getId()), category_id, VikatanApplication.removeNull(article_id), VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getMagazine().getId()), "Article", "Share", VikatanApplication.removeNull(article_id));


                        }

                    }
                    // This share beat event is sent for every rating of 3 or more, even offline or
                    // before the article has loaded.
                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "Share");
                }

            }
        });
    }

    /**
     * Sends the user's whole-star rating for this article. The parsed reply is not used and
     * failures are ignored, so the UI never waits on this call.
     */
    private void StoreRating(Integer ratingCount) {
        ArticleRatingRequest pojoclass = new ArticleRatingRequest(userid_str, article_id, String.valueOf(ratingCount));
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);
        AppInterface client = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = client.articleRating(headers, token_str, pojoclass);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        RatingResponseClass rrc = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),RatingResponseClass.class);
                    } catch (Exception e) {
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the id of the article being replaced in preferences, just before the replacement
     * screen is opened.
     */
    private void storeReplacement(String articleid) {
        myPreference.setReplacementArticleId(articleid);
    }

    /**
     * Asks the server for a replacement article with the given reason text. On success it opens
     * ArticleReplacement with the user id, article id and reasons, then clears the list. On
     * "failed" it shows the server message only when the per-day count is "3". Any other message
     * leaves the screen through onBackPressed. The reason dialog is cancelled once any reply is
     * parsed.
     */
    private void LoadMyArticle(String str_reason_specify) {
        submit_btn.setEnabled(true);
        ArticlReplacementRequest pojoclass;
        if (str_reason_specify.equalsIgnoreCase("")) {
            // An empty argument means the ticked list is sent. substring(1, length − 1) strips the
            // brackets of List.toString, so ["It's too pricey"] gives "It's too pricey".
            pojoclass = new ArticlReplacementRequest(userid_str, article_id, String.valueOf(allreaseon).substring(1, String.valueOf(allreaseon).length() - 1));
        } else {
            pojoclass = new ArticlReplacementRequest(userid_str, article_id, String.valueOf(str_reason_specify));
        }
        Log.d("Arti Replacement", new Gson().toJson(pojoclass));
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);
        AppInterface client = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = client.reasonReplacement(headers, token_str, pojoclass);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        myarticlePojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),ReplacementPojoClass.class);
                        myarticleResponseClass = new ArrayList<>();
                        myartilceResultClass = new ArrayList<>();
                        System.out.println("response 1 : " + new Gson().toJson(myarticlePojoClass));
                        seperateArticleMetadata = myarticlePojoClass.getMetadata();
                        dialog.cancel();
                        if (seperateArticleMetadata.getMessage().equalsIgnoreCase("success")) {
                            Intent article_replacement = new Intent(getApplicationContext(), ArticleReplacement.class);
                            article_replacement.putExtra("user_id", userid_str);
                            article_replacement.putExtra("article_id", article_id);
                            storeReplacement(article_id);
                            // The reasons extra is the reason text just sent.
                            article_replacement.putExtra("reasons", pojoclass.getReason());
                            startActivity(article_replacement);
                            // Cleared after the new screen starts, so a later submission does not
                            // resend old reasons.
                            allreaseon.clear();
                        } else if (seperateArticleMetadata.getMessage().equalsIgnoreCase("failed")) {
                            if (myarticlePojoClass.getResponse().getPerdaycount().equalsIgnoreCase("3"))
                                Toast.makeText(LatestSeperateArticleActivity.this, myarticlePojoClass.getResponse().getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
            }
        });
    }


    /**
     * Runs Iniatialization on every resume, which rebuilds the screen and reloads the article. It
     * then resets dialog, button and pagination state, and restarts the reading timers if onPause
     * stopped them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Resume lat sep", "latest separate");
        Iniatialization();
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Closes a survey dialog left from the previous load. The new load builds a fresh one if
        // the survey is still open.
        if (surveyDialog != null) {
            if (surveyDialog.isShowing()) {
                surveyDialog.dismiss();
            }
        }
        submit_btn.setEnabled(true);
        if (ratingCount != 0) {
            latest_seperate_rate_button.setVisibility(View.VISIBLE);
        }
        // Drops the empty entry added when "other" was ticked, so an untyped "other" is not
        // counted as a reason later.
        allreaseon.remove("");
        // Pagination starts over because the next load builds a new pager adapter. Afterwards it
        // triggers at position 10, with pages of 10.
        first_l = 10;
        first_page = 0;
        page = 10;
        spage = 10;
        VikatanApplication.getInstance().setConnectivityListener(this);
        // New Timer objects are needed because cancelled ones cannot be scheduled again. count
        // restarts at 0, while accumulated and sequenceNumber carry on from before the pause.
        if (timerTaskCheck) {
            timerTaskCheck = false;
            taskTimer = new Timer();
            countdown = new Timer();
            scheduleTask();
            startCoundown();
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Both timers are cancelled once per pause, and the flag records that they need
        // restarting. The ten-second read timer keeps running and is cancelled only in onDestroy.
        if (!timerTaskCheck) {
            countdown.cancel();
            taskTimer.cancel();
            timerTaskCheck = true;
        }
    }

    /**
     * Stops the pending read beacon if the screen is destroyed within ten seconds of a load.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    /**
     * Despite its name, this decides how to fill the screen. Online, it fetches the article.
     * Offline, it closes the rating dialog, hides the rating area and reads the article from the
     * local table matching the page the user came from ("myarticle" or "mybookmark"). Other pages
     * get no content offline.
     */
    private void showToast(boolean isConnected) {
        if (isConnected) {
            LoadSeperateArticle();
        } else {
            dialog.cancel();
            ratingbar_above_view.setVisibility(View.GONE);
            if (myPreference.getPage().equalsIgnoreCase("myarticle")) {
                ReadMyarticleInLocalDB();
            } else if (myPreference.getPage().equalsIgnoreCase("mybookmark")) {
                ReadMybookmarkInLocalDB();
            }
            // The snackbar's background and text are both transparent, so it shows nothing visible
            // for its 1500 ms.
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(Color.TRANSPARENT);
            snackbar.setDuration(1500);
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.TRANSPARENT);
            textView.setTypeface(VikatanApplication.normal);
            snackbar.show();
        }
    }

    /**
     * Fetches the article with page "0", the first set of related articles. On a success message
     * it caches the article, sends page-view and load events, fills the header and builds the
     * survey dialog if needed. It then loads the HTML and starts the beacons. Any parsing or null
     * error is caught and only printed, leaving the screen unchanged.
     */
    private void LoadSeperateArticle() {


        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);
        str_articleid = myPreference.getArticleId();
        System.out.println("article ID : " + article_id);
        AppInterface client = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = client.ShowSeperateActicle(headers, article_id, "0", token_str);
        call.enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    String category_id;
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    showSeperateArticle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),ShowSeperateArticle.class);
                    if (showSeperateArticle != null) {

                        seperatereadArticle = new ArrayList<>();
                        seperateRelatedArticles = new ArrayList<>();
                        // Only the first response entry is used, for both the article and its
                        // related list. The related list is kept in the field for
                        // ShowRelatedArticles, which runs once the page finishes loading.
                        seperateRelatedArticles = showSeperateArticle.getResponse().get(0).getRelatedArticles();
                        seperateArticleMetadata = showSeperateArticle.getMetadata();
                        // Any message other than "success" leaves the screen empty with no notice.
                        if (seperateArticleMetadata.getMessage().equalsIgnoreCase("success")) {
                            System.out.println("Related size : " + seperateRelatedArticles.size());
                            seperatereadArticle.add(showSeperateArticle.getResponse().get(0));
                            seperateResponseClass = seperatereadArticle.get(0);
                            // The article is inserted only if its id is not already cached, so
                            // reopening it keeps the first stored copy.
                            storeMyarticleInLocalDB(seperateResponseClass);
                            category_id = seperateResponseClass.getReadArticle().getCategory() != null ? seperateResponseClass.getReadArticle().getCategory().get(0).getId() : "";
                            // Bundle opens send the article id as the last argument, and all other
                            // sections send an empty string there.
                            if (VikatanApplication.removeNull(section).equalsIgnoreCase("Bundle")) {
                                VikatanApplication.getInstance()
                                        .trackScreenViewAll(seperateResponseClass.getReadArticle().getVendor().getId(), category_id, article_id, section, source, seperateResponseClass.getReadArticle().getTitle(), seperateResponseClass.getReadArticle().getMagazine().getId(), article_id);

                            } else {
                                VikatanApplication.getInstance()
                                        .trackScreenViewAll(seperateResponseClass.getReadArticle().getVendor().getId(), category_id, article_id, section, source, seperateResponseClass.getReadArticle().getTitle(), seperateResponseClass.getReadArticle().getMagazine().getId(), "");

                            }
                            VikatanApplication.getInstance()
                                    .trackEventAll(seperateResponseClass.getReadArticle().getVendor().getId(), category_id, article_id, seperateResponseClass.getReadArticle().getMagazine().getId(), "Article", "ArticleLoaded", article_id);
                            VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "ArticleLoaded");

                            // The article goes into the bookmark table in every case. A status
                            // other than "1" then clears its local flag, so the local state
                            // follows the server's.
                            bookmark_status = seperateResponseClass.getReadArticle().getBookmark();
                            storeMybookmarkInLocalDB(seperateResponseClass);
                            if (bookmark_status.equalsIgnoreCase("1")) {
                                first_bookmark_image.setImageResource(R.drawable.bookmark_active);
                                dialog_bookmark.setText("Bookmarked");
                            } else {
                                first_bookmark_image.setImageResource(R.drawable.bookmark);
                                dialog_bookmark.setText("Bookmark");
                                removeFromLocalDB(seperateResponseClass.getReadArticle().getId());
                            }
                            share_url = seperateResponseClass.getReadArticle().getShare_url();
                            // A replacement flag of "1" hides the rating area once the page
                            // finishes loading.
                            replacement_article = seperateResponseClass.getReadArticle().getReplacement();
                            title.setText(seperateResponseClass.getReadArticle().getTitle());
                            styledText = seperateResponseClass.getReadArticle().getContent();
                            if (seperateResponseClass.getReadArticle().getMedia().size() > 0) {
                                // The header shows the first media file, or the gradient image
                                // when the article has no media.
                                UrlImageViewHelper.setUrlDrawable(seperate_article_image, seperateResponseClass.getReadArticle().getMedia().get(0).getFile(), R.mipmap.gradient_large, 60000);
                            } else {
                                seperate_article_image.setImageResource(R.mipmap.gradient_large);
                            }
                            // A non-zero survey status builds the four-answer dialog and sets
                            // survey_der, so the first attempt to leave shows it.
                            if (seperateResponseClass.getReadArticle().getSurvey().getStatus() != 0) {
                                survey_der = 1;
                                surveyDialog = new Dialog(LatestSeperateArticleActivity.this, R.style.Theme_Dialog);
                                surveyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                surveyDialog.setContentView(R.layout.survey_details);
                                surveyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                layout_survey = (LinearLayout) surveyDialog.findViewById(R.id.layout_survey);
                                excellent = (LinearLayout) surveyDialog.findViewById(R.id.excellent);
                                great = (LinearLayout) surveyDialog.findViewById(R.id.great);
                                satisfied = (LinearLayout) surveyDialog.findViewById(R.id.satisfied);
                                not_satisfied = (LinearLayout) surveyDialog.findViewById(R.id.not_satisfied);
                                excellent = (LinearLayout) surveyDialog.findViewById(R.id.excellent);
                                great = (LinearLayout) surveyDialog.findViewById(R.id.great);
                                satisfied = (LinearLayout) surveyDialog.findViewById(R.id.satisfied);
                                not_satisfied = (LinearLayout) surveyDialog.findViewById(R.id.not_satisfied);
                                excellent_text = (TextView) surveyDialog.findViewById(R.id.payment_response_excellent);
                                great_text = (TextView) surveyDialog.findViewById(R.id.payment_response_great_text);
                                satisfied_text = (TextView) surveyDialog.findViewById(R.id.payment_response_satisfied_text);
                                not_satisfied_text = (TextView) surveyDialog.findViewById(R.id.payment_response_not_satisfied_text);
                                excellent_image = (ImageView) surveyDialog.findViewById(R.id.payment_response_excellent_image);
                                great_image = (ImageView) surveyDialog.findViewById(R.id.payment_response_great_image);
                                satisfied_image = (ImageView) surveyDialog.findViewById(R.id.payment_response_satisfied_image);
                                not_satisfied_image = (ImageView) surveyDialog.findViewById(R.id.payment_response_not_satisfied_image);
                                submit_survey = (TextView) surveyDialog.findViewById(R.id.submit_survey);
                                title_question = (TextView) surveyDialog.findViewById(R.id.title_question);
                                layout_survey.setVisibility(View.VISIBLE);
                                excellent_text.setTypeface(VikatanApplication.normal);
                                great_text.setTypeface(VikatanApplication.normal);
                                satisfied_text.setTypeface(VikatanApplication.normal);
                                not_satisfied_text.setTypeface(VikatanApplication.normal);
                                title_question.setTypeface(VikatanApplication.normal);
                                submit_survey.setTypeface(VikatanApplication.bold);
                                title_question.setText(seperateResponseClass.getReadArticle().getSurvey().getQuestion());
                                // Answers 0–3 fill the four fixed rows, so the survey must carry
                                // at least four answers.
                                excellent_text.setText(seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(0));
                                great_text.setText(seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(1));
                                satisfied_text.setText(seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(2));
                                not_satisfied_text.setText(seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(3));
                                // The four rows act as one radio group. Each tap marks its own
                                // image active, clears the other three and stores its answer text
                                // in add_survey.
                                excellent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        excellent_image.setImageResource(R.mipmap.radio_dark_active);
                                        great_image.setImageResource(R.mipmap.radio_dark);
                                        satisfied_image.setImageResource(R.mipmap.radio_dark);
                                        not_satisfied_image.setImageResource(R.mipmap.radio_dark);
                                        add_survey = seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(0);
                                    }
                                });
                                great.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        excellent_image.setImageResource(R.mipmap.radio_dark);
                                        great_image.setImageResource(R.mipmap.radio_dark_active);
                                        satisfied_image.setImageResource(R.mipmap.radio_dark);
                                        not_satisfied_image.setImageResource(R.mipmap.radio_dark);
                                        add_survey = seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(1);
                                    }
                                });
                                satisfied.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        excellent_image.setImageResource(R.mipmap.radio_dark);
                                        great_image.setImageResource(R.mipmap.radio_dark);
                                        satisfied_image.setImageResource(R.mipmap.radio_dark_active);
                                        not_satisfied_image.setImageResource(R.mipmap.radio_dark);
                                        add_survey = seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(2);
                                    }
                                });
                                not_satisfied.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        excellent_image.setImageResource(R.mipmap.radio_dark);
                                        great_image.setImageResource(R.mipmap.radio_dark);
                                        satisfied_image.setImageResource(R.mipmap.radio_dark);
                                        not_satisfied_image.setImageResource(R.mipmap.radio_dark_active);
                                        add_survey = seperateResponseClass.getReadArticle().getSurvey().getAnswers().get(3);
                                    }
                                });

                                submit_survey.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(CheckNetwork.isConnected()){
                                            // An empty add_survey means no row was tapped.
                                            // Otherwise the survey id and answer are sent and the
                                            // dialog is closed, and leaving happens in
                                            // WebserviceCall's callback.
                                            if (add_survey.equalsIgnoreCase("")) {
                                                Toast.makeText(context, "Select atleast one answer", Toast.LENGTH_SHORT).show();
                                            } else {
                                                WebserviceCall(seperateResponseClass.getReadArticle().getSurvey().get_id(), add_survey);
                                                surveyDialog.dismiss();
                                            }
                                        }else{
                                            bottomSnackbar();
                                        }
                                    }
                                });
                            }
                            nightmode_layout.setVisibility(View.VISIBLE);
                            // The progress bar shows while startWebView runs, and that method
                            // hides it again at its end.
                            progressBar_cyclic.setVisibility(View.VISIBLE);
                            startWebView(styledText);
                            // Beacon order: the open beacon is sent now, the read beacon after ten
                            // seconds, and a scroll beacon every five seconds built from the
                            // per-second counter.
                            getCIRequestOpen(seperateResponseClass);
                            startcountread(seperateResponseClass);
                            if (!timerTaskCheck) {
                                countdown.cancel();
                                taskTimer.cancel();
                                countdown = new Timer();
                                taskTimer = new Timer();
                                scheduleTask();
                                startCoundown();
                            }
                            publish_date.setText(seperateResponseClass.getReadArticle().getPublishedDate());
                            // "1" gets singular wording ("1 min read"); any other value gets
                            // plural wording ("5 mins read").
                            if (seperateResponseClass.getReadArticle().getDuration().equalsIgnoreCase("1")) {
                                duration.setText(seperateResponseClass.getReadArticle().getDuration() + " min read");
                            } else {
                                duration.setText(seperateResponseClass.getReadArticle().getDuration() + " mins read");
                            }

                            // An empty magazine URL hides both magazine images.
                            if (seperateResponseClass.getReadArticle().getMagazine_url().length() > 0) {
                                UrlImageViewHelper.setUrlDrawable(megazine_image, seperateResponseClass.getReadArticle().getMagazine_url(), null, 60000);
                                UrlImageViewHelper.setUrlDrawable(megazine_toolbar, seperateResponseClass.getReadArticle().getMagazine_url(), null, 60000);

                                megazine_image.setVisibility(View.VISIBLE);
                                megazine_toolbar.setVisibility(View.VISIBLE);
                            } else {
                                megazine_image.setVisibility(View.GONE);
                                megazine_toolbar.setVisibility(View.GONE);
                            }

                            // Each pass overwrites the label, id and name, so with several authors
                            // the screen shows and links to the last one.
                            for (int i = 0; i < seperateResponseClass.getReadArticle().getAuthor().size(); i++) {
                                authors.setText(seperateResponseClass.getReadArticle().getAuthor().get(i).getName());
                                author_id = seperateResponseClass.getReadArticle().getAuthor().get(i).getId();
                                author_name = seperateResponseClass.getReadArticle().getAuthor().get(i).getName();
                            }
                            // Articles without media get the same invisible snackbar as the
                            // offline path.
                            if (seperateResponseClass.getReadArticle().getMedia().size() == 0) {
                                Snackbar snackbar = Snackbar
                                        .make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(Color.TRANSPARENT);
                                snackbar.setDuration(1500);
                                TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                                textView.setTextColor(Color.TRANSPARENT);
                                textView.setTypeface(VikatanApplication.normal);
                                snackbar.show();
                            }
                            // Each tag name is wrapped as "[name]" and joined with commas, then
                            // all whitespace and brackets are removed. Tags "a b" and "c" give "[a
                            // b],[c]" and then "ab,c".
                            StringBuilder authorlist = new StringBuilder();
                            for (int i = 0; i < seperateResponseClass.getReadArticle().getTags().size(); i++) {
                                List<String> tagdet = new ArrayList<>();
                                tagdet.add(seperateResponseClass.getReadArticle().getTags().get(i).getName());
                                authorlist.append(tagdet);
                                if (i != seperateResponseClass.getReadArticle().getTags().size() - 1) {
                                    authorlist.append(",");
                                }
                            }
                            String tag_name = authorlist.toString().replaceAll("[\\s\\[\\]]", "");
                            category_id = seperateResponseClass.getReadArticle().getCategory() != null ? seperateResponseClass.getReadArticle().getCategory().get(0).getId() : "";
                            // The page-view beat event also carries the previous article's read
                            // percentage from preferences and the normalised source.
                            VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, str_deviceid, VikatanApplication.IPaddress, VikatanApplication.devicename, userid_str, "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), article_id, "", category_id, seperateResponseClass.getReadArticle().getTitle(), VikatanApplication.removeNull(tag_name), "1", myPreference.getPreviousPercetage(), source);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a single-shot ten-second timer. The tick interval equals the total duration, so only
     * onFinish does any work. One is started per load, and it captures that load's article.
     */
    private void startcountread(final SeperateResponseClass seperateResponseClass) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(10000, 10000) {
            public void onFinish() {
                // after 10 seconds on the article, report it as read
                Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "onFinish");
                getCIRequestRead(seperateResponseClass);
            }

            public void onTick(long millisUntilFinished) {

            }

        };
        countDownTimer.start();

    }


    /**
     * Loads another page of related articles. page is the index sent in place of "0", and s_page
     * is the running total for the counter. On success it appends the new entries and sets the
     * total to s_page minus the shortfall from a full page of 10. With s_page 20, ten entries show
     * 20 and four entries show 20 − 6 = 14. The progress bar is hidden on every outcome.
     */
    private void RelatedarticlePagination(Integer page, Integer s_page) {
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);
        try {
            progressBar_cyclic.setVisibility(View.VISIBLE);
            str_articleid = myPreference.getArticleId();
            System.out.println("article ID : " + article_id);
            AppInterface client = AppClient.getClient().create(AppInterface.class);
            Call<CommonPojoForDecryption> call = client.ShowSeperateActicle(headers, article_id, String.valueOf(page), token_str);
            call.enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
                @Override
                public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        // showSeperateArticle and the related-list field now hold this page's
                        // reply. seperateResponseClass keeps the article from the first load, so
                        // shares and tracking still read that article.
                        showSeperateArticle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),ShowSeperateArticle.class);
                        seperatereadArticle = new ArrayList<>();
                        seperateRelatedArticles = new ArrayList<>();
                        seperateRelatedArticles = showSeperateArticle.getResponse().get(0).getRelatedArticles();
                        seperateArticleMetadata = showSeperateArticle.getMetadata();
                        System.out.println("seperateArticleMetadata : " + new Gson().toJson(seperateRelatedArticles));
                        if (seperateArticleMetadata.getMessage().equalsIgnoreCase("success")) {
                            if (seperateRelatedArticles.size() > 0) {
                                Integer article_rest_count = 10 - seperateRelatedArticles.size();
                                if (article_rest_count < 10) {
                                    overall_article_count.setText(String.valueOf(s_page - article_rest_count));
                                } else {
                                    overall_article_count.setText(String.valueOf(s_page));
                                }
                                // Appended to the adapter built by ShowRelatedArticles; nothing is
                                // appended when the page has no entries.
                                adapter.addAll(seperateRelatedArticles);
                            }
                        }
                        progressBar_cyclic.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar_cyclic.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                    progressBar_cyclic.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            progressBar_cyclic.setVisibility(View.GONE);
        }

    }

    /**
     * Offline view for articles opened from "my articles". It reads the cached rows for article_id
     * and fills the title, date, duration, author, a plain gradient header, the stored HTML and
     * the bookmark state. It sends page-view and load beat events with empty IP and network fields
     * and source Direct. The rating area, related counter and pager are hidden, and the author
     * link does nothing.
     */
    private void ReadMyarticleInLocalDB() {
        Log.d("LoadLoacal", "Local");
        List<MyArticleResuleClass> result = localdatabase.ReadMyarticleSeperateArticle(article_id);
        System.out.println("AAAAAAAAAAAAa : " + new Gson().toJson(result));
        if (localdatabase != null || !localdatabase.equals("")) {
            for (int i = 0; i < result.size(); i++) {
                title.setText(result.get(i).getTitle());
                publish_date.setText(result.get(i).getPublishedDate());
                if (result.get(i).getDuration().equalsIgnoreCase("1")) {
                    duration.setText(result.get(i).getDuration() + " min read");
                } else {
                    duration.setText(result.get(i).getDuration() + " mins read");
                }
                authors.setText(result.get(i).getAuthorname());
                System.out.println("jdkfjdkfdkjf" + result.get(i).getCategoryname());

                if (result.get(i).getTagname() != null) {
                    multitagtame = result.get(i).getTagname();
                } else {
                    multitagtame = "";
                }

                if (result.get(i).getCategoryname() != null) {
                    multicategoryname = result.get(i).getCategoryname();
                } else {

                    multicategoryname = "";
                }

                // Category and tag names come from the cached row and become empty strings when
                // missing.
                VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, str_deviceid, "", VikatanApplication.devicename, userid_str, "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), "", "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), article_id, "", VikatanApplication.removeNull(multicategoryname), result.get(i).getTitle(), VikatanApplication.removeNull(multitagtame), "1", myPreference.getPreviousPercetage(), "Direct");
                VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, str_deviceid, "", VikatanApplication.devicename, userid_str, "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), "", "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), article_id, "", VikatanApplication.removeNull(multicategoryname), result.get(i).getTitle(), VikatanApplication.removeNull(multitagtame), "1", "ArticleLoaded");
                // Loads the gradient resource through Glide with a rounded-corners transform whose
                // two numeric arguments are 0.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).load(R.mipmap.gradient_large);
                RequestOptions options = new RequestOptions();
                requestBuilder.apply(options.bitmapTransform(new RoundedCorners(getApplicationContext(), 0, 0)).placeholder(R.mipmap.gradient_large)).into(seperate_article_image);
                megazine_toolbar.setVisibility(View.GONE);
                megazine_image.setVisibility(View.GONE);
                nightmode_layout.setVisibility(View.VISIBLE);
                progressBar_cyclic.setVisibility(View.VISIBLE);
                startWebView(result.get(i).getContent());
                if (result.get(i).getBookmark().equalsIgnoreCase("1")) {
                    first_bookmark_image.setImageResource(R.drawable.bookmark_active);
                    dialog_bookmark.setText("Bookmarked");
                } else {
                    first_bookmark_image.setImageResource(R.drawable.bookmark);
                    dialog_bookmark.setText("Bookmark");
                }
            }
            rating_layout.setVisibility(View.GONE);
            count_layout.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            authors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


    }

    /**
     * Renders from the bookmark table in the same way as the "my articles" view. The difference is
     * that the bookmark toggle always shows Bookmarked, whatever flag the row holds, and even when
     * no row is found.
     */
    private void ReadMybookmarkInLocalDB() {
        Log.d("LoadLoacal", "Local");
        List<MyBookmarkResultClass> result = localdatabase.ReadBookmarkSeperateArticle(article_id);
        System.out.println("AAAAAAAAAAAAa : " + new Gson().toJson(result));
        if (localdatabase != null || !localdatabase.equals("")) {
            for (int i = 0; i < result.size(); i++) {
                title.setText(result.get(i).getTitle());
                publish_date.setText(result.get(i).getPublishedDate());
                if (result.get(i).getDuration().equalsIgnoreCase("1")) {
                    duration.setText(result.get(i).getDuration() + " min read");
                } else {
                    duration.setText(result.get(i).getDuration() + " mins read");
                }
                authors.setText(result.get(i).getAuthorname());
                System.out.println("jdkfjdkfdkjf" + result.get(i).getCategoryname());

                if (result.get(i).getTagname() != null) {
                    multitagtame = result.get(i).getTagname();
                } else {
                    multitagtame = "";
                }

                if (result.get(i).getCategoryname() != null) {
                    multicategoryname = result.get(i).getCategoryname();
                } else {

                    multicategoryname = "";
                }

                VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, str_deviceid, "", VikatanApplication.devicename, userid_str, "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), "", "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), article_id, "", VikatanApplication.removeNull(multicategoryname), result.get(i).getTitle(), VikatanApplication.removeNull(multitagtame), "1", myPreference.getPreviousPercetage(), "Direct");
                VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, str_deviceid, "", VikatanApplication.devicename, userid_str, "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), "", "Article", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), article_id, "", VikatanApplication.removeNull(multicategoryname), result.get(i).getTitle(), VikatanApplication.removeNull(multitagtame), "1", "ArticleLoaded");
                RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).load(R.mipmap.gradient_large);
                RequestOptions options = new RequestOptions();
                requestBuilder.apply(options.bitmapTransform(new RoundedCorners(getApplicationContext(), 0, 0)).placeholder(R.mipmap.gradient_large)).into(seperate_article_image);
                megazine_toolbar.setVisibility(View.GONE);
                megazine_image.setVisibility(View.GONE);
                nightmode_layout.setVisibility(View.VISIBLE);
                progressBar_cyclic.setVisibility(View.VISIBLE);

                startWebView(result.get(i).getContent());
            }
            megazine_toolbar.setVisibility(View.GONE);
            megazine_image.setVisibility(View.GONE);
            rating_layout.setVisibility(View.GONE);
            count_layout.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            first_bookmark_image.setImageResource(R.drawable.bookmark_active);
            dialog_bookmark.setText("Bookmarked");
            authors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        System.out.println("Retrieve:" + new Gson().toJson(result));

    }

    /**
     * Builds a new adapter for the given list on every call, so each online page load starts the
     * pager at its first item. The adapter also serves as the page transformer. The counters start
     * at 1 of n, and an empty list hides the pager and counter.
     */
    private void ShowRelatedArticles(final List<SeperateRelatedArticle> seperateRel) {

        adapter = new LatestSeperateAdapter(getApplicationContext(), seperateRel, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setPageTransformer(false, adapter);
        // Keeps three pages on each side of the current one alive. With child clipping off,
        // neighbouring pages can draw into the margin between pages.
        pager.setOffscreenPageLimit(3);
        pager.setClipChildren(false);
        pagerListSize = seperateRel.size();
        int n = getResources().getDimensionPixelSize(R.dimen.page_margin);
        pager.setPageMargin(n);
        single_article_count.setText("1");
        overall_article_count.setText(String.valueOf(seperateRel.size()));
        if (String.valueOf(seperateRel.size()).equalsIgnoreCase("0")) {
            pager.setVisibility(View.GONE);
            count_layout.setVisibility(View.GONE);
        } else {
            pager.setVisibility(View.VISIBLE);
            count_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches a fetched article in the "my articles" table unless its id is already there. Authors
     * and tags are joined with commas and the final comma is dropped, giving "X,Y", and the first
     * media file becomes the image URL. category_id ends as the last category id plus a comma, so
     * ids 5 and 7 give "7,".
     */
    private void storeMyarticleInLocalDB(SeperateResponseClass seperateResponseClass) {
        String url = "";
        String category_id = "";
        String tagid = "";
        String authorname = "";
        for (int i = 0; i < seperateResponseClass.getReadArticle().getAuthor().size(); i++) {
            authorname = authorname + seperateResponseClass.getReadArticle().getAuthor().get(i).getName() + ",";

        }
        authorname = authorname.substring(0, Math.max(0, authorname.length() - 1));
        System.out.println("authorname" + authorname);
        if (seperateResponseClass.getReadArticle().getMedia().size() > 0) {
            url = seperateResponseClass.getReadArticle().getMedia().get(0).getFile();
        }
        for (int i = 0; seperateResponseClass.getReadArticle().getCategory() != null && i < seperateResponseClass.getReadArticle().getCategory().size(); i++) {
            category_id = seperateResponseClass.getReadArticle().getCategory().get(i).getId() + ",";
        }

        for (int i = 0; i < seperateResponseClass.getReadArticle().getTags().size(); i++) {
            tagid = tagid + seperateResponseClass.getReadArticle().getTags().get(i).getName() + ",";

        }
        tagid = tagid.substring(0, Math.max(0, tagid.length() - 1));
        if (!localdatabase.CheckAllreadyExist(String.valueOf(seperateResponseClass.getReadArticle().getId()))) {
            localdatabase.InsertMyarticle(new MyArticleResuleClass(seperateResponseClass.getReadArticle().getId(), seperateResponseClass.getReadArticle().getVikatanId(), seperateResponseClass.getReadArticle().getTitle(), seperateResponseClass.getReadArticle().getEnTitle(), seperateResponseClass.getReadArticle().getShortDesc(), seperateResponseClass.getReadArticle().getContent().replaceAll("\"", "\\\""), seperateResponseClass.getReadArticle().getAmount(), seperateResponseClass.getReadArticle().getCurrency(), seperateResponseClass.getReadArticle().getDuration(), seperateResponseClass.getReadArticle().getIsBundle(), seperateResponseClass.getReadArticle().getBundle(), seperateResponseClass.getReadArticle().getStatus(), seperateResponseClass.getReadArticle().getCreatedDate(), seperateResponseClass.getReadArticle().getBookmark(), seperateResponseClass.getReadArticle().getFollow(), seperateResponseClass.getReadArticle().getMagazine_url(), seperateResponseClass.getReadArticle().getShare_url(), seperateResponseClass.getReadArticle().getPublishedDate(), authorname, url, category_id, tagid));
            System.out.println("store myarticle :" + seperateResponseClass.getReadArticle().getContent().replaceAll("\"", "\\\""));
            for (LatestAuthor author : seperateResponseClass.getReadArticle().getAuthor()) {
                localdatabase.InsertAuthor(author);
            }
            for (MediaList media : seperateResponseClass.getReadArticle().getMedia()) {
                localdatabase.InsertMediaFile(media);
            }

        }
    }

    /**
     * Caches the article into the bookmark table in the same way, with one extra column written as
     * "1". It is called on every online load, whatever the bookmark status.
     */
    private void storeMybookmarkInLocalDB(SeperateResponseClass seperateResponseClass) {
        String url = "";
        String category_id = "";
        String tagid = "";
        String authorname = "";
        for (int i = 0; i < seperateResponseClass.getReadArticle().getAuthor().size(); i++) {
            authorname = authorname + seperateResponseClass.getReadArticle().getAuthor().get(i).getName() + ",";

        }
        authorname = authorname.substring(0, Math.max(0, authorname.length() - 1));
        if (seperateResponseClass.getReadArticle().getMedia().size() > 0) {
            url = seperateResponseClass.getReadArticle().getMedia().get(0).getFile();
        }
        for (int i = 0; seperateResponseClass.getReadArticle().getCategory() != null && i < seperateResponseClass.getReadArticle().getCategory().size(); i++) {
            category_id = seperateResponseClass.getReadArticle().getCategory().get(i).getId() + ",";
        }

        for (int i = 0; i < seperateResponseClass.getReadArticle().getTags().size(); i++) {
            tagid = tagid + seperateResponseClass.getReadArticle().getTags().get(i).getName() + ",";

        }
        tagid = tagid.substring(0, Math.max(0, tagid.length() - 1));
        if (!localdatabase.CheckAllreadyBookmarkExist(String.valueOf(seperateResponseClass.getReadArticle().getId()))) {
            localdatabase.InsertMyBookmark(new MyBookmarkResultClass(seperateResponseClass.getReadArticle().getId(), seperateResponseClass.getReadArticle().getVikatanId(), seperateResponseClass.getReadArticle().getTitle(), seperateResponseClass.getReadArticle().getEnTitle(), seperateResponseClass.getReadArticle().getShortDesc(), seperateResponseClass.getReadArticle().getContent().replaceAll("\"", "\\\""), seperateResponseClass.getReadArticle().getAmount(), seperateResponseClass.getReadArticle().getCurrency(), seperateResponseClass.getReadArticle().getDuration(), seperateResponseClass.getReadArticle().getIsBundle(), seperateResponseClass.getReadArticle().getBundle(), seperateResponseClass.getReadArticle().getStatus(), seperateResponseClass.getReadArticle().getCreatedDate(), seperateResponseClass.getReadArticle().getBookmark(), "1", seperateResponseClass.getReadArticle().getFollow(), seperateResponseClass.getReadArticle().getMagazine_url(), seperateResponseClass.getReadArticle().getShare_url(), seperateResponseClass.getReadArticle().getPublishedDate(), authorname, url, category_id, tagid));
            System.out.println("store bookmark :" + seperateResponseClass.getReadArticle().getContent().replaceAll("\"", "\\\""));

        }
    }

    /**
     * Overload taking only an id: updates the bookmark flag on the local row after the server
     * confirms a bookmark.
     */
    private void storeMybookmarkInLocalDB(String article_id) {
        localdatabase.updateBookmark(article_id);
    }

    /**
     * Acts only on rows that exist, so unbookmarking an article that was never cached changes
     * nothing locally.
     */
    private void removeFromLocalDB(String id) {
        if (localdatabase.CheckAllreadyBookmarkExist(id)) {
            localdatabase.updateBookmarkarticlezero(id);
        }
    }

    /**
     * Loads the article HTML with the WebView cache turned off. Link taps inside the article are
     * swallowed because shouldOverrideUrlLoading returns true. When the page finishes, it applies
     * the stored theme and shows the rating bar. Online, it also shows or hides the rating area,
     * shows related articles and runs the wallet check.
     */
    private void startWebView(final String styledText) {
        mWebView = (WebView) findViewById(R.id.myWebView);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                rating_bar.setVisibility(View.VISIBLE);
                // The theme is applied here because enableNightMode runs a script on the loaded
                // page, so it has to wait until the page has finished.
                if (myPreference.getNightMode() == 1) {
                    first_night_mode_image.setImageResource(R.mipmap.night_mode_fill);
                    dialog_night_mode.setText("Turn off Night Mode");
                    enableNightMode(true);
                    NightThemeMode();
                } else {
                    first_night_mode_image.setImageResource(R.mipmap.night_outline);
                    dialog_night_mode.setText("Turn on Night Mode");
                    enableNightMode(false);
                    DayThemeMode();

                }
                // Related articles and the wallet check need the network. Offline renders keep the
                // pager hidden.
                if (CheckNetwork.isConnected() && replacement_article != null) {
                    if (replacement_article.equalsIgnoreCase("1")) {
                        rating_layout.setVisibility(View.GONE);
                        ratingbar_above_view.setVisibility(View.GONE);
                    } else {
                        rating_layout.setVisibility(View.VISIBLE);
                        ratingbar_above_view.setVisibility(View.VISIBLE);
                    }
                    ShowRelatedArticles(seperateRelatedArticles);
                    GetInformationWallet();
                }


            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadDataWithBaseURL(null, styledText, "text/html", "UTF-8", null);
        mWebView.setVisibility(View.VISIBLE);
        // The progress bar is hidden right after the load starts, not when it finishes.
        progressBar_cyclic.setVisibility(View.GONE);


    }

    /**
     * Calls the nightMode function of the loaded article page with true or false; the page's own
     * script decides the styling.
     */
    private void enableNightMode(boolean enabled) {
        if (enabled) {
            mWebView.loadUrl("javascript:nightMode(true);");
        } else {
            mWebView.loadUrl("javascript:nightMode(false);");
        }
    }

    /**
     * Integer division of (scrollY − top) by the content height, so the result stays 0 until the
     * scroll offset minus the view's top reaches the content height.
     */
    private int calculateProgression(WebView webView) {
        int positionTopView = webView.getTop();
        int contentHeight = webView.getContentHeight();
        int currentScrollPosition = webView.getScrollY();
        return (currentScrollPosition - positionTopView) / contentHeight;
    }

    /**
     * Sends the chosen survey answer with the survey id and user id. When the reply parses, it
     * shows the server message, clears survey_der and calls onBackPressed, which can now leave the
     * screen. A failure is only logged, so the survey stays pending.
     */
    private void WebserviceCall(String id, String option) {
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", myPreference.getDeviceId());
        SurveyRequest surveRequest = new SurveyRequest(id, myPreference.getUserId(), option);
        AppInterface client = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = client.Survey(headers, myPreference.getToken(), surveRequest);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    SurveyResponsePojo resultClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),SurveyResponsePojo.class);
                    Toast.makeText(context, resultClass.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    survey_der = 0;
                    onBackPressed();

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                Log.d("FeedResponse", "fail");
            }
        });

    }


    /**
     * A change in connectivity reruns the same decision as the first load, so going online fetches
     * the article again.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);
    }

    /**
     * Back is handled in priority order. A pending survey shows its dialog, and an open zoom sheet
     * collapses. Arriving from a replacement or payment flow restarts MainActivity as a fresh
     * task. Every other page uses normal back.
     */
    @Override
    public void onBackPressed() {
        if (survey_der == 1) {
            surveyDialog.show();
        } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (myPreference.getPage().equalsIgnoreCase("replacement")) {

            Intent ma = new Intent(this, MainActivity.class);
            ma.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(ma);
            finish();
        } else if (myPreference.getPage().equalsIgnoreCase("paymentarticle")) {
            Intent ma = new Intent(this, MainActivity.class);
            ma.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(ma);
            finish();

        } else if (myPreference.getPage().equalsIgnoreCase("myarticle")) {
            super.onBackPressed();
        } else if (myPreference.getPage().equalsIgnoreCase("mybookmark")) {
            super.onBackPressed();
        } else if (myPreference.getPage().equalsIgnoreCase("authordetails")) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    // CI request

    public String getSessionIdentifier() {
        // The session id has the form "millis.random" and is kept in preferences. When none is
        // stored, a new one is made and saved. Otherwise its time part is compared with now: an
        // id older than 1800 seconds is replaced by a new saved one, a younger one is returned.
        String sessionId = myPreference.getCISessionIdentifier();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = Calendar.getInstance().getTimeInMillis() + "." + String.format("%f", Math.random() * 1000000000);
            myPreference.setCISessionIdentifier(sessionId);
        } else {
            // The time part is the text before the first dot.
            long oldTime = Long.valueOf(sessionId.substring(0, sessionId.indexOf(".")));
            long currentTime = Calendar.getInstance().getTimeInMillis();
            Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "oldtime" + oldTime);
            Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "currenttime" + currentTime);
            Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "Math.random()" + String.format("%f", Math.random() * 1000000000));
            if ((currentTime - oldTime) > 1800 * 1000) {
                sessionId = Calendar.getInstance().getTimeInMillis() + "." + String.format("%f", Math.random() * 1000000000);
                myPreference.setCISessionIdentifier(sessionId);
            }
        }
        return sessionId;
    }

    /**
     * Uses the same "millis.random" form as the session id, but is created only once and then
     * always returned from preferences.
     */
    public String getLifeTimeId() {
        String lifeTimeId = myPreference.getCILifeTimeId();
        if (TextUtils.isEmpty(lifeTimeId)) {
            lifeTimeId = Calendar.getInstance().getTimeInMillis() + "." + String.format("%f", Math.random() * 1000000000);
            myPreference.setCILifeTimeId(lifeTimeId);
        }
        return lifeTimeId;
    }

    /**
     * Builds a new Retrofit client on each call, using a lenient Gson converter and the base URL
     * for open and read beacons. The scroll beacon uses the second builder below, with its own
     * base URL.
     */
    private AppInterface getInterfaceCIRequestOpenNRead() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.CIREQUEST_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(AppInterface.class);
    }

    private AppInterface getInterfaceCIRequestScroll() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.CIREQUEST__ARTICLE_READ_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(AppInterface.class);
    }

    /**
     * Sends the open beacon (t=0) once per article load. The response is ignored, and failures are
     * only logged.
     */
    private void getCIRequestOpen(SeperateResponseClass seperateResponseClass) {
        Call<String> call = getInterfaceCIRequestOpenNRead().getCIRequestOpen(getCIRequestOpenURL(seperateResponseClass));
        Log.d(TAG, getCIRequestOpenURL(seperateResponseClass));
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("check msg", t.getMessage());
            }
        });
    }

    /**
     * Sends the read beacon (t=1, with a word count) through the same interface method as the open
     * beacon; only the URL differs.
     */
    private void getCIRequestRead(SeperateResponseClass seperateResponseClass) {
        Call<String> call = getInterfaceCIRequestOpenNRead().getCIRequestOpen(getCIRequestArticleReadURL(seperateResponseClass));
        Log.d(TAG, getCIRequestArticleReadURL(seperateResponseClass));
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("check msg", t.getMessage());
            }
        });
    }

    /**
     * Sends one scroll beacon from the timer thread. The URL is built a second time for the log,
     * so the logged copy can carry a later timestamp.
     */
    private void getCIRequestScroll() {
        Call<String> call = getInterfaceCIRequestScroll().getCIRequestOpen(getCIPageScrollRequest());
        Log.d(TAG, getCIPageScrollRequest());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("check msg", t.getMessage());
            }
        });
    }

    /**
     * Builds the relative read-beacon URL. Author and tag names are each written as "[name]" and
     * joined by commas, then whitespace and brackets become spaces, so authors "X Y" and "Z" give
     * " X Y , Z ". Every value is made null-safe and URL-encoded, and b, d and i are sent empty.
     */
    public String getCIRequestArticleReadURL(SeperateResponseClass seperateResponseClass) {
        /*
         *  aaa => Author names
         *  bbb => Tags
         */
        StringBuilder aaa = new StringBuilder();
        for (int i = 0; i < seperateResponseClass.getReadArticle().getAuthor().size(); i++) {
            List<String> authorlist = new ArrayList<>();
            authorlist.add(seperateResponseClass.getReadArticle().getAuthor().get(i).getName());
            aaa.append(authorlist);
            if (i != seperateResponseClass.getReadArticle().getAuthor().size() - 1) {
                aaa.append(",");
            }
        }

        StringBuilder bbb = new StringBuilder();
        for (int i = 0; i < seperateResponseClass.getReadArticle().getTags().size(); i++) {
            List<String> tagdet = new ArrayList<>();
            tagdet.add(seperateResponseClass.getReadArticle().getTags().get(i).getName());
            bbb.append(tagdet);
            if (i != seperateResponseClass.getReadArticle().getTags().size() - 1) {
                bbb.append(",");
            }
        }
        String authorNames = aaa.toString().replaceAll("[\\s\\[\\]]", " ");
        String tagNames = bbb.toString().replaceAll("[\\s\\[\\]]", " ");
        Log.d(TAG, tagNames + "\n" + authorNames);
        StringBuilder stringBuilder = new StringBuilder();
        final String paramA = URLEncoder.encode(VikatanApplication.removeNull(authorNames));
        final String paramB = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramC = URLEncoder.encode(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getTitle()));
        final String paramD = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramE = URLEncoder.encode(VikatanApplication.removeNull(section));
        final String paramF = URLEncoder.encode(VikatanApplication.removeNull(domain_id));
        final String paramG = URLEncoder.encode(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getContentinside_time()));
        final String paramH = URLEncoder.encode(VikatanApplication.removeNull(tagNames));
        final String paramI = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramPid = URLEncoder.encode(VikatanApplication.removeNull(article_id));
        // Each URL build calls getSessionIdentifier, which may replace the stored session id.
        final String paramU = URLEncoder.encode(VikatanApplication.removeNull(getSessionIdentifier()));
        final String paramUl = URLEncoder.encode(VikatanApplication.removeNull(getLifeTimeId()));
        final String paramWc = URLEncoder.encode(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getWord_count()));
        // t=1 marks the read beacon; the open beacon sends t=0 and has no wc field.
        final String paramT = URLEncoder.encode("1");
        final String paramX = URLEncoder.encode(VikatanApplication.removeNull(randomstring));

        stringBuilder
                .append("i.gif?")
                .append("a=").append(paramA).append("&")
                .append("b=").append(paramB).append("&")
                .append("c=").append(paramC).append("&")
                .append("d=").append(paramD).append("&")
                .append("e=").append(paramE).append("&")
                .append("f=").append(paramF).append("&")
                .append("g=").append(paramG).append("&")
                .append("h=").append(paramH).append("&")
                .append("i=").append(paramI).append("&")
                .append("pid=").append(paramPid).append("&")
                .append("u=").append(paramU).append("&")
                .append("ul=").append(paramUl).append("&")
                .append("wc=").append(paramWc).append("&")
                .append("t=").append(paramT).append("&")
                .append("x=").append(paramX);

        return stringBuilder.toString();
    }

    /**
     * Builds the open-beacon URL. It has the same fields as the read beacon, except that wc is
     * absent and t is 0.
     */
    public String getCIRequestOpenURL(SeperateResponseClass seperateResponseClass) {
        /*
         *  aaa => Author names
         *  bbb => Tags
         */
        StringBuilder aaa = new StringBuilder();
        for (int i = 0; i < seperateResponseClass.getReadArticle().getAuthor().size(); i++) {
            List<String> authorlist = new ArrayList<>();
            authorlist.add(seperateResponseClass.getReadArticle().getAuthor().get(i).getName());
            aaa.append(authorlist);
            if (i != seperateResponseClass.getReadArticle().getAuthor().size() - 1) {
                aaa.append(",");
            }
        }

        StringBuilder bbb = new StringBuilder();
        for (int i = 0; i < seperateResponseClass.getReadArticle().getTags().size(); i++) {
            List<String> tagdet = new ArrayList<>();
            tagdet.add(seperateResponseClass.getReadArticle().getTags().get(i).getName());
            bbb.append(tagdet);
            if (i != seperateResponseClass.getReadArticle().getTags().size() - 1) {
                bbb.append(",");
            }
        }
        String authorNames = aaa.toString().replaceAll("[\\s\\[\\]]", " ");
        String tagNames = bbb.toString().replaceAll("[\\s\\[\\]]", " ");
        Log.d(TAG, tagNames + "\n" + authorNames);
        StringBuilder stringBuilder = new StringBuilder();
        final String paramA = URLEncoder.encode(VikatanApplication.removeNull(authorNames));
        final String paramB = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramC = URLEncoder.encode(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getTitle()));
        final String paramD = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramE = URLEncoder.encode(VikatanApplication.removeNull(section));
        final String paramF = URLEncoder.encode(VikatanApplication.removeNull(domain_id));
        final String paramG = URLEncoder.encode(VikatanApplication.removeNull(seperateResponseClass.getReadArticle().getContentinside_time()));
        final String paramH = URLEncoder.encode(VikatanApplication.removeNull(tagNames));
        final String paramI = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramPid = URLEncoder.encode(VikatanApplication.removeNull(article_id));
        final String paramU = URLEncoder.encode(VikatanApplication.removeNull(getSessionIdentifier()));
        final String paramUl = URLEncoder.encode(VikatanApplication.removeNull(getLifeTimeId()));
        final String paramT = URLEncoder.encode("0");
        final String paramX = URLEncoder.encode(VikatanApplication.removeNull(randomstring));

        stringBuilder
                .append("i.gif?")
                .append("a=").append(paramA).append("&")
                .append("b=").append(paramB).append("&")
                .append("c=").append(paramC).append("&")
                .append("d=").append(paramD).append("&")
                .append("e=").append(paramE).append("&")
                .append("f=").append(paramF).append("&")
                .append("g=").append(paramG).append("&")
                .append("h=").append(paramH).append("&")
                .append("i=").append(paramI).append("&")
                .append("pid=").append(paramPid).append("&")
                .append("u=").append(paramU).append("&")
                .append("ul=").append(paramUl).append("&")
                .append("t=").append(paramT).append("&")
                .append("x=").append(paramX);

        return stringBuilder.toString();
    }

    /**
     * Builds the scroll-beacon URL. at is the running seconds total, ar the seconds since the last
     * beacon and sp the latest scroll percentage. ts is the current epoch time in milliseconds,
     * and seq is the number of beacons already sent.
     */
    public String getCIPageScrollRequest() {
        StringBuilder stringBuilder = new StringBuilder();
        final String paramD = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramF = URLEncoder.encode(VikatanApplication.removeNull(domain_id));
        final String paramPid = URLEncoder.encode(VikatanApplication.removeNull(article_id));
        final String paramB = URLEncoder.encode(VikatanApplication.removeNull(""));
        final String paramU = URLEncoder.encode(VikatanApplication.removeNull(getSessionIdentifier()));
        final String paramUl = URLEncoder.encode(VikatanApplication.removeNull(getLifeTimeId()));
        final String paramAt = URLEncoder.encode(VikatanApplication.removeNull(String.valueOf(accumulated)));
        final String paramAr = URLEncoder.encode(VikatanApplication.removeNull(String.valueOf(count)));
        final String paramSp = URLEncoder.encode(VikatanApplication.removeNull(String.valueOf(percentage)));
        final String paramTs = URLEncoder.encode(VikatanApplication.removeNull(String.valueOf(System.currentTimeMillis())));
        final String paramSeq = URLEncoder.encode(VikatanApplication.removeNull(String.valueOf(sequenceNumber)));
        final String paramX = URLEncoder.encode(VikatanApplication.removeNull(randomstring));
        stringBuilder
                .append("a.gif?")
                .append("d=").append(paramD).append("&")
                .append("f=").append(paramF).append("&")
                .append("pid=").append(paramPid).append("&")
                .append("b=").append(paramB).append("&")
                .append("u=").append(paramU).append("&")
                .append("ul=").append(paramUl).append("&")
                .append("at=").append(paramAt).append("&")
                .append("ar=").append(paramAr).append("&")
                .append("sp=").append(paramSp).append("&")
                .append("ts=").append(paramTs).append("&")
                .append("seq=").append(paramSeq).append("&")
                .append("x=").append(paramX);

        return stringBuilder.toString();
    }

    /**
     * Runs every five seconds after an initial five-second delay. Each run folds count into
     * accumulated, sends a scroll beacon that reads both, bumps the sequence number and resets
     * count. After the first run count is about 5, giving at=5, ar=5, seq=0; after the second,
     * at=10, ar=5, seq=1.
     */
    public void scheduleTask() {
        taskTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (LatestSeperateArticleActivity.this) {
                    accumulated += count;
                    Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "OnTimer accumulated " + accumulated);
                    Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "OnTimer count " + count);
                    Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "OnTimer percentage " + percentage);
                    getCIRequestScroll();
                    sequenceNumber = sequenceNumber + 1;
                    count = 0;
                }
            }
        }, 5000, 5000);
    }


    /**
     * Resets count, then increments it once a second starting immediately; scheduleTask reads and
     * resets it. These tasks run on Timer threads, not the UI thread.
     */
    public void startCoundown() {

        count = 0;
        countdown.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (LatestSeperateArticleActivity.this) {
                    count = count + 1;
                }
                Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "scheduleAtFixedRate" + count);
            }
        }, 0, 1000);
    }

    /**
     * Text of a random int with any minus sign stripped, so -123 becomes "123".
     */
    private String getcurrentSessionID() {
        String data = String.valueOf(currentSessionIDRandom.nextInt());
        final String replace = data.replace("-", "");
        Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "currentSessionID" + replace);
        return replace;
    }

    /**
     * Current local time formatted as "yyyy-MM-dd HH:mm:ss.SSS" in the default time zone.
     */
    private String getcurrentTimeStamp() {
        String pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date());

    }

    /**
     * Fetches the user's wallet, stores the amount, and shows the custom snackbar when the balance
     * falls in a band whose stored snackbar status matches. Over 25 up to 50 needs status 1, over
     * 10 up to 25 needs status 2, and 10 or less needs status 3. For a wallet of "30", only status
     * 1 shows it. Wallet text that is not a number throws and is caught silently.
     */
    private void GetInformationWallet() {
        GetInfoRequest infoRequest = new GetInfoRequest(myPreference.getUserId());
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", myPreference.getDeviceId());
        AppInterface client = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = client.GetInformation(headers, myPreference.getToken(), infoRequest);
        System.out.println("Rrrrrrrrrr : " + new Gson().toJson(infoRequest));
        call.enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        getinfoPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),GetInfoPojoClass.class);
                        Log.d("Navigationresponse", new Gson().toJson(getinfoPojoClass));
                        getInfoResponceClass = getinfoPojoClass.getResponse();
                        metadata = getinfoPojoClass.getMetadata();
                        if (metadata.getMessage().equals("success")) {
                            myPreference.setWalletAmount(getInfoResponceClass.getWallet());
                            if (Double.parseDouble(getInfoResponceClass.getWallet()) <= 50.0 && Double.parseDouble(getInfoResponceClass.getWallet()) > 25.0) {
                                if (myPreference.getSnackbarStatus() == 1) {
                                    myCustomSnackbar(getInfoResponceClass.getWallet());
                                }
                            } else if (Double.parseDouble(getInfoResponceClass.getWallet()) <= 25.0 && Double.parseDouble(getInfoResponceClass.getWallet()) > 10.0) {
                                if (myPreference.getSnackbarStatus() == 2) {
                                    myCustomSnackbar(getInfoResponceClass.getWallet());
                                }
                            } else if (Double.parseDouble(getInfoResponceClass.getWallet()) <= 10.0) {
                                if (myPreference.getSnackbarStatus() == 3) {
                                    myCustomSnackbar(getInfoResponceClass.getWallet());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
            }
        });
    }

    /**
     * Lowers WebView text zoom by 10 percentage points.
     */
    private void textSmaller() {
        WebSettings settings = mWebView.getSettings();
        settings.setTextZoom(settings.getTextZoom() - 10);
    }

    /**
     * Raises WebView text zoom by 10 percentage points.
     */
    private void textBigger() {
        WebSettings settings = mWebView.getSettings();
        settings.setTextZoom(settings.getTextZoom() + 10);
    }

    /**
     * Runs only for section "Bundle". It fetches all the user's articles, caches each one not
     * already stored and saves how many the server returned.
     */
    private void Bundleall() {
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "API_KEY_PLACEHOLDER");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", myPreference.getDeviceId());
        MyArticleRequest prefereceRequest = new MyArticleRequest(myPreference.getUserId());
        AppInterface client = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = client.articleAll(headers, myPreference.getToken(), prefereceRequest);
        call.enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        myarticlePojoClassBundle = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()),MyArticlePojoClass.class);
                        if (myarticlePojoClassBundle.getMetadata().getMessage().toLowerCase().equalsIgnoreCase("success")) {
                            storeBundleInLocalDB(myarticlePojoClassBundle.getResponse().getResult());
                            myPreference.setArticleCount(myarticlePojoClassBundle.getResponse().getResult().size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
            }
        });
    }

    /**
     * Reverses the list so entries are inserted from last to first, then reverses it back at the
     * end so the caller's list keeps its order. Authors and tags are joined with commas minus the
     * final one. Here category_id is the last category id without a trailing comma, and rows
     * already present are skipped.
     */
    private void storeBundleInLocalDB(List<MyArticleResuleClass> result) {
        Collections.reverse(result);
        for (int i = 0; i < result.size(); i++) {
            String url = "";
            String category_id = "";
            String tagid = "";
            String authorname = "";
            for (int m = 0; m < result.get(i).getAuthor().size(); m++) {
                authorname = authorname + result.get(i).getAuthor().get(m).getName() + ",";

            }
            if (result.get(i).getMedia().size() > 0) {
                url = result.get(i).getMedia().get(0).getFile();
            }
            authorname = authorname.substring(0, Math.max(0, authorname.length() - 1));
            for (int k = 0; k < result.get(i).getCategory().size(); k++) {
                category_id = result.get(i).getCategory().get(k).getId();
            }

            for (int j = 0; j < result.get(i).getTags().size(); j++) {
                tagid = tagid + result.get(i).getTags().get(j).getName() + ",";

            }
            tagid = tagid.substring(0, Math.max(0, tagid.length() - 1));
            if (!localdatabase.CheckAllreadyExist(String.valueOf(result.get(i).getId()))) {
                localdatabase.InsertMyarticle(new MyArticleResuleClass(result.get(i).getId(), result.get(i).getVikatanId(), result.get(i).getTitle(), result.get(i).getEnTitle(), result.get(i).getShortDesc(), result.get(i).getContent().replaceAll("\"", "\\\""), result.get(i).getAmount(), result.get(i).getCurrency(), result.get(i).getDuration(), result.get(i).getIsBundle(), result.get(i).getBundle(), result.get(i).getStatus(), result.get(i).getCreatedDate(), result.get(i).getBookmark(), result.get(i).getFollow(), result.get(i).getMagazine_url(), result.get(i).getShare_url(), result.get(i).getPublishedDate(), authorname, url, category_id, tagid));
                for (LatestAuthor author : result.get(i).getAuthor()) {
                    localdatabase.InsertAuthor(author);
                }
                for (MediaList media : result.get(i).getMedia()) {
                    localdatabase.InsertMediaFile(media);
                }
            }
        }
        Collections.reverse(result);

    }


}
