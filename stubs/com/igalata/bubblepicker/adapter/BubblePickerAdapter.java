// Stand-in for BubblePicker: supplies the bubbles' items.
package com.igalata.bubblepicker.adapter;

import com.igalata.bubblepicker.model.PickerItem;

public interface BubblePickerAdapter {
    int getTotalCount();

    PickerItem getItem(int position);
}
