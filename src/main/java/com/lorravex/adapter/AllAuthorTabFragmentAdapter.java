/*
 * Drives a paged RecyclerView of authors in which the last entry can be a blank placeholder drawn
 * as a loading footer. Rows show a photo and a localized name. Tapping the name opens the author's
 * profile when online. Tapping the photo flips the item's clicked flag at once, redraws, and sends
 * an encrypted follow/unfollow request; a failed request flips the flag back. Session values are
 * reloaded into fields on every bind and read later by the request, and the footer's progress bar
 * is kept in a field so binding can hide it.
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
import com.lorravex.retrofitPojos.AllAuthorPojo.AllAuthorPojoResponse;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.FollowAuthorPojo.FollowUnfollowRequest;
import com.lorravex.retrofitPojos.FollowAuthorPojo.FollowingStatusResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.lorravex.tabsFragment.AllAuthorTabFragment;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllAuthorTabFragmentAdapter extends RecyclerView.Adapter<AllAuthorTabFragmentAdapter.ViewHolder> {
    /**
     * Holds the decrypted status from the latest successful follow call; each response overwrites
     * it.
     */
    private FollowingStatusResponse followingStatusResponse;
    /**
     * Refers to the footer created most recently by onCreateViewHolder; earlier footers are no
     * longer referenced.
     */
    TextView latest_items_textview;

    private String TAG = "AllAuthorTabFragment Adapter ";
    ProgressBar progressBar;
    private Sharedpreference myPreference;
    private String str_deviceid;
    private String token_str;
    private String userid_str;
    private String wallet_str;
    /**
     * Static, so every new adapter replaces the context seen by all instances, including the
     * profile intent and resource lookups.
     */
    private static Context context;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private int[] mbgIds = {R.mipmap.gradient_blue,R.mipmap.gradient_red};


    /**
     * Backing list; while isLoadingAdded is true its last element is the blank footer placeholder,
     * not an author.
     */
    private List<AllAuthorPojoResponse> responseClasses = new ArrayList<>();
    private boolean isLoadingAdded = false;


    public AllAuthorTabFragmentAdapter(Context c) {

        context = c;

    }

    public List<AllAuthorPojoResponse> getResponse() {
        return responseClasses;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller has to trigger a
     * refresh.
     */
    public void setResponse(List<AllAuthorPojoResponse> responseClasses) {
        this.responseClasses = responseClasses;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AllAuthorTabFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than ITEM or LOADING leaves vh null, and null is returned.
        switch (viewType) {
            case ITEM:
                vh = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                // Stored in fields so the LOADING bind can hide this spinner later.
                progressBar = (ProgressBar) v2.findViewById(R.id.loadmore_progress);
                latest_items_textview = (TextView)v2.findViewById(R.id.latest_items_textview);
                latest_items_textview.setTypeface(VikatanApplication.normal);
                progressBar.setVisibility(View.VISIBLE);
                vh = new AllAuthorTabFragmentAdapter.ViewHolder(v2);
                break;


        }

        return (AllAuthorTabFragmentAdapter.ViewHolder) vh;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder vh;
        View v1 = inflater.inflate(R.layout.popular_author_list_adapter, parent, false);
        vh = new AllAuthorTabFragmentAdapter.ViewHolder(v1);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AllAuthorTabFragmentAdapter.ViewHolder holder, final int position) {
        final AllAuthorPojoResponse result = responseClasses.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                try{
                    /*SESSION START*/
                    myPreference = new Sharedpreference(context);
                    str_deviceid = myPreference.getDeviceId();
                    userid_str = myPreference.getUserId();
                    token_str = myPreference.getToken();
                    
                    final AllAuthorPojoResponse response_obj = responseClasses.get(position);


                    // A null or empty URL shows the default user icon. Otherwise that icon shows
                    // while the image loads, and the download is cached for 60000 ms (one minute).
                    if (response_obj.getPhoto() != null && !response_obj.getPhoto().equals("")) {
                        UrlImageViewHelper.setUrlDrawable(holder.author_image,response_obj.getPhoto(),R.mipmap.user,60000L);

                    } else {
                        holder.author_image.setImageResource(R.mipmap.user);
                    }



                    // Stays empty when every name field is null or empty. Example: Tamil nickname
                    // "" and Tamil name "X" give "X" in the normal typeface. Only the two Tamil
                    // branches set that typeface.
                    String finalAuthorname = "";
                    // Name priority is Tamil nickname, Tamil name, English nickname, English name;
                    // null or empty fields are skipped.
                    if (response_obj.getTaNickname() != null && !response_obj.getTaNickname().equalsIgnoreCase("")) {
                        holder.author_name.setText(response_obj.getTaNickname());
                        holder.author_name.setTypeface(VikatanApplication.normal);
                        finalAuthorname = response_obj.getTaNickname();
                    } else if (response_obj.getTaName() != null && !response_obj.getTaName().equalsIgnoreCase("")) {
                        holder.author_name.setText(response_obj.getTaName());
                        holder.author_name.setTypeface(VikatanApplication.normal);
                        finalAuthorname = response_obj.getTaName();
                    } else if (response_obj.getEnNickname() != null && !response_obj.getEnNickname().equalsIgnoreCase("")) {
                        holder.author_name.setText(response_obj.getEnNickname());
                        finalAuthorname = response_obj.getEnNickname();
                    } else if (response_obj.getEnName() != null && !response_obj.getEnName().equalsIgnoreCase("")) {
                        holder.author_name.setText(response_obj.getEnName());
                        finalAuthorname = response_obj.getEnName();
                    } else {
                        holder.author_name.setText("");
                    }


                    holder.author_name.setTag(holder);
                    holder.card_body.setTag(holder);

                    // Copied into a final local so the anonymous click listener can capture it.
                    final String finalAuthorname1 = finalAuthorname;
                    // Replaces the ViewHolder's own listener on this layout. Offline taps only
                    // show the snackbar, and no profile is opened.
                    holder.author_name_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckNetwork.isConnected()) {

                                Intent Author_profile = new Intent(context, AuthorsProfileActivity.class);
                                Author_profile.putExtra("author_id", response_obj.getId());
                                Author_profile.putExtra("author_name", finalAuthorname1);
                                Author_profile.putExtra("author_image", response_obj.getPhoto());
                                context.startActivity(Author_profile);
                            } else {
                                bottomSnackbar(view);
                            }

                        }
                    });

                    // The request is sent first and the flag is flipped right away, without
                    // waiting for the reply. notifyDataSetChanged then rebinds every row so the
                    // checkbox and colour follow the new flag.
                    holder.author_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FollowOrUnfollow(response_obj.getId());

                            if (response_obj.isClicked()){
                                response_obj.setClicked(false);
                            }else{
                                response_obj.setClicked(true);
                            }


                            notifyDataSetChanged();
                        }
                    });

                    // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout
                    // does not shift when it is toggled.
                    if (response_obj.isClicked()){
                        holder.checkbox_layout.setVisibility(View.VISIBLE);
                        holder.author_name.setTextColor(context.getResources().getColor(R.color.colorGradient));
                    }else{
                        holder.checkbox_layout.setVisibility(View.INVISIBLE);
                        holder.author_name.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            case LOADING:

                // hide the footer spinner when fewer than a full page was loaded
                if (AllAuthorTabFragment.listCounts == 0 || AllAuthorTabFragment.listCounts < 10) {
                    // Acts on the most recently created footer's spinner, whichever footer is
                    // being bound.
                    progressBar.setVisibility(View.GONE);

                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (responseClasses == null) ? 0 : responseClasses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is a footer, and only while the flag is set. Example: 11 entries
        // with a footer give LOADING at position 10 and ITEM at 0 to 9.
        return (position == responseClasses.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    public void add(AllAuthorPojoResponse r) {
        responseClasses.add(r);
        // Announces one insertion at the new last index, so only that row animates in.
        notifyItemInserted(responseClasses.size() - 1);
    }

    public void addAll(List<AllAuthorPojoResponse> moveResults) {
        for (AllAuthorPojoResponse result : moveResults) {
            add(result);
        }
    }

    public void remove(AllAuthorPojoResponse r) {
        // indexOf matches by equals and finds the first match. An entry that is not found is
        // ignored.
        int position = responseClasses.indexOf(r);
        if (position > -1) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first so the list drains as plain items. Entries are then removed one
        // at a time from the front, each with its own removal notification.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * A blank placeholder becomes the last entry. A next page should be added only after
     * removeLoadingFooter, otherwise the blank entry sits mid-list and binds as an author.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AllAuthorPojoResponse());

    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes the last entry whether or not it is the placeholder. On an empty list getItem
        // throws IndexOutOfBoundsException.
        int position = responseClasses.size() - 1;
        AllAuthorPojoResponse result = getItem(position);
        if (result != null) {
            responseClasses.remove(position);
            notifyItemRemoved(position);
        }
    }

    public AllAuthorPojoResponse getItem(int position) {
        return responseClasses.get(position);
    }

    /**
     * Used for both view types. The view lookups sit in a try block, so a layout missing these
     * views only prints a stack trace.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public TextView textView;
        public ImageView image;
        public TextView count;
        protected ImageView author_image;
        protected RelativeLayout author_name_layout;
        protected RelativeLayout checkbox_layout;
        protected TextView author_name;
        protected RelativeLayout card_body;


        public ViewHolder(View  view) {
            super(view);
            try{
                // The holder listens on the root, card body and name layout, but its onClick does
                // nothing. Binding later replaces the name layout's listener.
                view.setOnClickListener(this);

                author_image = (ImageView) view.findViewById(R.id.author_image);
                author_name_layout = (RelativeLayout) view.findViewById(R.id.author_name_layout);
                checkbox_layout = (RelativeLayout) view.findViewById(R.id.checkbox_layout);
                author_name = (TextView) view.findViewById(R.id.author_name);
                author_name.setTypeface(VikatanApplication.normal);
                card_body = (RelativeLayout) view.findViewById(R.id.card_body);
                card_body.setOnClickListener(this);
                author_name_layout.setOnClickListener(this);

            }catch (Exception e){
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


    /**
     * Sends the follow/unfollow request for one author using the user id, device id and token held
     * in fields. The reply's body is decrypted with DecryptionAlgorithm and parsed by Gson into a
     * FollowingStatusResponse.
     */
    private void FollowOrUnfollow(final String id) {

        FollowUnfollowRequest requestSearch = new FollowUnfollowRequest(userid_str,id);

        Map<String, String> header = new HashMap<String, String>();
        header.put("device_id", str_deviceid);
        header.put("Content-Type", "application/json");
        header.put("api-key", "API_KEY_PLACEHOLDER");

        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = appInterface.followUnfollowAuthor(header, token_str, requestSearch);
        System.out.println(" str_deviceid :" + str_deviceid + " userid_str::" + userid_str + "  requestSearch::" + requestSearch);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                // The body is null for unsuccessful HTTP codes. The next line then throws, and the
                // try block catches and prints it.
                CommonPojoForDecryption commonPojoForDecryption = response.body();

                try {
                    String followingResponse = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                    followingStatusResponse = GsonCall.getGsonInstance().fromJson(followingResponse, FollowingStatusResponse.class);

                    System.out.println("FOLLOWING STATUS::"+followingStatusResponse.getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Undoes the flip made on tap by toggling the first item whose id matches. A null
                // id leaves every flag as is, but the list is still redrawn.
                for (AllAuthorPojoResponse item : responseClasses) {
                    if (id != null && id.equals(item.getId())) {
                        item.setClicked(!item.isClicked());
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });

    }




    /**
     * Assumes the view's context is an Activity, since the cast would throw otherwise.
     * setDuration(3000) replaces LENGTH_LONG, so the message shows for 3000 ms.
     */
    public void bottomSnackbar(View view){
        Snackbar snackbar = Snackbar.make(((Activity) view.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }


}
