/*
 * Body for a subtag request: one string sent under the JSON key tag_ids, set through the
 * constructor and replaceable by the setter.
 */
package com.lorravex.retrofitPojos.trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubtagPostParam {

    /**
     * Holds all ids as one string; splitting or joining several ids is not done here.
     */
    @Expose
    @SerializedName("tag_ids")
    private String tagIds;

    public SubtagPostParam(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }
}
