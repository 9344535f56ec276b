/*
 * Lists the authors the user follows in a RecyclerView, with an optional loading footer row kept
 * as the last list entry. add and addAll append entries, and addLoadingFooter and
 * removeLoadingFooter add and drop the footer; getItemViewType treats the last entry as the footer
 * only while isLoadingAdded is set. Binding an author row reloads device id, user id and token
 * from Sharedpreference into fields that FollowOrUnfollow later reads for its request. Tapping the
 * author image drops that row, switches the empty-state layouts taken from the constructor's view
 * and sends a follow or unfollow call through Retrofit; tapping the name area opens the author's
 * profile when online.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.AuthorsProfileActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.FollowAuthorPojo.FollowUnfollowRequest;
import com.lorravex.retrofitPojos.FollowAuthorPojo.FollowingStatusResponse;
import com.lorravex.retrofitPojos.FollowingPojo.FollowingAuthorListResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.lorravex.tabsFragment.FollowingAuthorFragment;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingAuthorTabFragmentAdapter extends RecyclerView.Adapter<FollowingAuthorTabFragmentAdapter.ViewHolder> {


    /**
     * View types returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch on
     * them, and any other value yields a null holder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Backing list used by every helper; the loading footer lives in it as an empty
     * FollowingAuthorListResponse at the end, so its size includes the footer.
     */
    private List<FollowingAuthorListResponse> responseClasses = new ArrayList<>();
    /**
     * Static, so every instance shares it, and the context from the most recently constructed
     * adapter is used for preferences, intents and colours.
     */
    private static Context context;
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; while true the last list
     * entry is drawn as the footer.
     */
    private boolean isLoadingAdded = false;
    private Sharedpreference myPreference;
    /**
     * Reloaded from Sharedpreference on each author-row bind and sent by FollowOrUnfollow, so a
     * request carries whatever values the latest bind read.
     */
    private String userid_str, token_str, str_deviceid, wallet_str;
    /**
     * Views of the most recently created footer holder; the LOADING bind case changes these
     * fields, not the holder it is given.
     */
    ProgressBar progressBar;
    TextView latest_items_textview;
    /**
     * Set from the decrypted reply of each follow or unfollow call.
     */
    private FollowingStatusResponse followingStatusResponse;
    /**
     * Empty-state layouts looked up in the constructor's view; FollowOrUnfollow shows one and
     * hides the other depending on whether any author remains.
     */
    LinearLayout all_author_no_tag_found;
    LinearLayout all_author_no_tag_found_layout;

    private int[] mbgIds = {R.mipmap.gradient_blue, R.mipmap.gradient_red};

    /**
     * The view must contain both layout ids, because FollowOrUnfollow sets their visibility
     * without a null check.
     */
    public FollowingAuthorTabFragmentAdapter(Context pcontext, View view) {
        this.context = pcontext;
        all_author_no_tag_found= (LinearLayout) view.findViewById(R.id.all_author_gone_layout);
        all_author_no_tag_found_layout= (LinearLayout) view.findViewById(R.id.all_author_gone_first_layout);
    }

    public List<FollowingAuthorListResponse> getResponse() {
        return responseClasses;
    }

    /**
     * Stores the caller's list itself, not a copy, and does not notify the RecyclerView, so later
     * add and remove calls change the caller's list and a redraw needs a separate notify call.
     */
    public void setResponse(List<FollowingAuthorListResponse> responseClasses) {
        this.responseClasses = responseClasses;
    }


    /**
     * For LOADING, inflates item_progress, keeps its progress bar and text view in adapter fields
     * and shows the spinner; the same ViewHolder class wraps both row kinds.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;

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
                progressBar.setVisibility(View.VISIBLE);
                viewHolder = new ViewHolder(v2);
                break;
        }
        return viewHolder;
    }


    /**
     * Inflates the author row with attachToRoot false, since RecyclerView attaches item views
     * itself.
     */
    @NonNull
    private ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.popular_author_list_adapter, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fetched before the switch, so the footer position also reads its empty placeholder
        // object.
        final FollowingAuthorListResponse authorResponse = responseClasses.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                try {
                    // Preferences are read again on every bind, so values changed elsewhere are
                    // picked up at the next bind.
                    myPreference = new Sharedpreference(context);
                    str_deviceid = myPreference.getDeviceId();
                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    // A null or empty photo falls back to the default user icon; otherwise the
                    // image is loaded by URL with that icon as placeholder and a 60000 ms cache
                    // duration.
                    if (authorResponse.getPhoto() != null && !authorResponse.getPhoto().equals("")) {
                        UrlImageViewHelper.setUrlDrawable(holder.author_image, authorResponse.getPhoto(), R.mipmap.user, 60000L);
                    } else {
                        holder.author_image.setImageResource(R.mipmap.user);
                    }

                    // The name is picked from the first usable field in this order: Tamil
                    // nickname, Tamil name, English nickname, English name. Only the Tamil fields
                    // get the normal typeface. Null or empty fields are skipped, and the text is
                    // cleared first, so a recycled row never keeps the previous author's name.
                    String finalAuthorname = "";
                    holder.author_name.setText(finalAuthorname);

                    if (authorResponse.getTaNickname() != null) {

                        if (!authorResponse.getTaNickname().equalsIgnoreCase("")) {
                            holder.author_name.setText(authorResponse.getTaNickname());
                            holder.author_name.setTypeface(VikatanApplication.normal);
                            finalAuthorname = authorResponse.getTaNickname();
                        } else if (authorResponse.getTaName() != null && !authorResponse.getTaName().equalsIgnoreCase("")) {
                            if (!authorResponse.getTaName().equalsIgnoreCase("")) {
                                holder.author_name.setText(authorResponse.getTaName());
                                holder.author_name.setTypeface(VikatanApplication.normal);
                                finalAuthorname = authorResponse.getTaName();
                            }
                        } else if (authorResponse.getEnNickname() != null && !authorResponse.getEnNickname().equalsIgnoreCase("")) {
                            if (!authorResponse.getEnNickname().equalsIgnoreCase("")) {
                                holder.author_name.setText(authorResponse.getEnNickname());
                                finalAuthorname = authorResponse.getEnNickname();
                            }
                        } else if (authorResponse.getEnName() != null && !authorResponse.getEnName().equalsIgnoreCase("")) {
                            if (!authorResponse.getEnName().equalsIgnoreCase("")) {
                                holder.author_name.setText(authorResponse.getEnName());
                                finalAuthorname = authorResponse.getEnName();
                            }
                        }

                    } else if (authorResponse.getTaName() != null && !authorResponse.getTaName().equalsIgnoreCase("")) {
                        if (!authorResponse.getTaName().equalsIgnoreCase("")) {
                            holder.author_name.setText(authorResponse.getTaName());
                            holder.author_name.setTypeface(VikatanApplication.normal);
                            finalAuthorname = authorResponse.getTaName();
                        }
                    } else if (authorResponse.getEnNickname() != null && !authorResponse.getEnNickname().equalsIgnoreCase("")) {
                        if (!authorResponse.getEnNickname().equalsIgnoreCase("")) {
                            holder.author_name.setText(authorResponse.getEnNickname());
                            finalAuthorname = authorResponse.getEnNickname();
                        }
                    } else if (authorResponse.getEnName() != null && !authorResponse.getEnName().equalsIgnoreCase("")) {
                        if (!authorResponse.getEnName().equalsIgnoreCase("")) {
                            holder.author_name.setText(authorResponse.getEnName());
                            finalAuthorname = authorResponse.getEnName();
                        }
                    }
                    holder.author_name.setTag(holder);
                    holder.card_body.setTag(holder);

                    // finalAuthorname is reassigned above, so the anonymous listener needs this
                    // final copy to capture the resolved name, which stays empty when no field
                    // qualified.
                    final String finalAuthorname1 = finalAuthorname;
                    // This replaces the listener the ViewHolder set on author_name_layout, since a
                    // View keeps a single click listener.
                    holder.author_name_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckNetwork.isConnected()) {
                                // The profile screen gets the author id, the resolved display name
                                // and the raw photo value, which may be null or empty.
                                Intent intent = new Intent(context, AuthorsProfileActivity.class);
                                intent.putExtra("author_id", authorResponse.getId());
                                intent.putExtra("author_name", finalAuthorname1);
                                intent.putExtra("author_image", authorResponse.getPhoto());
                                context.startActivity(intent);
                            } else {
                                bottomSnackbar(v);
                            }
                        }
                    });
                    holder.author_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time, so earlier removals are accounted
                            // for; FollowOrUnfollow removes that row first, then the clicked flag
                            // is flipped on the bound object and notifyDataSetChanged rebinds
                            // every visible row.
                            FollowOrUnfollow(authorResponse.getId(), holder.getLayoutPosition());
                            /*Toggle the visibility of the Checkbox*/
                            if (authorResponse.isClicked()) {
                                authorResponse.setClicked(false);
                            } else {
                                authorResponse.setClicked(true);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    System.out.println("True : " + authorResponse.isClicked());
                    // Both branches set visibility and colour so a recycled row never keeps
                    // another author's state; INVISIBLE keeps the checkbox space so the layout
                    // does not shift.
                    if (authorResponse.isClicked()) {
                        holder.checkbox_layout.setVisibility(View.VISIBLE);
                        holder.author_name.setTextColor(context.getResources().getColor(R.color.colorGradient));
                    } else {
                        holder.checkbox_layout.setVisibility(View.INVISIBLE);
                        holder.author_name.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LOADING:
                System.out.println("countnttttt" + FollowingAuthorFragment.listCount);
                // Below 10 items the spinner and text are hidden, otherwise the spinner shows; for
                // example listCount 7 hides both and 10 shows the spinner. The text view's
                // visibility is only changed in the hiding branch.
                if (FollowingAuthorFragment.listCount < 10) {
                    progressBar.setVisibility(View.GONE);
                    latest_items_textview.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, such as one passed to setResponse.
        return (null == responseClasses) ? 0 : responseClasses.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer; with 21 entries and isLoadingAdded set,
        // position 20 is LOADING and 0 to 19 are ITEM. Without the flag every row is ITEM.
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
           helpers
    */
    public void add(FollowingAuthorListResponse article) {
        // Notifies a single insertion at the new last index, so only that row is bound rather than
        // the whole list.
        responseClasses.add(article);
        notifyItemInserted(responseClasses.size() - 1);
    }

    /**
     * Adds one item at a time, sending one insertion notice per item.
     */
    public void addAll(List<FollowingAuthorListResponse> articles) {
        for (FollowingAuthorListResponse article : articles) {
            add(article);
        }
    }

    public void remove(FollowingAuthorListResponse page) {
        // indexOf matches with equals and finds the first match; an item not in the list changes
        // nothing.
        int position = responseClasses.indexOf(page);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Clears the flag first, then removes from index 0 until empty, sending one removal notice
        // per entry, footer included.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // The flag is set before add so getItemViewType already reports the new last entry as
        // LOADING when it is bound.
        isLoadingAdded = true;
        add(new FollowingAuthorListResponse());
    }

    public void removeLoadingFooter() {
        // Removes the last entry whatever it is; the list must be non-empty, since getItem(-1)
        // throws IndexOutOfBoundsException. The null check skips a null last entry.
        isLoadingAdded = false;
        int position = responseClasses.size() - 1;
        FollowingAuthorListResponse item = getItem(position);
        if (item != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public FollowingAuthorListResponse getItem(int position) {
        return responseClasses.get(position);
    }

    /**
     * Looks up the author-row views and registers itself as click listener on the row, card body
     * and name layout, while its onClick does nothing. Any exception during the lookup is caught
     * and printed, so a holder is still built for a layout that lacks these views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public TextView title;
        public TextView count;
        public ImageView image;
        protected TextView author_name;
        protected RelativeLayout card_body;
        protected RelativeLayout checkbox_layout;
        protected RelativeLayout author_name_layout;
        protected ImageView author_image;

        public ViewHolder(View itemView) {
            super(itemView);

            try {
                itemView.setOnClickListener(this);
                author_image = (ImageView) itemView.findViewById(R.id.author_image);
                author_name_layout = (RelativeLayout) itemView.findViewById(R.id.author_name_layout);
                checkbox_layout = (RelativeLayout) itemView.findViewById(R.id.checkbox_layout);
                author_name = (TextView) itemView.findViewById(R.id.author_name);
                author_name.setTypeface(VikatanApplication.normal);
                card_body = (RelativeLayout) itemView.findViewById(R.id.card_body);
                card_body.setOnClickListener(this);
                author_name_layout.setOnClickListener(this);

            } catch (Exception e) {
                e.printStackTrace();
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

    @Override
    public long getItemId(int position) {
        // Uses the position as id, so an item's id changes when rows above it are removed.
        return position;
    }

    public void bottomSnackbar(View view) {
        // The view's context must be an Activity for these casts; the snackbar attaches to the
        // content root, and setDuration of 3000 ms replaces LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(((Activity) view.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }


    /**
     * The author is removed locally before the server replies and is never restored, even on
     * failure. A size of 1 counts as empty only when that entry is the trailing loading footer.
     */
    private void FollowOrUnfollow(String id, final int layoutPosition) {
        remove(responseClasses.get(layoutPosition));
        // && binds before ||, so this reads (size 1 and footer present) or size 0.
        if(responseClasses.size() ==1 && isLoadingAdded || responseClasses.size() ==0) {
            System.out.println("FollowingAuthorTabFragmentAdapter " + responseClasses.size());
            all_author_no_tag_found.setVisibility(View.VISIBLE);
            all_author_no_tag_found_layout.setVisibility(View.GONE);
        } else {
            System.out.println("FollowingAuthorTabFragmentAdapter " + responseClasses.size());
            all_author_no_tag_found.setVisibility(View.GONE);
            all_author_no_tag_found_layout.setVisibility(View.VISIBLE);
        }
        // The body carries the user id from the last bind and the author id; the token goes as its
        // own call argument beside the header map.
        FollowUnfollowRequest requestSearch = new FollowUnfollowRequest(userid_str, id);
        Map<String, String> headermap = new HashMap<String, String>();
        headermap.put("device_id", str_deviceid);
        headermap.put("Content-Type", "application/json");
        headermap.put("api-key", "vikatan");
        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> commonPojoCall = appInterface.followUnfollowAuthor(headermap, token_str, requestSearch);
        System.out.println(" str_deviceid :" + str_deviceid + " userid_str::" + userid_str + "  requestSearch::" + requestSearch);
        // Runs asynchronously; Retrofit delivers the callbacks on the Android main thread, and the
        // reply is stored without touching the list or views.
        commonPojoCall.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // body() is null for an unsuccessful HTTP status; the resulting exception on
                // getResponse is caught and printed below.
                CommonPojoForDecryption commonPojo = response.body();
                try {
                    followingStatusResponse = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojo.getResponse()), FollowingStatusResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }

        });


    }
}
