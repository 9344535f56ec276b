/*
 * Gson model for an author profile reply: bio text, article and follower counts, profile URL,
 * follow flag, categories and the author's articles. Each field is filled only by parsing and
 * returned as-is by its getter. A key missing from the JSON leaves its field null.
 */
package com.lorravex.retrofitPojos.AuthorProfilePojo;

import com.lorravex.retrofitPojos.AllAuthorPojo.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AthorProfilePojoResponse {

    @SerializedName("bio_data")
    @Expose
    private String bioData;
    @SerializedName("article_count")
    @Expose
    private Integer articleCount;
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("author_url")
    @Expose
    private String authorUrl;
    /**
     * Boxed Integer, so an absent "follow" key gives null rather than 0.
     */
    @SerializedName("follow")
    @Expose
    private Integer follow;
    @SerializedName("categories")
    @Expose
    private List<Category> categories;
    @SerializedName("article")
    @Expose
    private List<AthorArticaleListPojo> article;

    public String getBioData() {
        return bioData;
    }

    public Integer getArticleCount() {
        return articleCount;
    }

    public Integer getFollowers() {
        return followers;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public Integer getFollow() {
        return follow;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<AthorArticaleListPojo> getArticle() {
        return article;
    }
}
