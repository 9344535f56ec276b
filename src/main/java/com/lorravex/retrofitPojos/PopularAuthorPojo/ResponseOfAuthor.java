/*
 * Describes one author entry in a reply, and Gson fills its fields from the JSON keys named in
 * each annotation. It also holds one local flag beside that data. The numeric fields are boxed
 * Integers, so any of them is null when its key is absent or JSON null. Reading such a field into
 * an int throws a NullPointerException.
 */
package com.lorravex.retrofitPojos.PopularAuthorPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseOfAuthor {
    private boolean isClicked;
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
    @SerializedName("articles_count")
    @Expose
    private Integer articlesCount;
    @SerializedName("category")
    @Expose
    private List<Category> category = null;
    @SerializedName("read_count")
    @Expose
    private Integer readCount;
    @SerializedName("follow_count")
    @Expose
    private Integer followCount;
    /**
     * Read from the "follow" key, separate from the "follow_count" value held in followCount. The
     * code shown here gives it no meaning or range.
     */
    @SerializedName("follow")
    @Expose
    private Integer follow;

    /**
     * Returns the local flag only. Nothing in the reply data changes it.
     */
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
