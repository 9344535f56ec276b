/*
 * Lists popular search terms in an AdapterView, one row per entry, and shows each term in the
 * app's normal typeface.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.trendingSearch.PopularSearchResult;

import java.util.HashSet;
import java.util.List;

public class TrendingSearchAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    List<PopularSearchResult> popularSearchResults;
    /**
     * Static, so every instance shares it; each new adapter replaces it with a fresh empty set.
     */
    public static HashSet<Integer> positionIndex=null;

    public TrendingSearchAdapter(Context context, List<PopularSearchResult> popularSearchResults) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.popularSearchResults = popularSearchResults;
        positionIndex = new HashSet<>();
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null.
        return popularSearchResults.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the PopularSearchResult stored at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call with no parent, and the passed-in view is not
        // reused.
        view = inflater.inflate(R.layout.item_trending_search, null);
        TextView trending_search_text = (TextView) view.findViewById(R.id.trending_search_text);
        trending_search_text.setTypeface(VikatanApplication.normal);
        trending_search_text.setText(popularSearchResults.get(i).getSearchTerm());
        return view;
    }
}
