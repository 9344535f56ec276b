// Stand-in for BubblePicker: told when a bubble is selected or deselected.
package com.igalata.bubblepicker;

import com.igalata.bubblepicker.model.PickerItem;

public interface BubblePickerListener {
    void onBubbleSelected(PickerItem item);

    void onBubbleDeselected(PickerItem item);
}
