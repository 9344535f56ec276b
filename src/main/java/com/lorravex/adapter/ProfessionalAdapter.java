/*
 * Lists professions for a ListView, with one inflated row per item showing its name. Rows whose
 * active flag is "1" show the check image and indicator and the accent colour, and bind also
 * writes that row's id into ProfessionalActivity.selectedProfessionId.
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
import com.lorravex.activity.ProfessionalActivity;
import com.lorravex.retrofitPojos.professional.ProfessionalResponseClass;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<ProfessionalResponseClass> professionalResponseClasses;
    Context context;
    /**
     * Static, so every construction replaces it with a new empty list shared by all instances.
     */
    public static ArrayList<Integer> positionIndex;


    public ProfessionalAdapter(Context context,List<ProfessionalResponseClass> professionalResponseClasses){
        this.inflater=LayoutInflater.from(context);
        this.context=context;
        this.professionalResponseClasses=professionalResponseClasses;
        positionIndex = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return professionalResponseClasses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, not the profession object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {


        // A new view is inflated on every call, and the recycled view passed in is not reused.
        View v = inflater.inflate(R.layout.item_language, null);

        TextView mTxt_language = (TextView) v.findViewById(R.id.language_text);
        TextView mTxt_language_coming = (TextView) v.findViewById(R.id.language_coming_soon);

        ImageView mImg_language = (ImageView) v.
                findViewById(R.id.language_img);

        LinearLayout mLin_language = (LinearLayout) v.findViewById(R.id.language_view);
        LinearLayout mLin_language_layout = (LinearLayout) v.findViewById(R.id.language_view_layout);

        mTxt_language.setText(professionalResponseClasses.get(i).getName());

        // The flag must not be null. A match of "1", in any case, marks the row as chosen.
        if (professionalResponseClasses.get(i).getActive().equalsIgnoreCase("1")) {

            mImg_language.setVisibility(View.VISIBLE);
            mLin_language.setVisibility(View.VISIBLE);
            mTxt_language.setTextColor(context.getResources().getColor(R.color.colorAccent));

            // Set during rendering. If two items are active, the one whose row was drawn last
            // wins, and that depends on which rows the ListView happens to draw.
            ProfessionalActivity.selectedProfessionId=professionalResponseClasses.get(i).getId();

        } else {

            mImg_language.setVisibility(View.GONE);
            mLin_language.setVisibility(View.GONE);

            mTxt_language.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
        }

        return v;
    }
}
