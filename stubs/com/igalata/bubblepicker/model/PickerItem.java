// Stand-in for BubblePicker: one bubble's title, typeface, colours and overlay.
package com.igalata.bubblepicker.model;

import android.graphics.Typeface;

/**
 * Stores five of a bubble's properties; the library's item also has an icon, colour, text size,
 * background image and selection state.
 */
public class PickerItem {
    private String title;
    private Typeface typeface;
    private BubbleGradient gradient;
    private int textColor;
    private float overlayAlpha = 0.5f;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public BubbleGradient getGradient() {
        return gradient;
    }

    public void setGradient(BubbleGradient gradient) {
        this.gradient = gradient;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getOverlayAlpha() {
        return overlayAlpha;
    }

    public void setOverlayAlpha(float overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
    }
}
