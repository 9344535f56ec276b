/*
 * Supplies the rows of a language picker whose selection is kept in three places: row visibility,
 * the static positionIndex list of tapped positions and MyLanguages.valuesArray of language ids.
 * Each draw marks position 0, any entry whose active flag is "1" and every position in
 * positionIndex as selected, and shows entries with status "0" as disabled coming-soon rows. A tap
 * toggles the row's look and valuesArray and, on selection, logs an event through the application
 * class with device, user, screen and location details.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.BaseActivity;
import com.lorravex.activity.MyLanguages;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.mylanguage.MyLanguageResponseClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LanguageAdaapter extends BaseAdapter {

    LayoutInflater inflater;
    List<MyLanguageResponseClass> languageResponseClass;
    /**
     * Static, so shared by every instance; each constructor replaces it with an empty list,
     * dropping positions tapped in an earlier adapter.
     */
    public static ArrayList<Integer> positionIndex;
    Context context;
    private Sharedpreference myPreference;

    public LanguageAdaapter(Context context, List<MyLanguageResponseClass> languageResponseClass) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.languageResponseClass = languageResponseClass;
        this.positionIndex = new ArrayList<>();
        // Read when a row is tapped, for the device and user ids in the logged event.
        myPreference = new Sharedpreference(context);
    }

    @Override
    public int getCount() {
        return languageResponseClass.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the language object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is ignored, so each draw rebuilds
        // the look from the data and positionIndex alone.
        convertView = inflater.inflate(R.layout.item_language, null);
        final TextView textView = (TextView) convertView.findViewById(R.id.language_text);
        final TextView coming_soon = (TextView) convertView.findViewById(R.id.language_coming_soon);
        final ImageView image = (ImageView) convertView.findViewById(R.id.language_img);
        final LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.language_view);
        LinearLayout languageView = (LinearLayout) convertView.findViewById(R.id.language_view_layout);

        textView.setText(languageResponseClass.get(position).getName());
        //  The first language is always shown as selected
        if(position == 0){
            image.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            // Ids are added as strings through String.valueOf.
            MyLanguages.valuesArray.add(String.valueOf(languageResponseClass.get(position).getId()));
        }
        // The active check runs after this one, so a row with status "0" and active "1" ends with
        // the check image and accent text visible again while languageView stays hidden.
        if (languageResponseClass.get(position).getStatus().equalsIgnoreCase("0")) {
            coming_soon.setVisibility(View.VISIBLE);
            languageView.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.colorDisableButton));
            coming_soon.setTextColor(context.getResources().getColor(R.color.colorDisableButton));
        }
        if (languageResponseClass.get(position).getActive().equalsIgnoreCase("1")) {
            image.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            MyLanguages.valuesArray.add(String.valueOf(languageResponseClass.get(position).getId()));
        }
        // Duplicates in positionIndex do not matter here since the loop only sets views visible;
        // for example after tapping row 3, a redraw highlights row 3.
        for (Integer intpos : positionIndex) {
            if (intpos == position) {
                image.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends to positionIndex; a tap that deselects removes the position
                // again, so a deselected row is not highlighted on the next draw.
                positionIndex.add(position);
                // Row 0 is never deselected by a tap: it is marked selected again, its id added
                // and the event logged.
                if(position == 0){
                    image.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    MyLanguages.valuesArray.add(String.valueOf(languageResponseClass.get(position).getId()));
                    // The event carries the device and user ids, screen width and height, GPS
                    // latitude and longitude, the screen label and the language name.
                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online,
                            myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename,
                            myPreference.getUserId(), "android", VikatanApplication.versionname,
                            String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                            String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata,
                            "[My Pref] MyLang", String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                            String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "",
                            "", "", "", "1",languageResponseClass.get(position).getName());
                } else if (languageResponseClass.get(position).getStatus().equalsIgnoreCase("0")) {
                    // Rows with status "0" only get the disabled look again; valuesArray is not
                    // changed.
                    image.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    textView.setTextColor(context.getResources().getColor(R.color.colorDisableButton));
                    coming_soon.setTextColor(context.getResources().getColor(R.color.colorDisableButton));
                } else if (image.getVisibility() == View.VISIBLE) {
                    // A visible check image means the row is selected, so the tap deselects it;
                    // removeAll with a singleton drops every copy of the position added by earlier
                    // taps.
                    image.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    textView.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
                    positionIndex.removeAll(Collections.singleton(position));
                    MyLanguages.valuesArray.remove(languageResponseClass.get(position).getId());
                } else {
                    // Otherwise the row becomes selected: its id is added and the same event is
                    // logged as for row 0.
                    image.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    MyLanguages.valuesArray.add(languageResponseClass.get(position).getId());

                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online,
                            myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename,
                            myPreference.getUserId(), "android", VikatanApplication.versionname,
                            String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                            String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata,
                            "[My Pref] MyLang", String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                            String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "",
                            "", "", "", "1",languageResponseClass.get(position).getName());
                }
            }
        });

        return convertView;
    }
}
