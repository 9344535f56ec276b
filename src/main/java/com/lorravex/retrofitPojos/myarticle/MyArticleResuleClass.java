/*
 * One article from the list reply, filled by Gson from the annotated keys or built from strings by
 * two constructors of 22 and 24 arguments. Beyond the JSON fields it keeps six unannotated
 * strings, named article_from, bundle_id, Authorname, Mediafile, Categoryname and Tagname, that
 * only the constructors and setters set. Neither constructor sets subscribe, subscribers,
 * articleType, vendor, magazine or any list, so those stay null unless JSON or a setter supplies
 * them.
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

public class MyArticleResuleClass {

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
     * Holds the "content" key, which LocalMyarticleResultClass has no field for.
     */
    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("article_type")
    @Expose
    private LatestArticleType articleType;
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
     * Two separate keys: "is_bundle" lands in isBundle and "bundle" in the capitalised Bundle
     * field, read by getIsBundle and getBundle.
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
    @SerializedName("follow")
    @Expose
    private String follow;
    @SerializedName("magazine_url")
    @Expose
    private String magazine_url;
    @SerializedName("share_url")
    @Expose
    private String share_url;
    @SerializedName("subscribe")
    @Expose
    private String subscribe;
    @SerializedName("subscribers")
    @Expose
    private String subscribers;
    /**
     * Kept as the raw "published_date" string; nothing here parses it.
     */
    @SerializedName("published_date")
    @Expose
    private String publishedDate;

    /**
     * No Gson annotations; among the constructors only the 24-argument one sets this, so it stays
     * null after the 22-argument one unless setArticle_from is called.
     */
    String article_from;

    /**
     * Like article_from, filled only by the 24-argument constructor or setBundle_id.
     */
    String bundle_id;
    String Authorname;
    String Mediafile;
    String Categoryname;
    String Tagname;


    /**
     * Gson can instantiate through this, leaving all fields null until the JSON fills them.
     */
    public MyArticleResuleClass() {
    }
    /**
     * All 22 arguments are Strings bound by position: content follows shortDesc and bundle follows
     * is_bundle. Mediaurl is stored in Mediafile and Catname in Categoryname, while article_from
     * and bundle_id stay null.
     */
    public MyArticleResuleClass(String id, String vikatanId, String title, String enTitle, String shortDesc,String content, String amount, String currency, String duration, String is_bundle,String bundle, String article_status, String created_date, String bookmarks, String follow, String magazine_url, String share_url,String pub_date,String Authorname,String Mediaurl, String Catname,String Tagname) {

        this.id = id;
        this.vikatanId = vikatanId;
        this.title = title;
        this.enTitle = enTitle;
        this.shortDesc = shortDesc;
        this.content = content;
        this.amount = amount;
        this.currency = currency;
        this.duration = duration;
        this.isBundle = is_bundle;
        this.Bundle = bundle;
        this.status = article_status;
        this.createdDate = created_date;
        this.bookmark = bookmarks;
        this.follow = follow;
        this.magazine_url = magazine_url;
        this.share_url = share_url;
        this.share_url = share_url;
        // The pub_date argument becomes publishedDate.
        this.publishedDate = pub_date;
        this.Authorname = Authorname;
        this.Mediafile = Mediaurl;
        this.Categoryname = Catname;
        this.Tagname = Tagname;

    }
    /**
     * Same as the 22-argument form but with articlefrom and bundleid inserted after pub_date.
     * Since every parameter is a String, only the count picks the constructor: with 24 arguments a
     * 19th value "web" lands in article_from, while with 22 the 19th value becomes Authorname
     * instead.
     */
    public MyArticleResuleClass(String id, String vikatanId, String title, String enTitle, String shortDesc,String content, String amount, String currency, String duration, String is_bundle,String bundle, String article_status, String created_date, String bookmarks, String follow, String magazine_url, String share_url,String pub_date,String articlefrom,String bundleid,String Authorname,String Mediaurl, String Catname,String Tagname) {

        this.id = id;
        this.vikatanId = vikatanId;
        this.title = title;
        this.enTitle = enTitle;
        this.shortDesc = shortDesc;
        this.content = content;
        this.amount = amount;
        this.currency = currency;
        this.duration = duration;
        this.isBundle = is_bundle;
        this.Bundle = bundle;
        this.status = article_status;
        this.createdDate = created_date;
        this.bookmark = bookmarks;
        this.follow = follow;
        this.magazine_url = magazine_url;
        this.share_url = share_url;
        this.share_url = share_url;
        this.publishedDate = pub_date;
        // The only constructor path that sets article_from and bundle_id.
        this.article_from = articlefrom;
        this.bundle_id = bundleid;
        this.Authorname = Authorname;
        this.Mediafile = Mediaurl;
        this.Categoryname = Catname;
        this.Tagname = Tagname;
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
     * Null when "content" was absent or the constructor got null for it.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Only JSON or setArticleType fills this; both constructors leave it null.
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
     * Returns the stored list, not a copy, so caller changes show up here.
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

    /**
     * Returns the "is_bundle" value; getBundle returns the separate "bundle" value.
     */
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
     * Writes the Bundle field despite the parameter name, leaving isBundle unchanged.
     */
    public void setBundle(String isBundle) {
        this.Bundle = isBundle;
    }

    /**
     * Null unless the 24-argument constructor or setBundle_id supplied it.
     */
    public String getBundle_id() {
        return bundle_id;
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
     * Neither constructor sets this or subscribers, so both are null unless JSON or a setter
     * supplies them.
     */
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

    /**
     * Returns the raw string, so any date handling is up to the caller.
     */
    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }
    /**
     * Stores its argument, named date, in article_from.
     */
    public void setArticle_from(String date) {
        this.article_from = date;
    }

    public String getArticle_from() { return article_from; }
    /**
     * Stores its argument, also named date, in bundle_id, which getBundle_id returns.
     */
    public void setBundle_id(String date) {
        this.bundle_id = date;
    }

    /**
     * Returns the single string passed to a constructor or setter, not anything drawn from the
     * author list.
     */
    public String getAuthorname() {
        return Authorname;
    }

    public void setAuthorname(String authorname) {
        Authorname = authorname;
    }

    /**
     * Holds the constructor's Mediaurl argument, independent of the media list.
     */
    public String getMediafile() {
        return Mediafile;
    }

    public void setMediafile(String mediafile) {
        Mediafile = mediafile;
    }

    /**
     * Holds the Catname constructor argument, separate from the category list.
     */
    public String getCategoryname() {
        return Categoryname;
    }

    public void setCategoryname(String categoryname) {
        Categoryname = categoryname;
    }

    /**
     * Holds the Tagname argument; the tags list is not consulted.
     */
    public String getTagname() {
        return Tagname;
    }

    /**
     * Overwrites only the Tagname string; the tags list keeps its value.
     */
    public void setTagname(String tagname) {
        Tagname = tagname;
    }

}
