package com.lorravex.retrofitPojos.latest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keeps only the name string of a tag object.
 */
public class LatestTag {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
