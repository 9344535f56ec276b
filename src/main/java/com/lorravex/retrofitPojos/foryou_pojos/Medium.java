/*
 * Wraps the single file string of each entry in Result's media and preview arrays.
 */
package com.lorravex.retrofitPojos.foryou_pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Medium {

    @SerializedName("file")
    @Expose
    private String file;

    public String getFile() {
        return file;
    }
}
