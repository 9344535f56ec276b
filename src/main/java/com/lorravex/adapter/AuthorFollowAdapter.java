/*
 * Shows one list row per author, with the author's name, picture and a tick and highlight for
 * followed authors. Each row is inflated fresh on every getView call. A row's starting state comes
 * from the item's active flag, or from the shared positionIndex set, and that state is mirrored
 * into the static AuthorFollowActivity.valuesArray of selected ids. Tapping a row flips the tick,
 * highlight, text colour and the item's active flag. Following an author also sends a tracking
 * event.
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
import com.lorravex.activity.AuthorFollowActivity;
import com.lorravex.activity.BaseActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.authorfollow.AuthorFollowResponseClass;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.HashSet;
import java.util.List;

public class AuthorFollowAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<AuthorFollowResponseClass> authorFollowResponseClasses;
    /**
     * Static, so every instance shares one set; each constructor replaces it with an empty set, so
     * a new adapter starts with no forced positions.
     */
    public static HashSet<Integer> positionIndex;
    private Sharedpreference myPreference;

    public AuthorFollowAdapter(Context context, List<AuthorFollowResponseClass> authorFollowResponseClasses){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.authorFollowResponseClasses = authorFollowResponseClasses;
        positionIndex=new HashSet<Integer>();
        myPreference = new Sharedpreference(context);

    }

    @Override
    public int getCount() {
        return authorFollowResponseClasses.size();

    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the list element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // The recycled view argument is ignored, so every call builds a new row, and the click
        // listener below captures only this row's views.
        View vi = inflater.inflate(R.layout.item_author_follow, null);
        final TextView textView = (TextView) vi.findViewById(R.id.author_follow_text);
        final ImageView imageView = (ImageView) vi.findViewById(R.id.author_follow_image);
        final ImageView tick = (ImageView) vi.findViewById(R.id.author_follow_tick);
        final View gcolor = vi.findViewById(R.id.author_follow_view);
        textView.setText(authorFollowResponseClasses.get(position).getName());
        System.out.println("CElljkjek 1" + authorFollowResponseClasses.get(position).getImage());
        // A null image URL shows the local user icon; otherwise the URL is loaded with that icon
        // as placeholder and a 60000 ms cache time.
        if (authorFollowResponseClasses.get(position).getImage() != null) {
            UrlImageViewHelper.setUrlDrawable(imageView, authorFollowResponseClasses.get(position).getImage(), R.mipmap.user, 60000L);
        } else {
            imageView.setImageResource(R.mipmap.user);
        }

        // Only an active value equal to "1", ignoring case, counts as followed; any other value
        // gets the unfollowed styling and drops the id.
        if (authorFollowResponseClasses.get(position).getActive().equalsIgnoreCase("1")) {
            tick.setVisibility(View.VISIBLE);
            gcolor.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            AuthorFollowActivity.valuesArray.add(String.valueOf(authorFollowResponseClasses.get(position).getId()));

        } else {
            tick.setVisibility(View.GONE);
            gcolor.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
            AuthorFollowActivity.valuesArray.remove(authorFollowResponseClasses.get(position).getId());
        }
        // A position found in positionIndex is drawn as followed even when its active flag is not
        // "1", overriding the branch above.
        for(Integer i:positionIndex)
            if(i==position){
                tick.setVisibility(View.VISIBLE);
                gcolor.setVisibility(View.VISIBLE);
               textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
         AuthorFollowActivity.valuesArray.add(authorFollowResponseClasses.get(position).getId());
                positionIndex.add(position);
        }

        // The toggle reads the highlight view's visibility rather than the model, then writes the
        // new state back through setActive, so a later getView redraws the row the same way.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (gcolor.getVisibility() == View.VISIBLE) {
                    tick.setVisibility(View.GONE);
                    gcolor.setVisibility(View.GONE);
                    textView.setTextColor(context.getResources().getColor(R.color.colorSecondaryButton));
                    AuthorFollowActivity.valuesArray.remove(authorFollowResponseClasses.get(position).getId());
                    authorFollowResponseClasses.get(position).setActive("0");
                } else {
                    tick.setVisibility(View.VISIBLE);
                    gcolor.setVisibility(View.VISIBLE);
                    textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    AuthorFollowActivity.valuesArray.add(authorFollowResponseClasses.get(position).getId());
                    authorFollowResponseClasses.get(position).setActive("1");
                    // The event is sent only on follow, not on unfollow, tagged "[My Pref]
                    // Author", with device, screen and location values and the author's name.
                    VikatanApplication.getVikatanBeatEvent("2",VikatanApplication.online, myPreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename, myPreference.getUserId(),"android",VikatanApplication.versionname,String.valueOf(BaseActivity.width),String.valueOf(BaseActivity.height), VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,"[My Pref] Author", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()),"","","","","","1",authorFollowResponseClasses.get(position).getName());

                }
            }
        });
        return vi;
    }
}
