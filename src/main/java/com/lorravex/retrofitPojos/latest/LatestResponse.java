/*
 * Models one article entry read by Gson from JSON, with text fields such as title, short
 * description and amount, nested objects for article type, vendor, magazine and survey, and lists
 * of authors, languages, tags, categories and media. Each JSON key maps to one field through
 * @SerializedName, and every accessor only reads or replaces that field. The id-only constructor
 * builds an entry whose other fields are all null.
 */
package com.lorravex.retrofitPojos.latest;

import com.lorravex.retrofitPojos.MediaList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestResponse {
    /**
     * Mapped from the "_id" key; id is the only value either constructor sets.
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
     * Article type, vendor and magazine are single nested objects, so the server must send JSON
     * objects for them, not arrays or plain strings.
     */
    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
    /**
     * Numeric-looking values such as amount are kept as String; Gson's String adapter also accepts
     * a JSON number or boolean here and stores its text, so 120 arrives as "120" and arithmetic
     * needs explicit parsing.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The list fields start null and keep that value when their key is missing, while an empty
     * JSON array yields an empty list instead.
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
     * Flags such as is_bundle, bookmark, subscribe and follow are Strings too, so a JSON true
     * arrives as "true" and must be compared as text, not as a boolean.
     */
    @SerializedName("is_bundle")
    @Expose
    private String isBundle;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Dates stay as the raw strings sent by the server; no parsing or format check happens in this
     * class.
     */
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
     * A single Survey object, not a list; the explicit null changes nothing, since null is already
     * the field's default.
     */
    @SerializedName("survey")
    @Expose
    private Survey survey = null;

    @SerializedName("magazine_url")
    @Expose
    private String magazineUrl;

    /**
     * The field keeps the JSON key's underscore, and its accessors getShare_url and setShare_url
     * follow that name.
     */
    @SerializedName("share_url")
    @Expose
    private String share_url;

    @SerializedName("published_date")
    @Expose
    private String publishedDate;


    /**
     * Gson uses a no-argument constructor when one exists, so the field initializers run before
     * the JSON values are copied in.
     */
    public LatestResponse() {
    }

    /**
     * Sets only id and leaves every other field null.
     */
    public LatestResponse(String id) {
        this.id = id;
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
     * Returns the stored list itself, so changes by the caller alter this entry; every list getter
     * and setter in this class works the same way.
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

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    /**
     * Returns null when the entry has no "survey" key.
     */
    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }
}
