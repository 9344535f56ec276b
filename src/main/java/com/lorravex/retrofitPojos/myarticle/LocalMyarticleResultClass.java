/*
 * Models one article record with the same JSON keys as MyArticleResuleClass minus content and the
 * publish date, so Gson can fill it, and also offers a constructor that builds it from seventeen
 * plain strings. Nested objects and lists come only from JSON or setters, because that constructor
 * never touches them. Every accessor returns or stores the field reference directly, with no
 * copying, checks or conversion.
 */
package com.lorravex.retrofitPojos.myarticle;

import com.lorravex.retrofitPojos.MediaList;
import com.lorravex.retrofitPojos.latest.LatestArticleType;
import com.lorravex.retrofitPojos.latest.LatestAuthor;
import com.lorravex.retrofitPojos.latest.LatestCategory;
import com.lorravex.retrofitPojos.latest.LatestLang;
import com.lorravex.retrofitPojos.latest.LatestMagazine;
import com.lorravex.retrofitPojos.latest.LatestTag;
import com.lorravex.retrofitPojos.latest.LatestVendor;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocalMyarticleResultClass {

    /**
     * The JSON key "_id" lands here; "vikatan_id" is a separate key with its own field below.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("vikatan_id")
    @Expose
    private String vikatanId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("en_title")
    @Expose
    private String enTitle;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;

    /**
     * Gson can create instances through this constructor; every field starts null until the JSON
     * or a setter fills it.
     */
    public LocalMyarticleResultClass() {
    }

    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
    /**
     * Amount, currency and duration stay the strings the JSON carries, so any arithmetic or
     * formatting needs the caller to parse them first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The list fields start null, so a missing key leaves null while an empty JSON array gives an
     * empty list; callers must handle both.
     */
    @SerializedName("author")
    @Expose
    private List<LatestAuthor> author = null;
    @SerializedName("vendor")
    @Expose
    private LatestVendor vendor;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("magazine")
    @Expose
    private LatestMagazine magazine;
    @SerializedName("lang")
    @Expose
    private List<LatestLang> lang = null;
    @SerializedName("tags")
    @Expose
    private List<LatestTag> tags = null;
    @SerializedName("category")
    @Expose
    private List<LatestCategory> category = null;
    @SerializedName("media")
    @Expose
    private List<MediaList> media = null;
    /**
     * Kept as a raw string, so checks against it are string comparisons with whatever value the
     * server sends.
     */
    @SerializedName("is_bundle")
    @Expose
    private String isBundle;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("bookmark")
    @Expose
    private String bookmark;
    @SerializedName("subscribe")
    @Expose
    private String subscribe;
    @SerializedName("subscribers")
    @Expose
    private String subscribers;
    @SerializedName("follow")
    @Expose
    private String follow;
    /**
     * Field and accessor names keep the snake-case of the JSON keys, as in getMagazine_url and
     * getShare_url.
     */
    @SerializedName("magazine_url")
    @Expose
    private String magazine_url;
    @SerializedName("share_url")
    @Expose
    private String share_url;

    /**
     * Arguments are bound by position and all are Strings, so the compiler cannot catch two
     * swapped values. The articleType, author, vendor, magazine, lang, tags, category and media
     * fields stay null after this constructor.
     */
    public LocalMyarticleResultClass(String id, String vikatanId, String title, String enTitle, String shortDesc, String amount, String currency, String duration, String is_bundle, String article_status, String created_date, String bookmarks, String subscribers, String subscriptions, String follow, String magazine_url, String share_url) {

        this.id = id;
        this.vikatanId = vikatanId;
        this.title = title;
        this.enTitle = enTitle;
        this.shortDesc = shortDesc;
        this.amount = amount;
        this.currency = currency;
        this.duration = duration;
        this.isBundle = is_bundle;
        // The parameter article_status goes to status and bookmarks goes to bookmark.
        this.status = article_status;
        this.createdDate = created_date;
        this.bookmark = bookmarks;
        // Note the crossing: the parameter subscribers is stored in subscribe and subscriptions in
        // subscribers. Passing "1" then "2" in those two slots gives getSubscribe() == "1" and
        // getSubscribers() == "2".
        this.subscribe = subscribers;
        this.subscribers = subscriptions;
        this.follow = follow;
        this.magazine_url = magazine_url;
        this.share_url = share_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVikatanId() {
        return vikatanId;
    }

    public void setVikatanId(String vikatanId) {
        this.vikatanId = vikatanId;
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

    /**
     * Null when the object came from the seventeen-string constructor, since only JSON or
     * setArticleType supplies it.
     */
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
     * Returns the stored list itself, so adding to or removing from it changes this object.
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

    public List<LatestTag> getTags() {
        return tags;
    }

    public void setTags(List<LatestTag> tags) {
        this.tags = tags;
    }

    public List<LatestCategory> getCategory() {
        return category;
    }

    public void setCategory(List<LatestCategory> category) {
        this.category = category;
    }

    /**
     * Null unless the JSON held a "media" key or setMedia was called.
     */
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

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    /**
     * Holds the value passed as the subscribers constructor argument, or the JSON "subscribe" key.
     */
    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Holds the value passed as the subscriptions constructor argument, or the JSON "subscribers"
     * key.
     */
    public String getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public String getMagazine_url() {
        return magazine_url;
    }

    public void setMagazine_url(String magazine_url) {
        this.magazine_url = magazine_url;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Replaces the stored share link outright; no format is checked.
     */
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

}
