/*
 * Gson model of a record with an id and a name, both read as strings from the matching JSON keys.
 * The getters only return those values.
 */
package com.lorravex.retrofitPojos.trends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendsResponseClass {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
