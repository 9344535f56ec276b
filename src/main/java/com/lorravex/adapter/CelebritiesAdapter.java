/*
 * Shows a list of celebrities, one row each with name, image and a tick plus coloured strip that
 * mark the entry as active. Each time a row is drawn, the item's active flag decides the row's
 * look and whether its id is added to or removed from the shared
 * `CelebritiesActivity.valuesArray`. Tapping a row flips the look, the set membership and the
 * item's flag together. Only selecting, not deselecting, also reports an event through the
 * application class with device, screen, location and celebrity name.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.BaseActivity;
import com.lorravex.activity.CelebritiesActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.celebrities.CelebritiesResponseClass;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.HashSet;
import java.util.List;

public class CelebritiesAdapter extends BaseAdapter {
    Context context;
    List<CelebritiesResponseClass> celebritiesResponseClasses;
    LayoutInflater inflater;
    /**
     * Static, so all adapter instances share one set, and each new adapter replaces it with an
     * empty set.
     */
    public static HashSet<Integer> positionIndex;
    private Sharedpreference myPreference;

    /**
     * Keeps the given list by reference, so getCount and every row read its current size and
     * contents.
     */
    public CelebritiesAdapter(Context ctx, List<CelebritiesResponseClass> responseClasses) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.celebritiesResponseClasses = responseClasses;
        positionIndex = new HashSet<Integer>();
        myPreference = new Sharedpreference(ctx);

    }

    @Override
    public int getCount() {
        return celebritiesResponseClasses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the celebrity object at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call and ignores the passed-in view, so each click
        // listener below captures only the views of this one row.
        view = inflater.inflate(R.layout.item_author_follow, null);
        final TextView title = (TextView) view.findViewById(R.id.author_follow_text);
        final ImageView imageView = (ImageView) view.findViewById(R.id.author_follow_image);
        final ImageView tick = (ImageView) view.findViewById(R.id.author_follow_tick);
        final View ccolor = view.findViewById(R.id.author_follow_view);

        title.setText(celebritiesResponseClasses.get(position).getName());
        System.out.println("CElljkjek" + celebritiesResponseClasses.get(position).getImage());
        // A null image shows the user placeholder directly; otherwise the helper loads the URL
        // with the same placeholder and a duration of 60 * 1000 ms, one minute.
        if (celebritiesResponseClasses.get(position).getImage() != null) {
            UrlImageViewHelper.setUrlDrawable(imageView, celebritiesResponseClasses.get(position).getImage(), R.mipmap.user, 60 * 1000);
        } else {
            imageView.setImageResource(R.mipmap.user);
        }

        // Only "1", in any case, counts as active; any other value, "0" included, is drawn as
        // inactive and its id removed from the shared set.
        if (celebritiesResponseClasses.get(position).getActive().equalsIgnoreCase("1")) {
            tick.setVisibility(View.VISIBLE);
            ccolor.setVisibility(View.VISIBLE);
            title.setTextColor(context.getResources().getColor(R.color.colorAccent));
            CelebritiesActivity.valuesArray.add(celebritiesResponseClasses.get(position).getId());
        } else {
            tick.setVisibility(View.GONE);
            ccolor.setVisibility(View.GONE);
            title.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
            CelebritiesActivity.valuesArray.remove(celebritiesResponseClasses.get(position).getId());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is View.VISIBLE, so the strip's current visibility serves as the row's
                // selection state.
                if (ccolor.getVisibility() == 0) {
                    tick.setVisibility(View.GONE);
                    ccolor.setVisibility(View.GONE);
                    title.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
                    CelebritiesActivity.valuesArray.remove(celebritiesResponseClasses.get(position).getId());
                    // Writing the flag back to the item makes a later redraw of this position show
                    // the state just chosen.
                    celebritiesResponseClasses.get(position).setActive("0");
                } else {
                    tick.setVisibility(View.VISIBLE);
                    ccolor.setVisibility(View.VISIBLE);
                    title.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    CelebritiesActivity.valuesArray.add(celebritiesResponseClasses.get(position).getId());
                    celebritiesResponseClasses.get(position).setActive("1");
                    // The event carries the celebrity's name and the "[My Pref] Celebrity" label,
                    // screen size from BaseActivity and coordinates from its GPS tracker.
                    VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width),
                            String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[My Pref] Celebrity", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", celebritiesResponseClasses.get(position).getName());
                }

            }
        });
        return view;
    }

}
