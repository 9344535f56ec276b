/*
 * Holds the two image strings from the horizontal and vertical keys of a nested object. Result
 * keeps one instance of it under its foryouimage key.
 */
package com.lorravex.retrofitPojos.foryou_pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Foryouimage {

    @SerializedName("horizontal")
    @Expose
    private String horizontal;
    @SerializedName("vertical")
    @Expose
    private String vertical;

    public String getHorizontal() {
        return horizontal;
    }

    public String getVertical() {
        return vertical;
    }
}
