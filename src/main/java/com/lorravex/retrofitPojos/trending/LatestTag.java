/*
 * Gson model of a tag record carrying an id, a name, a content type and an integer active flag.
 * Gson fills the private fields from the JSON keys named in the annotations, and the getters only
 * read them back.
 */
package com.lorravex.retrofitPojos.trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestTag {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("content_type")
    @Expose
    private String content_type;
    /**
     * Held as a primitive int, so a reply without an "active" key leaves it at 0 rather than null.
     */
    @SerializedName("active")
    @Expose
    private int active;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent_type() {
        return content_type;
    }

    public int getActive() {
        return active;
    }
}
