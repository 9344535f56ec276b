/*
 * Maps an author object with id, name, url and article_id strings. Only id and name have setters,
 * so url and article_id stay as received from the JSON.
 */
package com.lorravex.retrofitPojos.latest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestAuthor {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("article_id")
    @Expose
    private String article_id;

    public String getId() {
        return id;
    }

    /**
     * Lets the caller overwrite the parsed id on this instance.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Overwrites the parsed name in memory.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getArticle_id() {
        return article_id;
    }
}
