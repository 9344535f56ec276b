/*
 * Reads id, name and active strings. Unlike the category and profession types it has no setter, so
 * active stays as parsed.
 */
package com.lorravex.retrofitPojos.gender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenderResponseClass {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("active")
    @Expose
    private String active;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getActive() {
        return active;
    }
}
