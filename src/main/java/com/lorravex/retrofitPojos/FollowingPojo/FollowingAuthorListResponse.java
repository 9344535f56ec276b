/*
 * Holds one followed-author entry parsed by Gson, with the same JSON keys and field types as
 * AllAuthorPojoResponse and reusing its Category class. A local isClicked flag sits beside the
 * parsed fields, and no key here fills it.
 */
package com.lorravex.retrofitPojos.FollowingPojo;

import com.lorravex.retrofitPojos.AllAuthorPojo.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowingAuthorListResponse {

    /**
     * "_id" is a string, kept apart from the integer author_id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("author_id")
    @Expose
    private Integer authorId;
    @SerializedName("ta_name")
    @Expose
    private String taName;
    @SerializedName("en_name")
    @Expose
    private String enName;
    @SerializedName("ta_nickname")
    @Expose
    private String taNickname;
    @SerializedName("en_nickname")
    @Expose
    private String enNickname;
    @SerializedName("profile_url")
    @Expose
    private String profileUrl;
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * These counts and follow are boxed Integers: a missing key gives null, which throws
     * NullPointerException if unboxed to int.
     */
    @SerializedName("articles_count")
    @Expose
    private Integer articlesCount;
    /**
     * Null rather than empty when "category" is absent.
     */
    @SerializedName("category")
    @Expose
    private List<Category> category = null;
    @SerializedName("read_count")
    @Expose
    private Integer readCount;
    @SerializedName("follow_count")
    @Expose
    private Integer followCount;
    @SerializedName("follow")
    @Expose
    private Integer follow;

    private  boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public String getTaName() {
        return taName;
    }

    public void setTaName(String taName) {
        this.taName = taName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getTaNickname() {
        return taNickname;
    }

    public void setTaNickname(String taNickname) {
        this.taNickname = taNickname;
    }

    public String getEnNickname() {
        return enNickname;
    }

    public void setEnNickname(String enNickname) {
        this.enNickname = enNickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(Integer articlesCount) {
        this.articlesCount = articlesCount;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getFollowCount() {
        return followCount;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

}
