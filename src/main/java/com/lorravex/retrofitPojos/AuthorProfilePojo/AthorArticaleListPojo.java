/*
 * Gson model for one article in an author's profile, read from "_id", "title", "amount",
 * "magazine_url", "subscribe" and "media". It has only getters, so every value comes from parsing;
 * amount stays a string.
 */
package com.lorravex.retrofitPojos.AuthorProfilePojo;

import com.lorravex.retrofitPojos.foryou_pojos.Medium;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AthorArticaleListPojo {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("magazine_url")
    @Expose
    private String magazineUrl;
    /**
     * Boxed Integer, so a missing "subscribe" key gives null rather than 0; unbox only after a
     * null check.
     */
    @SerializedName("subscribe")
    @Expose
    private Integer subscribe;
    @SerializedName("media")
    @Expose
    private List<Medium> media;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public Integer getSubscribe() {
        return subscribe;
    }

    public List<Medium> getMedia() {
        return media;
    }
}
