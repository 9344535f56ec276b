/*
 * Holds one related-article entry as decoded by Gson, a lighter record than SeperateReadArticle.
 * It shares many of the same keys and types but has no content, survey, bundle, replacement,
 * ci_time, word_count or Bundle_id fields, and it adds subscribe and subscribers. Each private
 * field is bound to a JSON key with @SerializedName and is read or written by its own getter and
 * setter. All scalar values, amounts and dates included, stay as Strings. No method touches more
 * than one field, so there is no required call order.
 */
package com.lorravex.retrofitPojos.seperatearticle;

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

public class SeperateRelatedArticle {
    /**
     * Gson matches fields by key name, so neither the order of keys in the JSON nor the order of
     * declarations here affects decoding.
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
    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
    /**
     * Amount is kept as a String, so the caller must parse it and must handle null or non-numeric
     * text before doing any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Set to null, so an absent author array leaves it null. The other list fields behave the same
     * way.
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
    @SerializedName("is_bundle")
    @Expose
    private String isBundle;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("bookmark")
    @Expose
    private String bookmark;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * subscribe and subscribers are both Strings, and no code here relates one to the other. If
     * subscribers carries a number, the caller has to parse it.
     */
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
     * These fields keep the JSON key spelling, underscores included, and their getter and setter
     * names carry that spelling too.
     */
    @SerializedName("magazine_url")
    @Expose
    private String magazine_url;
    @SerializedName("share_url")
    @Expose
    private String share_url;
    /**
     * Declared last while its getter and setter come first; the position has no effect on
     * decoding.
     */
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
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
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     * This holds for every list getter in the class.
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
     * The elements are MediaList, the same type SeperateReadArticle uses for media, so the same
     * handling code can be applied to either list.
     */
    public List<MediaList> getMedia() {
        return media;
    }

    public void setMedia(List<MediaList> media) {
        this.media = media;
    }

    /**
     * isBundle is a String flag, not a boolean, so any test of it must compare its exact text.
     */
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

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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
}
