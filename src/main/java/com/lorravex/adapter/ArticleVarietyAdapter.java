/*
 * Backs a multi-select ListView of article categories, with rows inflated from item_categories. A
 * row whose active flag is "1" shows as selected with accent-coloured text and icon. Each bind
 * adds or removes the row's id in the shared ArticleVarietyActivity.valuesArray to match that
 * flag. A tap flips the row's look, the collection and the model's active flag. Selecting, but
 * never deselecting, also sends an analytics event through VikatanApplication.getVikatanBeatEvent.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.ArticleVarietyActivity;
import com.lorravex.activity.BaseActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.articlevariety.ArticleVarietyResponseClass;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.HashSet;
import java.util.List;

public class ArticleVarietyAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private Sharedpreference myPreference;
    /**
     * Static, and recreated empty by every constructor call, so all instances share the set built
     * last.
     */
    public static HashSet<Integer> positionIndex;

    List<ArticleVarietyResponseClass> articleVarietyResponseClasses;
    Context context;


    public ArticleVarietyAdapter(Context context, List<ArticleVarietyResponseClass> AgeResponseClasses){

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.articleVarietyResponseClasses = AgeResponseClasses;
        positionIndex = new HashSet<Integer>();
        // Read when a category is selected, to supply the device and user ids for the analytics
        // event.
        myPreference = new Sharedpreference(context);



    }

    @Override
    public int getCount() {
        return articleVarietyResponseClasses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the category object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so the tap listener and
        // views always belong to this position.
        convertView = inflater.inflate(R.layout.item_categories, null);
        TextView categories_text =(TextView) convertView.findViewById(R.id.categories_text);
        ImageView categories_img =(ImageView) convertView.findViewById(R.id.categories_img);
        ImageView categories_icon =(ImageView) convertView.findViewById(R.id.categories_icon);
        LinearLayout categories_view =(LinearLayout) convertView.findViewById(R.id.categories_view);
        LinearLayout categories_view_layout =(LinearLayout) convertView.findViewById(R.id.categories_view_layout);
        categories_text.setText(articleVarietyResponseClasses.get(position).getName());

        // With no image URL the icon keeps the layout's own drawable. With a URL, nothing is shown
        // while loading, and the result is cached for 60000 ms.
        if(articleVarietyResponseClasses.get(position).getImage()!= null){
            UrlImageViewHelper.setUrlDrawable(categories_icon, articleVarietyResponseClasses.get(position).getImage(), null, 60000L);

        }

        // getActive() must be non-null. Because each bind re-applies the flag to valuesArray,
        // scrolling a row back into view restores its id in the collection.
        if(articleVarietyResponseClasses.get(position).getActive().equalsIgnoreCase("1")){
            categories_img.setVisibility(View.VISIBLE);
            categories_view.setVisibility(View.VISIBLE);
            categories_text.setTextColor(context.getResources().getColor(R.color.colorAccent));
            ArticleVarietyActivity.valuesArray.add(articleVarietyResponseClasses.get(position).getId());
            categories_icon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);

        } else {
            categories_img.setVisibility(View.GONE);
            categories_view.setVisibility(View.GONE);
            categories_text.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
            ArticleVarietyActivity.valuesArray.remove(articleVarietyResponseClasses.get(position).getId());
            categories_icon.setColorFilter(ContextCompat.getColor(context, R.color.icon_bg), PorterDuff.Mode.SRC_ATOP);

        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 0 is View.VISIBLE, so the indicator's visibility is read as the current
                // selection. Writing "0" or "1" back to the model keeps the choice when the row is
                // rebound after scrolling.
                if (categories_img.getVisibility() == 0) {
                    categories_img.setVisibility(View.GONE);
                    categories_view.setVisibility(View.GONE);
                    categories_text.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
                    ArticleVarietyActivity.valuesArray.remove(articleVarietyResponseClasses.get(position).getId());
                    articleVarietyResponseClasses.get(position).setActive("0");
                    categories_icon.setColorFilter(ContextCompat.getColor(context, R.color.icon_bg), android.graphics.PorterDuff.Mode.SRC_ATOP);

                } else {
                    categories_img.setVisibility(View.VISIBLE);
                    categories_view.setVisibility(View.VISIBLE);
                    categories_text.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    ArticleVarietyActivity.valuesArray.add(articleVarietyResponseClasses.get(position).getId());
                    articleVarietyResponseClasses.get(position).setActive("1");
                    categories_icon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);

                    // Sent only when a category is selected. It carries session ids, device and
                    // app details, screen size, GPS coordinates from BaseActivity.gpsTracker, and
                    // the category's name. gpsTracker must be non-null at tap time.
                    VikatanApplication.getVikatanBeatEvent("2",VikatanApplication.online,myPreference.getDeviceId(),VikatanApplication.IPaddress,
                            VikatanApplication.devicename,myPreference.getUserId(),"android",VikatanApplication.versionname,String.valueOf(BaseActivity.width),
                            String.valueOf(BaseActivity.height), VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),
                            VikatanApplication.mobiledata,"[My Pref] Prefer",String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                            String.valueOf(BaseActivity.gpsTracker.getLongitude()),"","","","",
                            "","1",articleVarietyResponseClasses.get(position).getName());

                }
            }
        });
        return convertView;
    }
}
