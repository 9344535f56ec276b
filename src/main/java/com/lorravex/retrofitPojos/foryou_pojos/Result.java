/*
 * Maps one feed item. Scalar keys become strings except subscribe and bookmark, which are boxed
 * integers. The nested foryouimage object becomes a Foryouimage. The media and preview arrays both
 * become lists of Medium, and category becomes a list of LatestCategory, the same category type
 * SearchResult uses. All fields are read-only after parsing.
 */
package com.lorravex.retrofitPojos.foryou_pojos;

import com.lorravex.retrofitPojos.latest.LatestCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Filled from _id, not id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * en_title is a separate title string next to title, and short_desc becomes shortDesc.
     */
    @SerializedName("en_title")
    @Expose
    private String enTitle;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Unlike amount, subscribe and bookmark are boxed Integers. A JSON number fills them and a
     * missing key leaves null, so unboxing one without a null check throws NullPointerException.
     */
    @SerializedName("subscribe")
    @Expose
    private Integer subscribe;
    @SerializedName("bookmark")
    @Expose
    private Integer bookmark;
    @SerializedName("magazine_url")
    @Expose
    private String magazineUrl;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;
    @SerializedName("foryouimage")
    @Expose
    private Foryouimage foryouimage;
    @SerializedName("media")
    @Expose
    private List<Medium> media;
    /**
     * preview uses the same Medium element type as media, so each entry again carries only a file
     * string.
     */
    @SerializedName("preview")
    @Expose
    private List<Medium> preview;
    /**
     * Reuses LatestCategory from the latest package, so each element keeps just an id and a name.
     */
    @SerializedName("category")
    @Expose
    private List<LatestCategory> category;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getAmount() {
        return amount;
    }

    public Integer getSubscribe() {
        return subscribe;
    }

    public Integer getBookmark() {
        return bookmark;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Foryouimage getForyouimage() {
        return foryouimage;
    }

    public List<Medium> getMedia() {
        return media;
    }

    public List<Medium> getPreview() {
        return preview;
    }

    public List<LatestCategory> getCategory() {
        return category;
    }
}
