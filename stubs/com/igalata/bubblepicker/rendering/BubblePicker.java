// Stand-in for BubblePicker (a GL renderer): the adapter's items as round gradient labels in wrapping rows; a tap toggles selection.
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.BubbleGradient;
import com.igalata.bubblepicker.model.PickerItem;

public class BubblePicker extends FlexboxLayout {
    private int bubbleSize = 50;
    private BubblePickerListener listener;

    public BubblePicker(Context context) {
        super(context);
    }

    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = bubbleSize;
    }

    /** Nothing to do: bubbles are placed at once, never animated in. */
    public void setCenterImmediately(boolean centerImmediately) {
    }

    /**
     * Only raises the view's translation Z in this stub, while the library's picker is a
     * GLSurfaceView, where this call places the GL surface above the window.
     */
    public void setZOrderOnTop(boolean onTop) {
        setTranslationZ(onTop ? 1f : 0f);
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    public void setAdapter(BubblePickerAdapter adapter) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int diameter = (int) (bubbleSize * 2.5f * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < adapter.getTotalCount(); i++) {
            LayoutParams lp = new LayoutParams(diameter, diameter);
            lp.setMargins(margin, margin, margin, margin);
            addView(bubble(adapter.getItem(i), margin), lp);
        }
    }

    private TextView bubble(final PickerItem item, int padding) {
        TextView tv = new TextView(getContext());
        tv.setText(item.getTitle());
        if (item.getTypeface() != null) {
            tv.setTypeface(item.getTypeface());
        }
        tv.setTextColor(item.getTextColor());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        BubbleGradient gradient = item.getGradient();
        if (gradient != null) {
            background.setOrientation(gradient.getDirection() == BubbleGradient.VERTICAL
                    ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT);
            background.setColors(new int[]{gradient.getStartColor(), gradient.getEndColor()});
        }
        background.setAlpha((int) (255 * Math.max(0f, Math.min(1f, item.getOverlayAlpha()))));
        tv.setBackground(background);
        tv.setOnClickListener(v -> {
            boolean selected = !v.isSelected();
            v.setSelected(selected);
            v.setScaleX(selected ? 1.2f : 1f);
            v.setScaleY(selected ? 1.2f : 1f);
            if (listener != null) {
                if (selected) {
                    listener.onBubbleSelected(item);
                } else {
                    listener.onBubbleDeselected(item);
                }
            }
        });
        return tv;
    }
}
