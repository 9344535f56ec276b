/*
 * Describes one article in the trending reply, with nested objects for type, vendor and magazine,
 * lists for authors, languages, tags, categories and media, and strings for every scalar value,
 * including amounts, dates and counts. Gson fills each field from the JSON key named in its
 * @SerializedName. The getters and setters only read or replace the stored value, so lists are
 * shared with callers rather than copied. A key missing from the JSON leaves its field null.
 */
package com.lorravex.retrofitPojos.trending;

import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.latest.LatestArticleType;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.latest.LatestCategory;
import com.lorravex.retrofitPojos.latest.LatestLang;
import com.lorravex.retrofitPojos.latest.LatestMagazine;
import com.lorravex.retrofitPojos.latest.LatestVendor;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Listofarticleresponse {

    /**
     * The id is kept as a string, so comparisons against other ids use equals rather than numeric
     * order.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * enTitle sits beside title as a second heading taken from the separate en_title key; neither
     * falls back to the other when absent.
     */
    @Expose
    @SerializedName("en_title")
    private String enTitle;
    @Expose
    @SerializedName("short_desc")
    private String shortDesc;
    /**
     * A single nested object here, while author, lang, tags, category and media below are arrays
     * in the JSON.
     */
    @Expose
    @SerializedName("article_type")
    private LatestArticleType articleType;
    /**
     * amount and currency arrive as separate strings; any price formatting or arithmetic has to
     * parse amount first.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    /**
     * The list fields start as null, not empty, so code iterating them must check for null when
     * the key was absent.
     */
    @Expose
    @SerializedName("author")
    private List<LatestAuthor> author = null;
    @Expose
    @SerializedName("vendor")
    private LatestVendor vendor;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("magazine")
    private LatestMagazine magazine;
    @Expose
    @SerializedName("lang")
    private List<LatestLang> lang = null;
    /**
     * Fully qualified because this package declares its own LatestTag, used by TrendingResponse;
     * article tags here use the type from the latest package instead.
     */
    @Expose
    @SerializedName("tags")
    private List<com.lorravex.retrofitPojos.latest.LatestTag> tags = null;
    @Expose
    @SerializedName("category")
    private List<LatestCategory> category = null;
    @Expose
    @SerializedName("media")
    private List<MediaList> media = null;
    /**
     * isBundle, status and the bookmark, subscribe, subscribers and follow values below stay raw
     * strings; interpreting them is left to calling code.
     */
    @Expose
    @SerializedName("is_bundle")
    private String isBundle;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * createdDate and publishedDate are plain strings with no parsing here, so their format is
     * whatever the JSON carries.
     */
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    @Expose
    @SerializedName("bookmark")
    private String bookmark;
    @Expose
    @SerializedName("subscribe")
    private String subscribe;
    @Expose
    @SerializedName("subscribers")
    private String subscribers;
    @Expose
    @SerializedName("follow")
    private String follow;
    /**
     * magazineUrl and share_url come from different keys and are stored independently.
     */
    @Expose
    @SerializedName("magazine_url")
    private String magazineUrl;
    @Expose
    @SerializedName("published_date")
    private String publishedDate;
    /**
     * The field keeps the underscore of its JSON key, which is why its accessors are getShare_url
     * and setShare_url.
     */
    @Expose
    @SerializedName("share_url")
    private String share_url;

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public LatestArticleType getArticleType() {
        return articleType;
    }

    public void setArticleType(LatestArticleType articleType) {
        this.articleType = articleType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<LatestAuthor> getAuthor() {
        return author;
    }

    public void setAuthor(List<LatestAuthor> author) {
        this.author = author;
    }

    public LatestVendor getVendor() {
        return vendor;
    }

    public void setVendor(LatestVendor vendor) {
        this.vendor = vendor;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public LatestMagazine getMagazine() {
        return magazine;
    }

    public void setMagazine(LatestMagazine magazine) {
        this.magazine = magazine;
    }

    public List<LatestLang> getLang() {
        return lang;
    }

    public void setLang(List<LatestLang> lang) {
        this.lang = lang;
    }

    /**
     * The qualified type must match the field and setter; a list of the trending package's
     * LatestTag would not compile here.
     */
    public List<com.lorravex.retrofitPojos.latest.LatestTag> getTags() {
        return tags;
    }

    public void setTags(List<com.lorravex.retrofitPojos.latest.LatestTag> tags) {
        this.tags = tags;
    }

    public List<LatestCategory> getCategory() {
        return category;
    }

    public void setCategory(List<LatestCategory> category) {
        this.category = category;
    }

    public List<MediaList> getMedia() {
        return media;
    }

    public void setMedia(List<MediaList> media) {
        this.media = media;
    }

    public String getIsBundle() {
        return isBundle;
    }

    public void setIsBundle(String isBundle) {
        this.isBundle = isBundle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
