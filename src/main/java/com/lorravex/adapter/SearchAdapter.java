/*
 * Shows search results in a list, with each row holding the result's title and, below it, the name
 * of its first category. When a result has no categories, the category line is hidden. Each
 * getView call inflates a new row. The static positionIndex set is shared by every instance and is
 * replaced by an empty set whenever an adapter is built.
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
import com.lorravex.retrofitPojos.search.SearchResult;

import java.util.HashSet;
import java.util.List;

/**
 * BaseAdapter over a list of search results for a ListView-style widget.
 */
public class SearchAdapter extends BaseAdapter {

    Context context;
    List<SearchResult> searchResults;
    LayoutInflater inflater ;

    /**
     * Static, so each new adapter replaces the set that other code may be reading.
     */
    public static HashSet<Integer> positionIndex;

    public SearchAdapter(Context context, List<SearchResult>searchResults) {
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.searchResults = searchResults;
        positionIndex=new HashSet<>();
    }
    @Override
    public int getCount() {
        // The list given to the constructor must not be null.
        return searchResults.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the search result; callers look up the result by
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and no parent is passed, so the layout root's
        // params are not applied.
        view = inflater.inflate(R.layout.item_search_layout, null);

        TextView name = (TextView)view.findViewById(R.id.search_text);
        TextView code = (TextView)view.findViewById(R.id.search_category);
        name.setTypeface(VikatanApplication.normal);
        code.setTypeface(VikatanApplication.normal);
        name.setText(searchResults.get(position).getTitle());

        // Only the first category is shown; an empty category list hides the line instead of
        // leaving stale text.
        if (searchResults.get(position).getCategory().size() > 0){
            code.setText(searchResults.get(position).getCategory().get(0).getName());
            code.setVisibility(View.VISIBLE);
        }else{
            code.setVisibility(View.GONE);
        }

        return view;
    }
}
