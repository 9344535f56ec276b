/*
 * Holds one article record as Gson decodes it, with each field bound to its JSON key by
 * @SerializedName. Nested objects and lists reuse the author, vendor, magazine, tag, category and
 * language types from the latest package, plus the shared MediaList. Nothing is computed: every
 * value comes back exactly as Gson stored it, and a key missing from the JSON leaves its field at
 * its initial value.
 */
package com.lorravex.retrofitPojos.article_replacement;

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

public class ReplacementResultClass {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * A second identifier bound to its own key, separate from _id. Both are kept as text and
     * neither is checked for format.
     */
    @SerializedName("vikatan_id")
    @Expose
    private String vikatanId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Bound to en_title, separate from title. Neither falls back to the other when one key is
     * absent.
     */
    @SerializedName("en_title")
    @Expose
    private String enTitle;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
    /**
     * Kept as a String rather than a number. Gson's string reading accepts a JSON number and
     * stores its text, so a value like 10.50 keeps its digits, but any arithmetic needs an
     * explicit parse by the caller.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The lists start as null, not empty, and Gson replaces one only when its key is present. A
     * record without an author key therefore returns null from getAuthor, so loops over it need a
     * null check.
     */
    @SerializedName("author")
    @Expose
    private List<LatestAuthor> author = null;
    @SerializedName("vendor")
    @Expose
    private LatestVendor vendor;
    /**
     * Currency and duration are stored as raw text, with no unit or code conversion applied here.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("magazine")
    @Expose
    private LatestMagazine magazine;
    /**
     * Like author, lang, tags, category and media stay null when their keys are missing. An empty
     * JSON array instead yields an empty list.
     */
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
     * A flag held as a String. A JSON true or false is read into the text "true" or "false", so
     * checks must compare strings rather than booleans.
     */
    @SerializedName("is_bundle")
    @Expose
    private String isBundle;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Dates stay unparsed strings in whatever format the JSON uses. Any comparison or display
     * formatting is left to the caller.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * Follow, bookmark, subscribe and subscribers are all held as text like isBundle, so whatever
     * JSON value arrives is stored without conversion.
     */
    @SerializedName("follow")
    @Expose
    private String follow;
    @SerializedName("bookmark")
    @Expose
    private String bookmark;

    @SerializedName("subscribe")
    @Expose
    private String subscribe;

    @SerializedName("subscribers")
    @Expose
    private String subscribers;

    /**
     * These two keep snake_case Java names that match their keys, unlike the camelCase fields
     * above, which gives the accessors getMagazine_url and getShare_url.
     */
    @SerializedName("magazine_url")
    @Expose
    private String magazine_url;

    @SerializedName("share_url")
    @Expose
    private String share_url;

    @SerializedName("published_date")
    @Expose
    private String publishedDate;

    /**
     * Gson fills the fields through reflection, not through these setters. The setters exist only
     * for callers that want to adjust a decoded record.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getMagazine_url() {
        return magazine_url;
    }

    public void setMagazine_url(String magazine_url) {
        this.magazine_url = magazine_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

}
