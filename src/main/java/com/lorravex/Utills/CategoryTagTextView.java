/*
 * Extends TextView with four plain string fields, so a tag's id, name, label text and content type
 * travel with the view itself. The fields start as null and change only through their setters. The
 * four constructors pass straight to TextView, so the view can be built in code or inflated from
 * XML, with or without a style.
 */
package com.lorravex.Utills;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CategoryTagTextView extends TextView {
    /**
     * This field is separate from the displayed text, so setting it does not change what the view
     * shows.
     */
    private String tagNameText;
    private String tagId;
    private String tagName;
    private String tagContentType;

    public String getTagNameText() {
        return tagNameText;
    }

    public void setTagNameText(String tagNameText) {
        this.tagNameText = tagNameText;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    public CategoryTagTextView(Context context) {
        super(context);
    }

    public CategoryTagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryTagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CategoryTagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public String getTagContentType() {
        return tagContentType;
    }

    public void setTagContentType(String tagContentType) {
        this.tagContentType = tagContentType;
    }
}
