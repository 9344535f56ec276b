/*
 * Maps a bundle object: _id, title and subscribe as strings, the bundle_articles value as one
 * string, and media as a list of MediaList. It shares the id and media mapping with BundleArticle
 * but carries no amount or magazine URL.
 */
package com.lorravex.retrofitPojos.bundle;

import com.lorravex.retrofitPojos.MediaList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BundleResponseClass {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subscribe")
    @Expose
    private String subscribe;
    /**
     * Declared as a String, so the parser accepts only a string, number or boolean under
     * bundle_articles, not a nested array.
     */
    @SerializedName("bundle_articles")
    @Expose
    private String bundle_articles;
    @SerializedName("media")
    @Expose
    private List<MediaList> media;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public String getBundle_articles() {
        return bundle_articles;
    }

    public List<MediaList> getMedia() {
        return media;
    }
}
