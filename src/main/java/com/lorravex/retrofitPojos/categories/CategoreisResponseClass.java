/*
 * Parses one entry with id, name, image and active strings. A caller can rewrite active after
 * parsing through the setter, while the other values stay as received.
 */
package com.lorravex.retrofitPojos.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoreisResponseClass {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("active")
    @Expose
    private String active;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getActive() {
        return active;
    }

    /**
     * Changes only this object's active string, for example to mark a selection locally.
     */
    public void setActive(String active) {
        this.active = active;
    }
}
