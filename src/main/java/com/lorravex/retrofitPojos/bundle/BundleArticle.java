/*
 * Maps one article object: the JSON _id, title, amount, subscribe and magazine_url keys become
 * strings, and the media array becomes a list of MediaList. Every field is set only by parsing and
 * read through a getter.
 */
package com.lorravex.retrofitPojos.bundle;

import com.lorravex.retrofitPojos.MediaList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BundleArticle {

    /**
     * Filled from the JSON key _id, not id, so a reply that uses plain id leaves this null.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Amount and subscribe stay strings, so any numeric use needs the caller to parse them.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("subscribe")
    @Expose
    private String subscribe;
    @SerializedName("magazine_url")
    @Expose
    private String magazineUrl;
    /**
     * Each element of the media array becomes one MediaList, and the list is null if the key is
     * absent.
     */
    @SerializedName("media")
    @Expose
    private List<MediaList> media;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public List<MediaList> getMedia() {
        return media;
    }
}
