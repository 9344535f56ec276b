/*
 * Parses id, name, status and active, with both status and active kept as separate strings. There
 * are no setters, so every value stays as received.
 */
package com.lorravex.retrofitPojos.mylanguage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLanguageResponseClass {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("active")
    @Expose
    private String active;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getActive() {
        return active;
    }
}
