/*
 * Lists articles from notifications, each row showing a title and a price, with the price hidden
 * when the subscription field is "1". Each row stores its position as its view tag, and the click
 * listener reads it back. When online, a tap disables the row and compares the article amount with
 * the wallet balance in preferences. If the balance covers it, Subscribe sends an asynchronous
 * Retrofit request and then decrypts and parses the reply. A "success" message opens the article
 * screen. Otherwise the wallet screen opens with the article id. Offline taps show a snackbar
 * instead.
 */
package com.lorravex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.notifications.ArticlesPojo;
import com.lorravex.retrofitPojos.subscribe.SubscribeArticlePojoClass;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsArticlesListAdapter extends RecyclerView.Adapter<NotificationsArticlesListAdapter.ViewHolder> {
    private Context context;
    private List<ArticlesPojo> artilesList;
    private Sharedpreference sharedpreference;
    /**
     * Wallet balance as text from preferences. moveToNextPage refreshes it before each comparison.
     */
    private String  wallet_amount;
    private SubscribeResponseClass subscribeResponse;
    private Metadata subscribeMetadata;
    /**
     * Only announces an insertion; neither argument is stored. The item must already be in
     * artilesList at that position.
     */
    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(int position) {
        artilesList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Typefaces are set once when the holder is created. setTypeFace sets two of them again on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView article_title,article_amount,noti_article_rs;

        public ViewHolder(View itemView) {
            super(itemView);
            article_title = (TextView)itemView.findViewById(R.id.article_title);
            article_amount=(TextView)itemView.findViewById(R.id.noti_article_amount);
            noti_article_rs=(TextView)itemView.findViewById(R.id.noti_article_rs);

            article_title.setTypeface(VikatanApplication.normal);
            article_amount.setTypeface(VikatanApplication.normal);
            noti_article_rs.setTypeface(VikatanApplication.normal);

        }
    }
    /**
     * Keeps the caller's list by reference, so remove changes that same list.
     */
    public NotificationsArticlesListAdapter(List<ArticlesPojo> myDataset, Context context) {
        artilesList = myDataset;
        this.context=context;
        sharedpreference = new Sharedpreference(context);
        // The wallet balance is read here and read again by moveToNextPage before each check.
        wallet_amount=sharedpreference.getWalletAmount();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_child_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.article_title.setText(artilesList.get(position).getTitle().trim());
        // The amount is shown with a leading space before the value.
        holder.article_amount.setText(" "+artilesList.get(position).getAmount());

        // The text "1" (case ignored) hides both the price and the rupee label, and any other
        // value shows them. Both branches are needed because rows are recycled.
        if (artilesList.get(position).getSubscription().equalsIgnoreCase("1")){
            holder.article_amount.setVisibility(View.GONE);
            holder.noti_article_rs.setVisibility(View.GONE);
        }else {
            holder.article_amount.setVisibility(View.VISIBLE);
            holder.noti_article_rs.setVisibility(View.VISIBLE);
        }
        setTypeFace(holder);
        // The click listener reads this tag, so a tap uses the position from the row's latest
        // bind.
        holder.itemView.setTag(position);
        // Rebinding re-enables a row that an earlier tap left disabled.
        holder.itemView.setEnabled(true);
        // A new listener replaces the old one on every bind.
        clickListener(holder.itemView);
    }

    private void setTypeFace(ViewHolder holder) {
        holder.article_title.setTypeface(VikatanApplication.normal);
        holder.article_amount.setTypeface(VikatanApplication.normal);

    }

    @Override
    public int getItemCount() {
        return artilesList.size();
    }

    private void clickListener(final View itemView){
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()){
                // The row is disabled to block repeated taps while a request is in flight. It is
                // turned back on when the request finishes and on every rebind.
                itemView.setEnabled(false);
                // The tag was stored as an int in onBindViewHolder, so it unboxes back to the row
                // position.
                int pos = (Integer)v.getTag();
                moveToNextPage(pos,v);
                }else {
                    itemView.setEnabled(true);
                    bottomSnackbar(v);
                }
            }
        });
    }

    /*
     * Article click event
     * if the article amount is not more than the user's wallet amount, subscribe and open the article page
     * otherwise open the wallet page
     */
    private void moveToNextPage(int position,View v) {
        // Read again so that a balance changed since construction is used.
        wallet_amount=sharedpreference.getWalletAmount();
        // Compared as doubles, with equal values allowed. Amount "10" against wallet "25.5"
        // subscribes, and "30" opens the wallet. Text that is not a number throws
        // NumberFormatException.
        if (Double.parseDouble(artilesList.get(position).getAmount())<= Double.parseDouble(wallet_amount)){
            Log.d("push Test", ""+artilesList.get(position).getId());
            Subscribe(artilesList.get(position).getId(),sharedpreference.getUserId(),v);
        }else {
            // The row stays disabled on this path until it is bound again.
            Intent intent=new Intent(context, WalletActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id",artilesList.get(position).getId());
            // setFlags replaces all flags set earlier, so only FLAG_ACTIVITY_NEW_TASK remains.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The id is saved in preferences as well as in the extra.
            sharedpreference.setArticleId(artilesList.get(position).getId());
            // The transition call that follows casts the row's context to Activity, so the list
            // must be shown inside an Activity.
            context.startActivity(intent);
            ((Activity)v.getContext()).overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
        }
    }
    /*
     * API call to subscribe to the article,
     * params article id & user id, sent with the user's token
     */
    private void Subscribe(final String article_id, final String userid_str, final View v) {
        // Builds the request body from the article and user ids. The two analytics calls run
        // before the request, whatever its outcome.
        SubscribeRequest subscribe=new SubscribeRequest(article_id,userid_str);
        VikatanApplication.getInstance().trackEvent("Notiifcation", "Open", article_id);
        VikatanApplication.getVikatanBeatEvent("2",VikatanApplication.online,sharedpreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename,
                sharedpreference.getUserId(), "android",VikatanApplication.versionname,String.valueOf(com.lorravex.activity.BaseActivity.width),
                String.valueOf(com.lorravex.activity.BaseActivity.height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,
                "Notiifcation",String.valueOf(com.lorravex.activity.BaseActivity.gpsTracker.getLatitude()),String.valueOf(com.lorravex.activity.BaseActivity.gpsTracker.getLongitude()),"","","","","","1","Notiifcation Open");
        System.out.println("Notification check"+new Gson().toJson(subscribe));
        // These go as request headers, while the user's token is passed to Subscribe as a separate
        // argument.
        Map<String,String> headers=new HashMap<>();
        headers.put("api-key","vikatan");
        headers.put("Content-Type","application/json");
        headers.put("device_id",sharedpreference.getDeviceId());
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).Subscribe(headers,sharedpreference.getToken(),subscribe);
        // Asynchronous. On Android, Retrofit runs these callbacks on the main thread, so the
        // toasts and activity starts here run on the UI thread.
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // Re-enabled first, so every outcome below, including the early return, frees the
                // row for another tap.
                v.setEnabled(true);
                SubscribeArticlePojoClass subscribe=null;
                // A null body, a decryption error or a parse error all leave subscribe null and
                // end in the failure toast.
                try {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    subscribe = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), SubscribeArticlePojoClass.class);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                if (subscribe == null) {
                    Toast.makeText(context,"Subscribe Failure",Toast.LENGTH_SHORT).show();
                    return;
                }
                subscribeMetadata=subscribe.getMetadata();
                subscribeResponse=subscribe.getResponse();
                System.out.println("article_id : "+article_id);
                System.out.println("userid_str : "+userid_str);
                // Only the exact, case-sensitive message "success" opens the article. Any other
                // message shows the failure toast.
                if(subscribeMetadata.getMessage().equals("success")){
                    Intent intent = new Intent(context, LatestSeperateArticleActivity.class);
                        intent.putExtra("id",article_id);
                        // Marks the open as coming from a push and the Notification section.
                        intent.putExtra("source","Push");
                        intent.putExtra("section","Notification");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                else{
                    Toast.makeText(context,"Subscribe Failure",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network or conversion failure also re-enables the row before the toast.
                v.setEnabled(true);
                Toast.makeText(context,"Server Problem",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
    * Snackbar shown when there is no internet connection
     */
    public void bottomSnackbar(View v){
        // Casts the row's context to Activity to find its content view. A non-Activity context
        // throws ClassCastException.
        Snackbar snackbar = Snackbar.make(((Activity)v.getContext()).findViewById(android.R.id.content), "No Internet Connection...", Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(((Activity)v.getContext()).getResources().getColor(R.color.navigation_header));
        // 3000 ms replaces the LENGTH_LONG duration passed to make.
        snackbar.setDuration(3000);
        // The support library's snackbar_text id finds the message view so its text can be colored
        // white.
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

}
