/*
 * Shows an expandable FAQ as one flat list of items, where each header is followed by its child
 * answer rows. Tapping a header's toggle collapses it by moving the consecutive child rows after
 * it into its invisibleChildren list, or expands it by putting them back in order right after the
 * header. A null invisibleChildren means expanded and a non-null one means collapsed; the arrow
 * icon follows this. Each item's type is also its view type, so creation and binding agree on
 * which holder a row gets.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.applications.VikatanApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FAQExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types, based on existing item types. This should always start with 0.
    public static final int HEADER = 0;
    public static final int CHILD = 1;

    int count = 0;
    /**
     * Held by reference and changed in place by the toggles, so the list passed in must allow add
     * and remove.
     */
    private List<Item> data;

    /**
     * One list row, either a header or a child text. A collapsed header keeps its
     * removed children in invisibleChildren.
     */
    public static class Item {
        public int type;
        public String text;

        /**
         * Null while the header is expanded; while collapsed it holds the removed children in
         * their original order, and may be empty.
         */
        public List<Item> invisibleChildren;

        public Item() {
        }

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /**
     * Keeps the caller's list itself, so collapsing and expanding also change that list.
     */
    public FAQExpandableAdapter(List<Item> data , Context context) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder recyclerViewHolder = null;
        Context context = parent.getContext();
        // Converts 16 dp to pixels; at a density of 2.0 the padding is 32 px.
        float dp = context.getResources().getDisplayMetrics().density;
        int subItemPaddingLeft = (int) (16 * dp);
        int subItemPaddingTopAndBottom = (int) (16 *dp);

        switch (viewType)
        {
            case HEADER:
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.list_header, parent, false);
                recyclerViewHolder = new ListHeaderViewHolder(view);
                return recyclerViewHolder;

            case CHILD:

                // Child rows are built in code as a plain TextView with no layout file; the 10
                // bottom margin is in raw pixels, not dp.
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,0,0,10);

                TextView itemTextView = new TextView(context);
                itemTextView.setPadding(subItemPaddingLeft, 0, subItemPaddingLeft, subItemPaddingTopAndBottom);
                itemTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                itemTextView.setTextColor(ContextCompat.getColor(context, R.color.colorTertiary));
                itemTextView.setTypeface(VikatanApplication.normal);
                itemTextView.setLayoutParams(lp);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // TextView.
                recyclerViewHolder = new RecyclerView.ViewHolder(itemTextView){};
                return recyclerViewHolder;
        }

        // Reached only for a view type other than HEADER or CHILD, returning null.
        return recyclerViewHolder ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Switches on the item's type, which is also what getItemViewType returned, so the cast to
        // the header holder matches the holder made for that position.
        final Item item = data.get(position);
        switch (item.type)
        {
            case HEADER:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                // Storing the item lets the click look up its current index with indexOf, because
                // earlier headers collapsing or expanding shift the bound position.
                itemController.refferalItem = item;
                itemController.header_title.setText(item.text);
                // Up arrow while expanded, down arrow while collapsed.
                if (item.invisibleChildren == null)
                    itemController.btn_expand_toggle.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp) ;
                else
                    itemController.btn_expand_toggle.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp) ;

                itemController.btn_expand_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapse: takes CHILD items after the header until the next header or
                        // the list end. Example: for [H0, C, C, H1, C], clicking H0 gives pos 0,
                        // removes two children, notifies the range (1, 2) and leaves [H0, H1, C].
                        if (item.invisibleChildren == null) {
                            item.invisibleChildren = new ArrayList<>();
                            // A local count, separate from the field of the same name, tallies the
                            // rows removed for the range notification.
                            int count = 0;
                            int pos = data.indexOf(itemController.refferalItem);
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController.btn_expand_toggle.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp) ;
                        } else {
                            // Expand: reinserts the children in their kept order from pos + 1;
                            // with pos 0 and two children index ends at 3, so index - pos - 1
                            // notifies 2 insertions.
                            int pos = data.indexOf(itemController.refferalItem);
                            int index = pos + 1;
                            Iterator<Item> iterator = item.invisibleChildren.iterator();
                            while (iterator.hasNext()) {
                                data.add(index, iterator.next());
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController.btn_expand_toggle.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp) ;
                            // Resetting to null marks the header expanded again; a header with no
                            // children collapses to an empty list and expands by inserting
                            // nothing.
                            item.invisibleChildren = null;
                        }
                    }
                });
                break;

            case CHILD:
                ((TextView)holder.itemView).setText(data.get(position).text);
                break;

        }

    }

    @Override
    public int getItemViewType(int position)
    {
        // Item types double as view types, so HEADER and CHILD must stay the codes 0 and 1 used in
        // onCreateViewHolder.
        return data.get(position).type  ;
    }

    @Override
    public int getItemCount()
    {
        return data.size() ;
    }

    /** Define the button and textfield that will be available on your header layout */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView header_title ;
        public  ImageView btn_expand_toggle ;
        public Item refferalItem;
        public LinearLayout expandLayout ;
        public ListHeaderViewHolder(View itemView)
        {
            super(itemView);
            header_title = (TextView) itemView.findViewById(R.id.header_title);
            header_title.setTypeface(VikatanApplication.normal);
            btn_expand_toggle = (ImageView) itemView.findViewById(R.id.btn_expand_toggle);
            expandLayout =(LinearLayout)itemView.findViewById(R.id.expand_layout);

        }
    }


}
