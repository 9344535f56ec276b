/*
 * One bookmarked item as decoded from the bookmark list reply. Gson fills the annotated fields
 * from their JSON keys. Text and flags are held as Strings, article type, vendor and magazine as
 * single nested objects, and authors, languages, tags, categories and media as lists. Four
 * unannotated fields hold one display string each for author, media file, category and tag. A
 * second constructor builds an item by hand from strings alone, and every accessor is a plain get
 * or set of one field.
 */
package com.lorravex.retrofitPojos.bookmark;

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

public class MyBookmarkResultClass {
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
    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
    /**
     * Amount, currency and duration are all text. Nothing here converts them to numbers or checks
     * that they agree with each other.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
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
     * This flag is kept as a String, so callers compare text values rather than test a boolean.
     * Bookmark, subscribe and follow work the same way.
     */
    @SerializedName("is_bundle")
    @Expose
    private String isBundle;
    @SerializedName("bundle")
    @Expose
    private String Bundle;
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
    @SerializedName("magazine_url")
    @Expose
    private String magazineUrl;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
    String Authorname, Mediafile, Categoryname, Tagname;

    /**
     * This constructor leaves every field null, for code that creates the object first and fills
     * the fields afterwards.
     */
    public MyBookmarkResultClass() {
    }

    /**
     * This builds an item from strings only, leaving articleType, author, vendor, magazine, lang,
     * tags, category, media and subscribers null. Arguments are matched by position, and status
     * comes before bundle here even though the fields are declared the other way round. For
     * example, passing "1", "active", "b1" in those three slots stores "1" as isBundle, "active"
     * as status and "b1" as Bundle.
     */
    public MyBookmarkResultClass(String id, String vikatanId, String title, String enTitle, String shortDesc, String content, String amount, String currency, String duration, String isBundle, String status, String bundle, String createdDate, String bookmark, String subscribe, String follow, String magazineUrl, String shareUrl, String publishedDate, String authorname, String mediafile, String categoryname, String tagname) {
        this.id = id;
        this.vikatanId = vikatanId;
        this.title = title;
        this.enTitle = enTitle;
        this.shortDesc = shortDesc;
        this.content = content;
        this.amount = amount;
        this.currency = currency;
        this.duration = duration;
        this.isBundle = isBundle;
        // This assigns the capitalized field. The lowercase parameter differs in case, so it does
        // not shadow the field and no "this." prefix is needed.
        Bundle = bundle;
        this.status = status;
        this.createdDate = createdDate;
        this.bookmark = bookmark;
        this.subscribe = subscribe;
        this.follow = follow;
        this.magazineUrl = magazineUrl;
        this.shareUrl = shareUrl;
        this.publishedDate = publishedDate;
        // The four unannotated display fields are filled, in order, from the last four parameters:
        // author name, media file, category name and tag name.
        Authorname = authorname;
        Mediafile = mediafile;
        Categoryname = categoryname;
        Tagname = tagname;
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
     * This returns the stored list itself, so changes made through it affect this item. The other
     * list getters behave the same way.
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
     * This is null when the reply has no "media" key and when the item was built with the long
     * constructor.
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

    public String getBundle() {
        return Bundle;
    }

    public void setBundle(String bundle) {
        this.Bundle = bundle;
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

    /**
     * This is set by this setter or by decoding. The long constructor has no parameter for it, so
     * items built that way keep it null.
     */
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    /**
     * This returns the single display string set by the constructor or by setAuthorname. It is not
     * derived from the author list.
     */
    public String getAuthorname() {
        return Authorname;
    }

    public void setAuthorname(String authorname) {
        Authorname = authorname;
    }

    public String getMediafile() {
        return Mediafile;
    }

    public void setMediafile(String mediafile) {
        Mediafile = mediafile;
    }

    public String getCategoryname() {
        return Categoryname;
    }

    public void setCategoryname(String categoryname) {
        Categoryname = categoryname;
    }

    public String getTagname() {
        return Tagname;
    }

    /**
     * Like the other three display setters, this replaces the value without touching the related
     * list field, tags.
     */
    public void setTagname(String tagname) {
        Tagname = tagname;
    }
}
