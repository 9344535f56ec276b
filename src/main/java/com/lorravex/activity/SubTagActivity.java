/*
 * Shows the articles for one tag and lets the user narrow them down with sub-tags. onCreate reads
 * the tag id and name from the intent. initializeViews then wires the views and calls
 * callbackApiResponse, which fetches and decrypts the first page, builds tappable sub-tag chips
 * through bindData and fills the ViewPager through showRelatedArticles. Tapping a chip adds or
 * removes its id in tagIDList and repeats that request; swiping to a threshold position calls
 * paginateResponse, which appends the next page to the existing adapter. The static page counters
 * are shared state that onResume resets, and pagination depends on the adapter created by the
 * first load.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.ActivityResultBus;
import com.lorravex.Utills.ActivityResultEvent;
import com.lorravex.Utills.CategoryTagTextView;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.ExpandOrCollapse;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.TrendingImageView;
import com.lorravex.adapter.TrendingRelatedArticlesAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.latest.LatestTag;
import com.lorravex.retrofitPojos.trending.Listofarticleresponse;
import com.lorravex.retrofitPojos.trending.SubtagPostParam;
import com.lorravex.retrofitPojos.trending.TrendingResponse;
import com.lorravex.retrofitPojos.trending.Trendingoverallresponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the expand/collapse arrow and as the connectivity listener,
 * whose callback does nothing here.
 */
public class SubTagActivity extends BaseActivity implements View.OnClickListener, CheckNetwork.ConnectivityReceiverListener {

    public ViewPager pager;

    private ArrayList<LatestTag> relatedTags = new ArrayList<>();

    private FlexboxLayout mRelatedTags;
    /**
     * Id of the tag the screen opened with; it is the only id sent to the single-tag request and
     * is the first entry in tagIDList.
     */
    private String tag_id;
    private LinearLayout mSelectedTags;
    private ArrayList<String> selectedList;
    private ArrayList<String> relatedList;
    private List<String> selectedSubTags;
    private List<Listofarticleresponse> listofarticles;
    private final String LANG1 = "TA";
    private final String LANG2 = "EN";
    int tagCount = 0;
    Map<String, String> mapTag = new HashMap<>();
    private final int RELATED_TAGS = 16;
    private TrendingImageView linkImageView;
    private Metadata metadataarticlelist;
    private TrendingRelatedArticlesAdapter relatedArticlesAdapter;
    private Sharedpreference myPreference;
    private String token_str, str_deviceid, content_type;
    private ProgressDialog mProgressDialog;
    private String selected_tag;
    private TextView text_sub_tag;
    private TextView tv_count, tv_total_count, tv_no_tag_found;
    TextView tvOf;
    private LinearLayout llParent;
    private LinearLayout read_more_layout;
    /**
     * Chips built for the current response entry; the array is replaced on every bindData call,
     * and the listeners of unselected chips read names back from it by index.
     */
    private CategoryTagTextView[] tvSubTags;
    private CategoryTagTextView[] tvSubTags2;
    String patternString, patternString2;

    String subtag_patternstring;
    private boolean isVisible = false;
    /**
     * Full measured height of the chip area before it was collapsed, so the arrow can expand it
     * back to that size.
     */
    private int targetHeight;
    ScrollView scrollView;
    private ImageView tvExpandCollapse;
    private int width;
    private int height;
    private ArrayList<CategoryTagTextView> tvSubTagsList;
    private SubtagPostParam subtagPostParam;
    /**
     * Ids sent as the filter. The list starts with tag_id and chip taps add or remove ids; a size
     * of one selects the single-tag endpoint.
     */
    private List<String> tagIDList;

    private ArrayList<String> selectedTagList;
    /**
     * Page size used to compute spage. Because it is static, every instance shares it, and
     * onResume sets it to 10 over this initial 20.
     */
    private static int page = 20;
    /**
     * One-based position that triggers the first extra load; it is set to 5000 after that so that
     * from then on only spage can match.
     */
    private static int first_l = 10;
    /**
     * One-based position of the last article expected to be loaded; reaching it triggers the next
     * load, and it also feeds the total shown.
     */
    private static int spage = 10;

    int count;
    /**
     * Index of the last page requested; 0 is the first load.
     */
    private static int first_page = 0;

    private List<TrendingResponse> trendingResponses;
    private Trendingoverallresponse trendingoverallresponse;
    Sharedpreference mypref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_tag);
        // Both extras may be missing; tag_id and selected_tag then stay null and are still used by
        // the first request and the title text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tag_id = extras.getString("tag_id");
            selected_tag = extras.getString("selected_tag");
            setTitle("");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_applyCreditCarddetails);
        toolbar.setContentInsetStartWithNavigation(0);
        // The back arrow is tinted with the dark primary color before it is set as the home
        // indicator.
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Views are bound only after the extras are read, because initializeViews uses tag_id and
        // selected_tag.
        initializeViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the static pagination counters whenever the screen returns to the front, so
        // values left by another instance or an earlier visit don't shift the thresholds; with
        // page 10 the next load fires at article 10.
        first_l = 10;
        first_page = 0;
        page = 10;
        spage = 10;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_expand_collapse:
                // The measurement runs 500 ms later on the main thread, after layout has had time
                // to run, so the measured sizes are current.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int width = mRelatedTags.getMeasuredWidth();
                        int height = mRelatedTags.getMeasuredHeight();
                        Log.w("HEIGHT_", "" + mRelatedTags.getMeasuredHeight());
                        // Above 127 px the chip area counts as expanded. It is collapsed to 120 px
                        // on screens wider than 720 px and to 100 px otherwise, and its full
                        // height is kept in targetHeight for the next expand.
                        if (height > 127) {
                            if (width > 720) {
                                ExpandOrCollapse.collapse(mRelatedTags, 500, 120);
                            } else {
                                ExpandOrCollapse.collapse(mRelatedTags, 1000, 100);
                            }
                            targetHeight = height;
                            tvExpandCollapse.setImageDrawable(ContextCompat.getDrawable(SubTagActivity.this, R.mipmap.down_arrow));
                        } else {
                            // Otherwise the area is taken as collapsed and grows back to the
                            // height saved in targetHeight, either by the branch above or by
                            // bindData.
                            ExpandOrCollapse.expand(mRelatedTags, 500, targetHeight);
                            tvExpandCollapse.setImageDrawable(ContextCompat.getDrawable(SubTagActivity.this, R.mipmap.up_arrow));
                        }
                    }
                }, 500);
                break;
        }
    }

    /**
     * Binds the views and loads the articles of the selected tag
     */
    private void initializeViews() {
        tagIDList = new ArrayList<>();
        selectedTagList = new ArrayList<>();
        listofarticles = new ArrayList<>();
        // The opening tag is the first filter id, so the first request takes the single-tag path.
        tagIDList.add(tag_id);
        Log.d("Default >> ", String.valueOf(tagIDList));
        Log.d("Default Tag Count >>", String.valueOf(tagIDList.size()));
        selectedTagList.add(selectedTagList.size(), tag_id);
        final FlexboxLayout view = (FlexboxLayout) findViewById(R.id.trending_subtag_flexbox);
        final Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();

            }
        }, 500);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tvOf = (TextView) findViewById(R.id.tv_of);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_no_tag_found = (TextView) findViewById(R.id.tv_no_tag_found);
        llParent = (LinearLayout) findViewById(R.id.ll_trending_parent);
        text_sub_tag = (TextView) findViewById(R.id.text_sub_tag);
        tv_count.setTypeface(VikatanApplication.normal);
        tvOf.setTypeface(VikatanApplication.normal);
        tv_total_count.setTypeface(VikatanApplication.normal);
        tv_no_tag_found.setTypeface(VikatanApplication.normal);
        text_sub_tag.setTypeface(VikatanApplication.normal);

        mRelatedTags = (FlexboxLayout) findViewById(R.id.trending_subtag_flexbox);
        scrollView = (ScrollView) findViewById(R.id.tags_scrollView);
        scrollView.setEnabled(false);
        tvExpandCollapse = (ImageView) findViewById(R.id.tv_expand_collapse);
        selectedList = new ArrayList<>();
        relatedList = new ArrayList<>();
        linkImageView = new TrendingImageView(SubTagActivity.this);
        pager = (ViewPager) findViewById(R.id.myviewpagers);
        read_more_layout = (LinearLayout) findViewById(R.id.subtag_count_layout);
        myPreference = new Sharedpreference(SubTagActivity.this);
        // Token and device id are read once here and reused by every request on this screen.
        token_str = myPreference.getToken();
        str_deviceid = myPreference.getDeviceId();

        tvExpandCollapse.setOnClickListener(this);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based; the counter shown to the user is one-based.
                int position1 = position + 1;
                tv_count.setText(String.valueOf(position1));

                // Example with page 10: selecting position 9 gives position1 10, which matches
                // first_l. When online, first_page becomes 1, spage becomes 10*2=20 and first_l
                // becomes 5000, so the next load fires at 20, with spage then 30.
                if (position1 == first_l || position1 == spage) {
                    if (CheckNetwork.isConnected()) {
                        first_page = first_page + 1;
                        spage = page * (first_page + 1);
                        first_l = 5000;
                    }
                    // This call is made even when offline. paginateResponse then only shows the
                    // snackbar, and because the counters were not advanced, reaching the same
                    // position again retries the load.
                    paginateResponse(false, tagIDList.size(), first_page, spage);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting the gesture so horizontal swipes reach the
                // pager; returning false lets the pager still handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The first load uses the main-tag path and page 0.
        if (CheckNetwork.isConnected()) {
            callbackApiResponse(true, tagIDList.size());
        } else {
            bottomSnackbar();
        }

        mRelatedTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        text_sub_tag.setText(selected_tag);

        // Screen size in pixels is reported with the analytics beat below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        // Both analytics calls label the screen with the selected tag name in the form [Discover]
        // {name}.
        VikatanApplication.getInstance().trackScreenView("[Discover] {" + selected_tag + "}", "Direct");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Discover] {" + selected_tag + "}", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        System.out.println("Screen Resolution " + Integer.toString(width) + "x" + Integer.toString(height));
    }

    public void scrollToEnd() {

    }

    /**
     * Steps the page counters back to the page before the last request, so the same position
     * triggers that load again.
     */
    private void undoPageAdvance() {
        if (first_page > 0) {
            first_page = first_page - 1;
            spage = page * (first_page + 1);
        }
    }

    /**
     * Loads one more page for the current filter and appends it to the adapter already in the
     * pager. counts_page is the page index sent to the server, and spage is the one-based position
     * of the last article expected after this page.
     */
    private void paginateResponse(final boolean isMainTag, final int count, Integer counts_page, final Integer spage) {
        if (CheckNetwork.isConnected()) {
            mProgressDialog = showProgressDialog(SubTagActivity.this);

            Map<String, String> params = new HashMap<>();
            params.put("api-key", "vikatan");
            params.put("Content-Type", "application/json");
            params.put("device_id", str_deviceid);

            AppInterface apiService = AppClient.getClient().create(AppInterface.class);
            Call<CommonPojoForDecryption> call;
            System.out.println("Tagid " + tagIDList);
            // A single id in tagIDList uses the single-tag endpoint with tag_id; more ids are
            // posted together as one comma-separated string.
            if (isMainTag || count == 1) {
                call = apiService.SubTags(params, tag_id, String.valueOf(counts_page), token_str);
            } else {
                // String.valueOf on the list gives, for example, [12, 34]; stripping the brackets
                // and all whitespace yields 12,34.
                String strinString = String.valueOf(tagIDList).substring(1, String.valueOf(tagIDList).length() - 1).replaceAll("\\s", "");
                Log.d("List 2>>", strinString);
                Log.d("Count 2", String.valueOf(tagIDList.size()));
                subtagPostParam = new SubtagPostParam(String.valueOf(tagIDList).substring(1, String.valueOf(tagIDList).length() - 1).replaceAll("\\s", ""));

                Gson gson = new Gson();

                String jsonString = gson.toJson(subtagPostParam);
                Log.d("Request", jsonString);

                call = apiService.RelatedTagsPostParam(params, String.valueOf(counts_page), token_str, subtagPostParam);
            }
            {

                call.enqueue(new Callback<CommonPojoForDecryption>() {
                    @Override
                    public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                        if (response.body() != null) {
                            llParent.setVisibility(View.VISIBLE);
                            hideProgressDialog(mProgressDialog);
                            List<Trendingoverallresponse> list = new ArrayList<>();
                            try {
                                CommonPojoForDecryption commonPojoForDecryption = response.body();
                                // The body carries an encrypted payload, which is decrypted and
                                // then parsed with the shared Gson instance.
                                String Decryptedstring = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                                trendingoverallresponse = GsonCall.getGsonInstance().fromJson(Decryptedstring, Trendingoverallresponse.class);
                            } catch (Exception e) {
                                Log.e("SUB TAG ACTIVITY", "" + e.toString());
                                undoPageAdvance();
                                return;
                            }
                            trendingResponses = new ArrayList<>();
                            metadataarticlelist = trendingoverallresponse.getMetadata();
                            if (metadataarticlelist.getMessage().equals("success")) {

                                if (trendingoverallresponse.getResponse().get(0).getArticle().size() > 0) {
                                    // Relies on relatedArticlesAdapter having been set by
                                    // showRelatedArticles during the first load; the new page is
                                    // appended to it rather than replacing it.
                                    relatedArticlesAdapter.addAll(trendingoverallresponse.getResponse().get(0).getArticle());
                                    // A full page holds 10 articles. With spage 20 and 4 articles
                                    // returned, diff is 6 and the total shows 14; a full page
                                    // gives diff 0 and the total shows 20.
                                    Integer diff = 10 - trendingoverallresponse.getResponse().get(0).getArticle().size();
                                    if (diff < 10) {
                                        tv_total_count.setText(String.valueOf(spage - diff));
                                    } else {
                                        tv_total_count.setText(String.valueOf(spage));
                                    }

                                }
                            } else {
                                Integer.parseInt(metadataarticlelist.getStatus());
                            }
                        } else {
                            hideProgressDialog(mProgressDialog);
                            undoPageAdvance();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                        // On failure the dialog is closed and the error is logged; the counters
                        // advanced in onPageSelected are stepped back so the load can run again.
                        hideProgressDialog(mProgressDialog);
                        Log.e("SUB TAG ACTIVITY", "" + t.toString());
                        undoPageAdvance();
                    }
                });
            }
        } else {
            bottomSnackbar();
        }
    }

    /**
     * Call back api
     */
    private void callbackApiResponse(final boolean isMainTag, final int count) {
        // The dialog is kept in mProgressDialog, the field paginateResponse also uses, so the
        // callback closes the one shown last.
        mProgressDialog = showProgressDialog(SubTagActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("api-key", "vikatan");
        params.put("Content-Type", "application/json");
        params.put("device_id", str_deviceid);

        AppInterface apiService = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call;
        System.out.println("Tagid " + tagIDList);
        if (isMainTag || count == 1) {
            call = apiService.SubTags(params, tag_id, "0", token_str);
        } else {
            String strinString = String.valueOf(tagIDList).substring(1, String.valueOf(tagIDList).length() - 1).replaceAll("\\s", "");
            Log.d("List 2>>", strinString);
            Log.d("Count 2", String.valueOf(tagIDList.size()));
            subtagPostParam = new SubtagPostParam(String.valueOf(tagIDList).substring(1, String.valueOf(tagIDList).length() - 1).replaceAll("\\s", ""));

            Gson gson = new Gson();

            String jsonString = gson.toJson(subtagPostParam);
            Log.d("Request", jsonString);
            call = apiService.RelatedTagsPostParam(params, "0", token_str, subtagPostParam);
        }
        {

            call.enqueue(new Callback<CommonPojoForDecryption>() {
                @Override
                public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                    if (response.body() != null) {
                        llParent.setVisibility(View.VISIBLE);
                        hideProgressDialog(mProgressDialog);
                        List<Listofarticleresponse> list = new ArrayList<>();
                        try {
                            CommonPojoForDecryption commonPojoForDecryption = response.body();
                            String Decryptedstring = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                            trendingoverallresponse = GsonCall.getGsonInstance().fromJson(Decryptedstring, Trendingoverallresponse.class);
                        } catch (Exception e) {
                            Log.e("SUB TAG ACTIVITY", "" + e.toString());
                            return;
                        }
                        trendingResponses = new ArrayList<>();
                        metadataarticlelist = trendingoverallresponse.getMetadata();
                        if (metadataarticlelist.getMessage().equals("success")) {

                            // Both branches pass isMainTag on to bindData, which clears the chip
                            // area once per response entry when it is false.
                            if (isMainTag) {
                                bindData(trendingoverallresponse, true);
                            } else {
                                bindData(trendingoverallresponse, isMainTag);
                            }
                            // Only the articles of the first response entry go to the pager.
                            list.clear();
                            list.addAll(trendingoverallresponse.getResponse().get(0).getArticle());


                            Log.i("RESPONSE >>", "" + trendingoverallresponse.getResponse().get(0).getArticle().size());

                            showRelatedArticles(list);
                        } else {
                            Integer.parseInt(metadataarticlelist.getStatus());
                        }
                    } else {
                        hideProgressDialog(mProgressDialog);
                    }
                }

                @Override
                public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                    hideProgressDialog(mProgressDialog);
                    Log.e("SUB TAG ACTIVITY", "" + t.toString());
                }
            });
        }

    }


    /**
     * Builds the sub-tag chips from the response
     */
    private void bindData(Trendingoverallresponse trendingoverallresponse, final boolean isMainTag) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mRelatedTags.setLayoutParams(layoutParams);
        // Old chips are dropped so that a reload replaces them instead of adding to them.
        mRelatedTags.removeAllViews();
        mRelatedTags.setPadding(5, 20, 5, 20);


        for (int i = 0; i < trendingoverallresponse.getResponse().size(); i++) {

            int subTags = trendingoverallresponse.getResponse().get(i).getTags().size();
            // Outside the first load the area is cleared for each entry, so only the chips of the
            // last entry remain.
            if (!isMainTag) {
                mRelatedTags.removeAllViews();
            }
            tvSubTags = new CategoryTagTextView[subTags];
            for (int j = 0; j < trendingoverallresponse.getResponse().get(i).getTags().size(); j++) {
                tvSubTags[j] = new CategoryTagTextView(SubTagActivity.this);
                // The id is stored both as the view tag and as the tag id that the click listeners
                // read.
                tvSubTags[j].setTag(trendingoverallresponse.getResponse().get(i).getTags().get(j).getId());
                tvSubTags[j].setTagId(trendingoverallresponse.getResponse().get(i).getTags().get(j).getId());
                tvSubTags[j].setTagName(trendingoverallresponse.getResponse().get(i).getTags().get(j).getName());

                StringBuilder tagNames = null;
                if (trendingoverallresponse.getResponse().size() > 0) {
                    tagNames = new StringBuilder();
                    // The current tag's name is appended once, wrapped in list brackets; a name N
                    // gives [N].
                    List<String> tagArray = new ArrayList<>();
                    tagArray.add(trendingoverallresponse.getResponse().get(i).getTags().get(j).getName());

                    tagNames.append(tagArray);
                }
                // Brackets and whitespace become spaces, so [N] turns into N with a space on each
                // side. The chip text keeps those spaces, while the analytics string trims them.
                patternString = tagNames.toString().replaceAll("[\\s\\[\\]]", " ");

                subtag_patternstring = "+{" + patternString.trim() + "}";
                tvSubTags[j].setText(patternString);

                tvSubTags[j].setTextSize(16);
                tvSubTags[j].setMaxLines(1);


                tvSubTags[j].setTagContentType(trendingoverallresponse.getResponse().get(i).getTags().get(j).getContent_type());

                // An active value of 1 marks a tag the response reports as already selected.
                if (trendingoverallresponse.getResponse().get(i).getTags().get(j).getActive() == 1) {
                    tvSubTags[j].setBackgroundDrawable(getDrawable(R.drawable.subtags_selected));

                    tvSubTags[j].setTextColor(Color.WHITE);

                    // Tapping a selected tag removes it from the filter
                    tvSubTags[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckNetwork.isConnected()) {
                                VikatanApplication.getInstance().trackScreenView("[Discover] {" + selected_tag + "}", "Direct");
                                CategoryTagTextView tv = (CategoryTagTextView) v;
                                // Removes the tapped chip's id. When only tag_id is left, the
                                // reload falls back to the single-tag endpoint.
                                if (tagIDList.size() > 0) {
                                    tagIDList.remove(tv.getTagId());
                                }
                                callbackApiResponse(false, tagIDList.size());
                            } else {
                                bottomSnackbar();
                            }
                        }
                    });
                } else {
                    tvSubTags[j].setBackgroundDrawable(getDrawable(R.drawable.subtags_trending));

                    // The listener reads the name from the tapped chip itself at tap time.
                    final int finalJ = j;
                    // Tapping an unselected tag adds it to the filter
                    tvSubTags[finalJ].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckNetwork.isConnected()) {
                                subtag_patternstring = "+{" + ((CategoryTagTextView) v).getTagName().trim() + "}";
                                VikatanApplication.getInstance().trackScreenView("[Discover] {" + selected_tag + "}" + subtag_patternstring, "Direct");
                                CategoryTagTextView tv = (CategoryTagTextView) v;

                                // Adding an id turns the next request into the multi-tag POST,
                                // because the list then holds more than one entry.
                                tagIDList.add(tv.getTagId());
                                callbackApiResponse(false, tagIDList.size());
                            } else {
                                bottomSnackbar();
                            }
                        }
                    });
                }


                mRelatedTags.addView(tvSubTags[j]);
                // The layout params exist only after addView, so the chip's size is set after it
                // is added.
                FlexboxLayout.LayoutParams param = (FlexboxLayout.LayoutParams) tvSubTags[j].getLayoutParams();
                param.height = FlexboxLayout.LayoutParams.WRAP_CONTENT;
                param.width = FlexboxLayout.LayoutParams.WRAP_CONTENT;


            }


            // When an entry has no tags, the chip area and the arrow are hidden and the empty
            // message is shown.
            if (subTags == 0) {
                mRelatedTags.setVisibility(View.GONE);
                tv_no_tag_found.setVisibility(View.VISIBLE);
                tvExpandCollapse.setVisibility(View.GONE);
            } else {
                mRelatedTags.setVisibility(View.VISIBLE);
                tv_no_tag_found.setVisibility(View.GONE);
            }

            Log.i("ROW COUNT", "" + mRelatedTags.getHeight());
        }


        final FlexboxLayout view = (FlexboxLayout) findViewById(R.id.trending_subtag_flexbox);
        final Handler handler1 = new Handler();
        // After 500 ms the chips are measured and the full height is saved in targetHeight. A tall
        // area (over 127 px) is then collapsed to 120 or 100 px, depending on whether the width
        // exceeds 720 px. The arrow is shown only when there is something to expand.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = mRelatedTags.getMeasuredWidth();
                int height = mRelatedTags.getMeasuredHeight();
                targetHeight = height;
                Log.w("HEIGHT_", "" + mRelatedTags.getMeasuredHeight());
                if (height > 127) {
                    if (width > 720) {
                        ExpandOrCollapse.collapse(mRelatedTags, 1000, 120);
                    } else {
                        ExpandOrCollapse.collapse(mRelatedTags, 1000, 100);
                    }
                    tvExpandCollapse.setImageDrawable(ContextCompat.getDrawable(SubTagActivity.this, R.mipmap.down_arrow));
                    tvExpandCollapse.setVisibility(View.VISIBLE);

                } else {
                    tvExpandCollapse.setImageDrawable(ContextCompat.getDrawable(SubTagActivity.this, R.mipmap.up_arrow));
                    tvExpandCollapse.setVisibility(View.INVISIBLE);

                }
            }
        }, 500);
    }

    /**
     * Binds related articles to the view pager
     */
    private void showRelatedArticles(List<Listofarticleresponse> articles) {

        // A new adapter replaces any earlier one on every reload, so pages loaded for an earlier
        // filter are dropped; the adapter also serves as the page transformer.
        relatedArticlesAdapter = new TrendingRelatedArticlesAdapter(getApplicationContext(), articles, getSupportFragmentManager());
        pager.setAdapter(relatedArticlesAdapter);
        // The new adapter starts at the first page, so the pagination counters start over too.
        first_l = 10;
        first_page = 0;
        spage = page;
        pager.setPageTransformer(false, relatedArticlesAdapter);
        pager.setClipToPadding(false);
        // Keeping three pages on each side and turning off clipping lets neighbouring pages draw
        // outside the pager's padding.
        pager.setOffscreenPageLimit(3);
        pager.setClipChildren(false);
        int dpValue = getResources().getDimensionPixelSize(R.dimen.page_margin);
        pager.setPageMargin(dpValue);
        // The counter shows page 1 of the loaded count; paginateResponse later raises the total.
        tv_count.setText(String.valueOf(1));
        tv_total_count.setText(String.valueOf(articles.size()));

        // An empty list hides both the pager and the counter row.
        if (String.valueOf(articles.size()).equalsIgnoreCase("0")) {
            pager.setVisibility(View.GONE);
            read_more_layout.setVisibility(View.GONE);

        } else {
            pager.setVisibility(View.VISIBLE);
            read_more_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards activity results to the result bus
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also posted to the queue of ActivityResultBus, so listeners on the bus
        // receive it as well.
        ActivityResultBus.getInstance().postQueue(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {


    }
}
