/*
 * Gson model of one bundle in the detail reply. It holds the bundle's scalar values as strings and
 * the nested BundleArticle items under "articles". The getters and setters only read and write the
 * fields and do no conversion.
 */
package com.lorravex.retrofitPojos.bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BundleDetailResponseClass {

    /**
     * Read from the JSON key "_id", so renaming the Java field does not change the key used on the
     * wire.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Price values are kept as strings, and Gson also reads a JSON number into a String field.
     * Callers must parse them before any arithmetic, such as comparing amount with strikeAmount.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Also a string, so it need not match articles.size(); nothing here keeps the two in step.
     */
    @SerializedName("article_count")
    @Expose
    private String articleCount;
    @SerializedName("bundle_url")
    @Expose
    private String bundleUrl;
    @SerializedName("bundle_caption")
    @Expose
    private String bundleCaption;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
    @SerializedName("strike_amount")
    @Expose
    private String strikeAmount;
    /**
     * Kept as raw text, since this class gives its values no meaning.
     */
    @SerializedName("subscribe")
    @Expose
    private String subscribe;
    /**
     * Null, not empty, when the reply omits "articles".
     */
    @SerializedName("articles")
    @Expose
    private List<BundleArticle> articles = null;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public String getBundleCaption() {
        return bundleCaption;
    }

    public void setBundleCaption(String bundleCaption) {
        this.bundleCaption = bundleCaption;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getStrikeAmount() {
        return strikeAmount;
    }

    public void setStrikeAmount(String strikeAmount) {
        this.strikeAmount = strikeAmount;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public List<BundleArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<BundleArticle> articles) {
        this.articles = articles;
    }

}
