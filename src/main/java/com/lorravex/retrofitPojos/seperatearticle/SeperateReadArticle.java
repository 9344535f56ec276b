/*
 * Holds one full article as Gson decodes it from a JSON object. Each private field is bound to a
 * JSON key through @SerializedName and is read or written by its own getter and setter. Scalar
 * values, including amount, duration, word count and dates, arrive as Strings and are not parsed
 * here. Nested objects and arrays map to the Latest* types, MediaList and Survey. No method reads
 * or changes more than one field, so the calls can be made in any order.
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
import com.lorravex.retrofitPojos.latest.Survey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeperateReadArticle {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("vikatan_id")
    @Expose
    private String vikatanId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Starts as null and stays null when the JSON has no survey key, because Gson assigns only the
     * fields whose keys it finds.
     */
    @SerializedName("survey")
    @Expose
    private Survey survey = null;
    @SerializedName("en_title")
    @Expose
    private String enTitle;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;
    /**
     * The article body is kept as one String exactly as received; nothing here trims, decodes or
     * splits it.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
    /**
     * Amount is a String, not a number, so any price arithmetic needs the caller to parse it and
     * to handle a null or non-numeric value.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The list fields are set to null rather than to an empty list. A missing or JSON-null array
     * therefore leaves them null, and their getters return null rather than an empty list.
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
     * is_bundle and bundle are separate keys held in separate Strings, and neither is checked
     * against the other here.
     */
    @SerializedName("is_bundle")
    @Expose
    private String isBundle;
    /**
     * The capitalised name only matters to Java code; Gson still fills it from the lowercase
     * bundle key named in the annotation.
     */
    @SerializedName("bundle")
    @Expose
    private String Bundle;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("bookmark")
    @Expose
    private String bookmark;
    @SerializedName("follow")
    @Expose
    private String follow;
    @SerializedName("replacement")
    @Expose
    private String replacement;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("magazine_url")
    @Expose
    private String magazine_url;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
    /**
     * The JSON key ci_time does not match the field or getter name. When tracing where that key's
     * value is used, look for getContentinside_time.
     */
    @SerializedName("ci_time")
    @Expose
    private String contentinside_time;
    @SerializedName("share_url")
    @Expose
    private String share_url;
    @SerializedName("word_count")
    @Expose
    private String word_count;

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
     * Returns the field's own list reference, not a copy, so changes made through the result alter
     * this object. The other list getters behave the same way.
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

    public String getBundle() {
        return Bundle;
    }

    /**
     * The parameter is lowercase and the field is capitalised, so the plain assignment reaches the
     * field without this.
     */
    public void setBundle(String bundle) {
        Bundle = bundle;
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

    public String getContentinside_time() {
        return contentinside_time;
    }

    public void setContentinside_time(String contentinside_time) {
        this.contentinside_time = contentinside_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    /**
     * When Gson decodes JSON that has no Bundle_id key, this value stays null until this setter is
     * called.
     */
    public void setBundle_id(String Bundle_id){
        this.Bundle_id = Bundle_id;
    }

    public String getBundle_id() {
        return Bundle_id;
    }

    /**
     * Returns null whenever the decoded JSON had no survey key, as noted at the field.
     */
    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }
}
