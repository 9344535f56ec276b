/*
 * Feeds a ListView with age options, one row per AgeResponseClass, using the item_language layout.
 * Each row shows the option's name. An option whose active flag is "1" gets its indicator image
 * and view shown and accent-coloured text, and binding that row writes its id into the static
 * AgeActivity.selectedAgeId, so the selection comes from the data's flags.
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
import com.lorravex.activity.AgeActivity;
import com.lorravex.retrofitPojos.age.AgeResponseClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Age List
 */

public class AgeAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Static list that every constructor call recreates empty, so all adapter instances share
     * whichever list was built last.
     */
    public static ArrayList<Integer> positionIndex;

    List<AgeResponseClass> ageResponseClasses;
    Context context;


    public AgeAdapter(Context context, List<AgeResponseClass> AgeResponseClasses){

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.ageResponseClasses = AgeResponseClasses;
        positionIndex = new ArrayList<Integer>();
    }

    @Override
    public int getCount() {
        return ageResponseClasses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the AgeResponseClass, so the item must be read
        // from the list by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored, so a row never carries
        // visibility or colour from another position.
        convertView = inflater.inflate(R.layout.item_language, null);
        TextView language_text =(TextView) convertView.findViewById(R.id.language_text);
        TextView language_coming_soon =(TextView) convertView.findViewById(R.id.language_coming_soon);
        ImageView language_img =(ImageView) convertView.findViewById(R.id.language_img);
        LinearLayout language_view =(LinearLayout) convertView.findViewById(R.id.language_view);
        LinearLayout language_view_layout =(LinearLayout) convertView.findViewById(R.id.language_view_layout);

        language_text.setText(ageResponseClasses.get(position).getName());

        // getActive() is dereferenced directly, so each item needs a non-null active value. When
        // several items are active, selectedAgeId ends up holding the id of the one bound most
        // recently.
        if(ageResponseClasses.get(position).getActive().equalsIgnoreCase("1")){

            language_img.setVisibility(View.VISIBLE);
            language_view.setVisibility(View.VISIBLE);
            language_text.setTextColor(context.getResources().getColor(R.color.colorAccent));
            AgeActivity.selectedAgeId = ageResponseClasses.get(position).getId();


        } else {

            language_img.setVisibility(View.GONE);
            language_view.setVisibility(View.GONE);
            language_text.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
        }

        return convertView;
    }
}
