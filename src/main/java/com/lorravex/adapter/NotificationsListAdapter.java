/*
 * Shows each notification as a row with its date, time, title, message and an article count, plus
 * a nested list of its articles that can be expanded and collapsed. onBindViewHolder fills the
 * row, resets it to collapsed, builds the nested article list and sets the expand toggle.
 * Expanding a row clears the notification shown with id 100 and posts a read request for that row.
 * A success reply turns the title to the read colour. The device id, user id and token are read
 * from Sharedpreference once, in the constructor, and shared by every request.
 */
package com.lorravex.adapter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.notifications.ArticlesPojo;
import com.lorravex.retrofitPojos.notifications.NotificationsListPojo;
import com.lorravex.retrofitPojos.notifyread.NotifyReadPojoClass;
import com.lorravex.retrofitPojos.notifyread.NotifyReadRequest;
import com.lorravex.retrofitPojos.notifyread.NotifyReadResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.ViewHolder> {

    /**
     * Backing list handed in by the caller; remove() edits this same list.
     */
    private List<NotificationsListPojo> notificationsList;
    private Context context;

    private Sharedpreference myPreference;

    NotificationCompat.Builder mNotificationBuilder;


    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    /**
     * Takes the item out of the backing list and animates its removal. The position must be within
     * 0..size-1, or List.remove throws.
     */
    public void remove(int position) {
        notificationsList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Java runs field initializers first, so the empty-string defaults declared further down are
     * replaced here by the stored device id, user id and token. Later changes in preferences are
     * not seen until a new adapter is built.
     */
    public NotificationsListAdapter(List<NotificationsListPojo> notificationsList, Context context) {
        this.notificationsList = notificationsList;
        this.context = context;
        myPreference = new Sharedpreference(this.context);

        mNotificationBuilder = new NotificationCompat.Builder(this.context);
        str_deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        token_str = myPreference.getToken();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout params from the
        // row XML and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        Log.d("Response>>>", notificationsList.get(position).getTitle());

        // The trailing ", " makes the date and time read as one phrase, for example "12 Mar, "
        // followed by "10:30 AM".
        holder.notification_date.setText(notificationsList.get(position).getCreated_on() + ", ");
        holder.notification_time.setText(notificationsList.get(position).getCreated_time());
        holder.notification_title.setText(notificationsList.get(position).getTitle());


        // A read flag of "1", in any case, gives the read colour; any other value gives the unread
        // colour. A null flag throws here.
        if (notificationsList.get(position).getRead().equalsIgnoreCase("1")) {

            holder.notification_title.setTextColor(context.getResources().getColor(R.color.colorFourth));

        } else {

            holder.notification_title.setTextColor(context.getResources().getColor(R.color.colorSecondary));
        }


        holder.notification_content.setText(notificationsList.get(position).getMessage());
        holder.notification_list_count.setText(String.valueOf(notificationsList.get(position).getArticlesPojos().size()));

        // Only a count of exactly one takes the singular label, so 0 shows "0 Articles" and 3
        // shows "3 Articles".
        if (notificationsList.get(position).getArticlesPojos().size() == 1) {

            holder.notification_list_textview.setText("Article");

        } else {

            holder.notification_list_textview.setText("Articles");
        }


        // Holders are recycled, so each bind resets the row to collapsed. The arrow tag records
        // the state (1 collapsed, 2 expanded), which means an expanded row comes back collapsed
        // after scrolling.
        holder.arrow.setTag(1);
        holder.arrow.setImageResource(R.drawable.arrow_down_color);
        holder.articles_recycler.setVisibility(View.GONE);

        // The listener captures the bound holder, so the read call uses the id of the row at the
        // holder's current adapter position.
        holder.updown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no connection the toggle does nothing except show the snackbar, so rows
                // cannot be expanded or collapsed offline.
                if (CheckNetwork.isConnected()) {

                    NotificationManager mNotificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Clear the shown notification with id 100
                    mNotificationManager.cancel(100);


                    // The Integer tag set during bind is unboxed here; it is always 1 or 2.
                    if ((int) holder.arrow.getTag() == 1) {

                        holder.arrow.setImageResource(R.drawable.uparrow);
                        holder.articles_recycler.setVisibility(View.VISIBLE);

                        holder.arrow.setTag(2);
                        // Only expanding sends a read request, and each expand sends it again. The
                        // id comes from getAdapterPosition() at tap time, not from the position
                        // captured at bind.
                        NotifyReadRequest cNotifyReadRequest = new NotifyReadRequest(notificationsList.get(holder.getAdapterPosition()).get_id(), userid_str);


                        // Request headers. The token goes to NotificationRead as its own argument.
                        Map<String, String> map = new HashMap();
                        map.put("api-key", "vikatan");
                        map.put("Content-Type", "application/json");
                        map.put("device_id", str_deviceid);

                        System.out.println("Call : " + new Gson().toJson(cNotifyReadRequest));


                        AppInterface api = AppClient.getClient().create(AppInterface.class);
                        Call<CommonPojoForDecryption> mNotificationsListPojoCall = api.NotificationRead(map, token_str, cNotifyReadRequest);

                        // Retrofit runs the call in the background and delivers the callback on
                        // the main thread, so the holder's views can be changed directly inside
                        // it.
                        mNotificationsListPojoCall.enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {


                                CommonPojoForDecryption common;

                                // A missing body, as on a non-2xx reply, is ignored and the title
                                // keeps its colour.
                                if (response.body() != null) {

                                    try {
                                        common = response.body();
                                        // The reply holds an encrypted string. It is decrypted to
                                        // JSON and then parsed. The result goes into adapter
                                        // fields that every row shares, so each reply overwrites
                                        // the previous one.
                                        notifyPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(common.getResponse()), NotifyReadPojoClass.class);
                                        System.out.println("Notify Read Response : " + new Gson().toJson(notifyPojoClass));
                                        metadata = notifyPojoClass.getMetadata();
                                        notifyResponse = notifyPojoClass.getResponse();
                                        // Only the exact message "success" recolours the title.
                                        // The list item's read flag is not changed, so a later
                                        // rebind colours the row again from getRead().
                                        if (metadata.getMessage().equals("success")) {
                                            holder.notification_title.setTextColor(context.getResources().getColor(R.color.colorFourth));
                                        }


                                    } catch (Exception e) {
                                        // Decryption, parsing or a null metadata all end up here;
                                        // the row stays expanded with its title colour unchanged.
                                        e.printStackTrace();
                                    }


                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

                            }
                        });


                    } else {

                        // Collapsing is local only; no request is sent.
                        holder.arrow.setImageResource(R.drawable.arrow_down_color);
                        holder.articles_recycler.setVisibility(View.GONE);
                        holder.arrow.setTag(1);

                    }


                } else {

                    bottomSnackbar(v);

                }

            }
        });

        Log.d("A_list", GsonCall.getGsonInstance().toJson(notificationsList.get(position).getArticlesPojos()));


        // Each bind creates a new article adapter for the recycled holder, so the nested list
        // always shows this row's articles.
        LoadArticlesList(notificationsList.get(position).getArticlesPojos(), holder);

        setTypeFace(holder);

        // The tag holds the position at bind time and can go stale after inserts or removals.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    /**
     * Inner, non-static class so the constructor can use the adapter's context for the nested
     * layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView notification_date;
        private TextView notification_time;
        private TextView notification_title;
        private TextView notification_content;
        private TextView notification_list_count;
        private TextView notification_list_textview;

        private View notification_item_view;

        private ImageView arrow;
        private LinearLayout updown;

        public RecyclerView articles_recycler;


        public ViewHolder(View v) {
            super(v);

            notification_date = (TextView) v
                    .findViewById(R.id.noti_date);
            notification_time = (TextView) v.findViewById(R.id.noti_time);
            notification_title = (TextView) v.findViewById(R.id.noti_title);
            notification_content = (TextView) v.findViewById(R.id.noti_content);
            notification_list_count = (TextView) v.findViewById(R.id.notification_list_count);
            notification_list_textview = (TextView) v.findViewById(R.id.notification_list_textview);

            notification_item_view = v.findViewById(R.id.notification_item_view);

            // Every text starts in the normal face. At bind, setTypeFace changes the date and
            // title to bold.
            notification_date.setTypeface(VikatanApplication.normal);
            notification_time.setTypeface(VikatanApplication.normal);
            notification_title.setTypeface(VikatanApplication.normal);
            notification_content.setTypeface(VikatanApplication.normal);
            notification_list_count.setTypeface(VikatanApplication.normal);
            notification_list_textview.setTypeface(VikatanApplication.normal);

            arrow = (ImageView) v.findViewById(R.id.notification_list_arrow);
            updown = (LinearLayout) v.findViewById(R.id.notification_list_updown);

            articles_recycler = (RecyclerView) v.findViewById(R.id.articles_list);

            // Each holder gets its own layout manager, since a LayoutManager cannot be shared
            // between RecyclerViews.
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
            articles_recycler.setLayoutManager(layoutManager1);

            articles_recycler.setItemAnimator(new DefaultItemAnimator());


        }
    }


    /**
     * Gives the holder's nested RecyclerView a new adapter over this notification's article list.
     */
    private void LoadArticlesList(List<ArticlesPojo> cArticlesPojo, ViewHolder holder) {


        NotificationsArticlesListAdapter recyclerAdapter = new NotificationsArticlesListAdapter(cArticlesPojo, context);
        holder.articles_recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Empty defaults, replaced in the constructor by the stored preference values.
     */
    String userid_str = "", token_str = "", str_deviceid = "";

    /**
     * Last parsed read reply, its metadata and response; written by whichever row's callback
     * finishes last.
     */
    NotifyReadPojoClass notifyPojoClass;
    Metadata metadata;
    NotifyReadResponseClass notifyResponse;

    /**
     * Runs on every bind after the holder constructor's typefaces, so bold date and title win over
     * the normal face set there.
     */
    private void setTypeFace(ViewHolder holder) {

        holder.notification_date.setTypeface(VikatanApplication.bold);
        holder.notification_time.setTypeface(VikatanApplication.normal);
        holder.notification_title.setTypeface(VikatanApplication.bold);
        holder.notification_content.setTypeface(VikatanApplication.normal);

    }

    public void bottomSnackbar(View view) {
        // The view's context must be an Activity, or the cast throws. The snackbar is attached to
        // the Activity's content root rather than to the row.
        final Snackbar snackbar = Snackbar.make(((Activity) view.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(((Activity) view.getContext()).getResources().getColor(R.color.navigation_header));
        // The explicit 3000 ms replaces the LENGTH_LONG passed to make().
        snackbar.setDuration(3000);

        // snackbar_text is the message TextView id from the design support library's snackbar
        // layout.
        TextView snackTV = (TextView) sbView.findViewById(R.id.snackbar_text);
        snackTV.setTextColor(Color.WHITE);

        snackbar.show();
    }

}
