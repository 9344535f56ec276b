/*
 * Shows categories that the user switches on or off. Each choice is mirrored into the row's
 * styling, the item's active flag and the shared CategoriesActivity.valuesArray. Binding also adds
 * or removes ids in valuesArray according to each item's active flag, so the collection follows
 * the rows that have been bound. Turning a category on also sends a beat event with device,
 * location and app details.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.BaseActivity;
import com.lorravex.activity.CategoriesActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.categories.CategoreisResponseClass;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.HashSet;
import java.util.List;

/*
    This is the categories page custom adapter
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder>{

    Context context;
    private List<CategoreisResponseClass> categoreisResponseClasses;
    /**
     * Static, and replaced with an empty set each time an adapter is constructed.
     */
    public static HashSet<Integer> positionIndex;

    private Sharedpreference myPreference;


    public CategoriesAdapter(Context context, List<CategoreisResponseClass> categoreisResponseClasses) {

        this.context = context;
        this.categoreisResponseClasses = categoreisResponseClasses;
        positionIndex = new HashSet<>();
        //Initialize the shared preference
        myPreference = new Sharedpreference(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categories, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CategoreisResponseClass categoreisResponseClass = categoreisResponseClasses.get(position);

        holder.textView.setText(categoreisResponseClass.getName());

        // With no image URL, the icon is cleared and any download still pending for the recycled
        // view is dropped, so it shows no earlier drawable.
        if(categoreisResponseClasses.get(position).getImage() != null){
            UrlImageViewHelper.setUrlDrawable(holder.icon, categoreisResponseClasses.get(position).getImage(), null, 60000);
        } else {
            UrlImageViewHelper.setUrlDrawable(holder.icon, null, null, 60000);
        }
        // An active value of "1" gives selected styling and adds the id to valuesArray; any other
        // value gives unselected styling and removes it.
        if (categoreisResponseClasses.get(position).getActive().equalsIgnoreCase("1")) {

            holder.image.setVisibility(View.VISIBLE);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            CategoriesActivity.valuesArray.add(categoreisResponseClasses.get(position).getId());
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);

        } else {

            holder.image.setVisibility(View.GONE);
            holder.linearLayout.setVisibility(View.GONE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
            CategoriesActivity.valuesArray.remove(categoreisResponseClasses.get(position).getId());
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.icon_bg), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        // The listener captures the position from bind time and toggles the item at that index.
        holder.item_categories_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current state from the check image's visibility, which bind and each
                // click keep in step with the item's active flag.
                if (holder.image.getVisibility() == View.VISIBLE) {
                    holder.image.setVisibility(View.GONE);
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
                    CategoriesActivity.valuesArray.remove(categoreisResponseClasses.get(position).getId());
                    // Updating the model flag makes a later rebind, for example after scrolling,
                    // restore the same state.
                    categoreisResponseClasses.get(position).setActive("0");
                    holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.icon_bg), android.graphics.PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    holder.textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    CategoriesActivity.valuesArray.add(categoreisResponseClasses.get(position).getId());
                    categoreisResponseClasses.get(position).setActive("1");
                    holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);

                    // The beat event is sent only when a category is selected, not when it is
                    // cleared, and it includes latitude and longitude from BaseActivity's GPS
                    // tracker.
                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(),
                            VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                            String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode),
                            VikatanApplication.mobiledata, "[My Pref] Likes", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "",
                            "","","1",categoreisResponseClasses.get(position).getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes the list passed to the constructor is non-null.
        return categoreisResponseClasses.size();
    }

    /**
     * Holds the label, check image, icon and container views for one category row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        ImageView image,icon;
        LinearLayout linearLayout,language_view_layout,item_categories_layout;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView)view.findViewById(R.id.categories_text);
            image = (ImageView) view.findViewById(R.id.categories_img);
            icon = (ImageView)view.findViewById(R.id.categories_icon);
            linearLayout = (LinearLayout)view.findViewById(R.id.categories_view);
            language_view_layout = (LinearLayout)view.findViewById(R.id.categories_view_layout);
            item_categories_layout = (LinearLayout)view.findViewById(R.id.item_categories_layout);

        }
    }

    public void addItems() {
    }



}
