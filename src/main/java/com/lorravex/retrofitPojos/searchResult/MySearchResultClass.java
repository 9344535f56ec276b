/*
 * Describes one search hit as Gson maps it from a JSON object. Ids, text, price, dates, flags and
 * links are plain strings, while article type, magazine and vendor are nested objects. Authors,
 * languages, tags, categories and media are lists. Each annotated field is read from its
 * serialized key, many of which differ from the Java names. Bundle_id has no annotation, so it can
 * be filled through setBundle_id after parsing. Each getter and setter only reads or replaces its
 * field.
 */
package com.lorravex.retrofitPojos.searchResult;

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

public class MySearchResultClass {

    /**
     * The JSON key "_id" has a leading underscore, while the Java field drops it.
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
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * This is a nested object, not a string; its own fields come from LatestArticleType.
     */
    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
    /**
     * Amount, duration and currency are all strings, so callers must parse them before doing
     * arithmetic. A missing key leaves each one null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("magazine")
    @Expose
    private LatestMagazine magazine;
    /**
     * The field and its accessors keep the snake_case JSON name, unlike most fields here.
     */
    @SerializedName("magazine_url")
    @Expose
    private String magazine_url;

    @SerializedName("vendor")
    @Expose
    private LatestVendor vendor;
    /**
     * Each list defaults to null, not empty, and stays null when its key is absent or null in the
     * JSON, so check it before iterating.
     */
    @SerializedName("author")
    @Expose
    private List<LatestAuthor> author = null;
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
     * These values are kept as strings, and nothing here converts them to booleans or numbers, so
     * callers compare their text.
     */
    @SerializedName("is_bundle")
    @Expose
    private String isBundle;
    @SerializedName("bookmark")
    @Expose
    private String bookmark;
    @SerializedName("follow")
    @Expose
    private String follow;
    @SerializedName("replacement")
    @Expose
    private String replacement;
    /**
     * Dates stay raw strings; no format is parsed or checked here.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;

    @SerializedName("share_url")
    @Expose
    private String share_url;
    @SerializedName("subscribe")
    @Expose
    private String subscribe;

    @SerializedName("subscribers")
    @Expose
    private String subscribers;

    String Bundle_id;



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

    /**
     * The list getters hand out the stored list itself, so a caller's edits change this object.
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

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getReplacement() {
        return replacement;
    }

    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getMagazine_url() {
        return magazine_url;
    }

    public void setMagazine_url(String magazine_url) {
        this.magazine_url = magazine_url;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Assigns the capitalized field. The parameter name is lowercase, so no "this." is needed to
     * tell them apart.
     */
    public void setBundle_id(String bundle_id) {
        Bundle_id = bundle_id;
    }

    public String getBundle_id() {
        return Bundle_id;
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
}
