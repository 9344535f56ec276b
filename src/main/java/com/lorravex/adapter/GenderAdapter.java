/*
 * Supplies one row per gender for an adapter-backed list, showing each name and marking the entry
 * whose active flag is "1" with the check image, highlight view and accent colour. Drawing that
 * row also writes its id into GenderActivity.selectedGenderId; no click handling is set here.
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
import com.lorravex.activity.GenderActivity;
import com.lorravex.retrofitPojos.gender.GenderResponseClass;

import java.util.ArrayList;
import java.util.List;

public class GenderAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<GenderResponseClass> genderResponseClasses;
    public static ArrayList<Integer> positionIndex;
    Context context;

    public GenderAdapter(Context context, List<GenderResponseClass> genderResponseClasses) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.genderResponseClasses = genderResponseClasses;
        this.positionIndex = new ArrayList<>();


    }

    @Override
    public int getCount() {
        return genderResponseClasses.size();
    }

    /**
     * Returns the position itself, not the gender object.
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is ignored, so no state carries
        // over from a reused row.
        convertView = inflater.inflate(R.layout.item_language, null);
        TextView textView = (TextView) convertView.findViewById(R.id.language_text);
        TextView coming_soon = (TextView) convertView.findViewById(R.id.language_coming_soon);
        ImageView image = (ImageView) convertView.findViewById(R.id.language_img);
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.language_view);
        LinearLayout languageView = (LinearLayout) convertView.findViewById(R.id.language_view_layout);

        textView.setText(genderResponseClasses.get(position).getName());
        // Compared to "1" ignoring case; a null active value throws here. When several entries are
        // active, the last one drawn leaves its id in selectedGenderId.
        if (genderResponseClasses.get(position).getActive().equalsIgnoreCase("1")) {
            image.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            GenderActivity.selectedGenderId = genderResponseClasses.get(position).getId();
        }

        return convertView;
    }
}
