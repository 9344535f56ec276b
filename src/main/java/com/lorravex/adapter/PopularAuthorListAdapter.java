/*
 * Shows authors in a list with a photo, a chosen display name and a selected state, and lets the
 * user follow or unfollow them. Tapping the photo sends a follow/unfollow request, flips the
 * author's clicked flag at once and redraws every row; if the request fails, the flag is flipped
 * back. Tapping the name area opens the author's profile when online. Clicks on the row body go to
 * one static ClickListener. onBindViewHolder re-reads the device id, user id and token from
 * preferences on each bind, and the request path uses those values.
 */
package com.lorravex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorravex.retrofitPojos.PopularAuthorPojo.ResponseOfAuthor;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularAuthorListAdapter extends RecyclerView.Adapter<PopularAuthorListAdapter.CustomViewHolder> {

    /**
     * Static, so it is shared by every adapter instance and the last setOnItemClickListener call
     * wins. It must be set before a row body is tapped, since CustomViewHolder.onClick calls it
     * without a check.
     */
    private static ClickListener clickListeners;
    private List<ResponseOfAuthor> responseOfAuthorList;
    Context mContext;
    /**
     * Filled in on each bind, not in the constructor; FollowOrUnfollow can only run from a bound
     * row, so these are set by then.
     */
    String deviceid, userid_str, str_token;
    Sharedpreference sharedpreference;
    private FollowingStatusResponse followingStatusResponse;

    public  PopularAuthorListAdapter(Context context, List<ResponseOfAuthor> responseOfAuthorList) {
        this.responseOfAuthorList = responseOfAuthorList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params on the row XML's root are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popular_author_list_adapter, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, final int i) {
        try {
            // Re-read on every bind, so a change in login or token shows up at the next bind.
            sharedpreference = new Sharedpreference(mContext);
            deviceid = sharedpreference.getDeviceId();
            userid_str = sharedpreference.getUserId();
            str_token = sharedpreference.getToken();

            final ResponseOfAuthor responseOfAuthor = responseOfAuthorList.get(i);

            // A null or empty photo URL skips the network load and shows the default user icon;
            // otherwise that icon is the placeholder while the URL loads.
            if ((responseOfAuthor.getPhoto() != null) && !responseOfAuthor.getPhoto().equals("")) {
                UrlImageViewHelper.setUrlDrawable(customViewHolder.author_image, responseOfAuthor.getPhoto(), R.mipmap.user, 60000);
            } else {
                customViewHolder.author_image.setImageResource(R.mipmap.user);
            }

            String finalAuthorname = "";
            // Name priority: TA nickname, TA name, EN nickname, EN name. Only the TA variants set
            // the normal typeface. Null or empty fields are skipped; if all four are, the name is
            // cleared and the profile gets an empty name.
            if (responseOfAuthor.getTaNickname() != null && !(responseOfAuthor.getTaNickname().equalsIgnoreCase(""))) {
                customViewHolder.author_name.setText(responseOfAuthor.getTaNickname());
                customViewHolder.author_name.setTypeface(VikatanApplication.normal);
                finalAuthorname = responseOfAuthor.getTaNickname();
            } else if (responseOfAuthor.getTaName() != null && !(responseOfAuthor.getTaName().equalsIgnoreCase(""))) {
                customViewHolder.author_name.setText(responseOfAuthor.getTaName());
                customViewHolder.author_name.setTypeface(VikatanApplication.normal);
                finalAuthorname = responseOfAuthor.getTaName();
            } else if (responseOfAuthor.getEnNickname() != null && !(responseOfAuthor.getEnNickname().equalsIgnoreCase(""))) {
                customViewHolder.author_name.setText(responseOfAuthor.getEnNickname());
                finalAuthorname = responseOfAuthor.getEnNickname();
            } else if (responseOfAuthor.getEnName() != null && !(responseOfAuthor.getEnName().equalsIgnoreCase(""))) {
                customViewHolder.author_name.setText(responseOfAuthor.getEnName());
                finalAuthorname = responseOfAuthor.getEnName();
            } else {
                customViewHolder.author_name.setText("");
            }
            // Both tags hold the holder itself, so code that has a view can get back to its
            // holder.
            customViewHolder.author_name.setTag(customViewHolder);
            customViewHolder.card_body.setTag(customViewHolder);

            // Sends the request first and then flips the flag right away, without waiting for the
            // server. notifyDataSetChanged() redraws every row so the check mark follows the flag.
            customViewHolder.author_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowOrUnfollow(responseOfAuthor.getId());
                    if (responseOfAuthor.isClicked())
                        responseOfAuthor.setClicked(false);
                    else
                        responseOfAuthor.setClicked(true);
                    notifyDataSetChanged();
                }
            });

            // A selected author shows the checkbox overlay and the gradient name colour. An
            // unselected one hides the overlay with INVISIBLE, which keeps its space, so the
            // layout does not shift on toggle.
            if (responseOfAuthor.isClicked()) {
                customViewHolder.checkbox_layout.setVisibility(View.VISIBLE);
                customViewHolder.author_name.setTextColor(mContext.getResources().getColor(R.color.colorGradient));
            } else {
                customViewHolder.checkbox_layout.setVisibility(View.INVISIBLE);
                customViewHolder.author_name.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryButton));
            }

            // A final copy so the anonymous listener can capture the chosen name.
            final String finalAuthorname1 = finalAuthorname;
            // This replaces the listener the holder constructor set on the name layout, so a tap
            // on the name opens the profile and does not reach clickListeners.
            customViewHolder.author_name_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckNetwork.isConnected()) {
                        Intent intent = new Intent(mContext, AuthorsProfileActivity.class);
                        intent.putExtra("author_id", responseOfAuthor.getId());
                        intent.putExtra("author_name", finalAuthorname1);
                        intent.putExtra("author_image", responseOfAuthor.getPhoto());
                        mContext.startActivity(intent);
                    } else {
                        bottomSnackbar(view);
                    }
                }
            });


        } catch (Exception e) {
            // Any exception while binding is only logged, which can leave the row partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Swaps in a new list reference and redraws everything. A null list shows as empty, because
     * getItemCount checks for null.
     */
    public void updateAnswers(List<ResponseOfAuthor> responseOfAuthorList) {
        this.responseOfAuthorList = responseOfAuthorList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null != responseOfAuthorList ? responseOfAuthorList.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows move.
        return position;
    }

    /**
     * Static nested holder, so it can only reach the static clickListeners and not the adapter's
     * fields. Taps on the root, the card body and, until bind replaces it, the name layout all
     * route to onClick.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView author_image;
        protected RelativeLayout author_name_layout;
        protected RelativeLayout checkbox_layout;
        protected TextView author_name;
        protected RelativeLayout card_body;


        public CustomViewHolder(View view) {
            super(view);
            try {
                view.setOnClickListener(this);
                this.author_image = (ImageView) view.findViewById(R.id.author_image);
                this.author_name_layout = (RelativeLayout) view.findViewById(R.id.author_name_layout);
                this.checkbox_layout = (RelativeLayout) view.findViewById(R.id.checkbox_layout);
                this.author_name = (TextView) view.findViewById(R.id.author_name);
                this.author_name.setTypeface(VikatanApplication.normal);
                this.card_body = (RelativeLayout) view.findViewById(R.id.card_body);
                card_body.setOnClickListener(this);
                author_name_layout.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) if the holder is no
            // longer bound to an item.
            clickListeners.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        PopularAuthorListAdapter.clickListeners = clickListener;
    }

    /**
     * Only onItemClick is called from this adapter; onItemLongClick has no caller here.
     */
    public interface ClickListener {

        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);

    }

    /*===============================================================================================================
    METHOD: Follow/Unfollow author
    ===============================================================================================================*/
    private void FollowOrUnfollow(final String authours_id) {
        // The request carries only the user and author ids, with no follow or unfollow flag, so
        // the server decides which one to do.
        FollowUnfollowRequest follow_unfollow_request = new FollowUnfollowRequest(userid_str, authours_id);
        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceid);
        map.put("Content-Type", "application/json");
        map.put("api-key", "vikatan");

        AppInterface api = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> mresponse = api.followUnfollowAuthor(map, str_token, follow_unfollow_request);
        mresponse.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // If the body is null, the getResponse() call below throws and the catch logs it.
                CommonPojoForDecryption common = response.body();
                try {
                    // On success the decrypted status is only stored and printed. The flag flipped
                    // at tap time stays as it is, whatever status comes back.
                    followingStatusResponse = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(common.getResponse()), FollowingStatusResponse.class);
                    System.out.println("FOLLOWING STATUS::" + followingStatusResponse.getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // The failure path undoes the tap by flipping back the first author with a
                // matching id. For example, unselected, then tapped to selected, then a network
                // error returns it to unselected. A null id matches nothing.
                for (ResponseOfAuthor item : responseOfAuthorList) {
                    if (authours_id != null && authours_id.equals(item.getId())) {
                        item.setClicked(!item.isClicked());
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });

    }

    public void bottomSnackbar(View view) {
        // The view's context must be an Activity for these casts; the bar attaches to its content
        // root.
        final Snackbar snackbar = Snackbar.make(((Activity) view.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        // The explicit 3000 ms replaces LENGTH_LONG.
        snackbar.setDuration(3000);

        TextView snackTV = (TextView) sbView.findViewById(R.id.snackbar_text);
        snackTV.setTextColor(Color.WHITE);

        snackbar.show();

    }

}
