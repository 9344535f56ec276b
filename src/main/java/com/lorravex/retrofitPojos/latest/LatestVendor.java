package com.lorravex.retrofitPojos.latest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reads only an id string and drops other keys.
 */
public class LatestVendor {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
