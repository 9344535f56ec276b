/*
 * Holds four strings that Gson serializes under their snake_case keys: user id, article id,
 * replacement article id and replacement title. Unlike ArticlReplacementRequest it has setters, so
 * each value can change after construction.
 */
package com.lorravex.retrofitPojos.article_replacement;

import com.google.gson.annotations.SerializedName;

public class ReplacementRequest {

    @SerializedName("userid")
    String userid;

    @SerializedName("articleid")
    String articleid;

    /**
     * The Java field names copy the JSON keys, so the accessors carry underscored names such as
     * getReplacement_articleid.
     */
    @SerializedName("replacement_articleid")
    String replacement_articleid;

    @SerializedName("replacement_title")
    String replacement_title;

    /**
     * Argument order matters because all four parameters are Strings. Swapping articleid and
     * replacement_articleid still compiles, but sends each id under the other's key.
     */
    public ReplacementRequest(String userid, String articleid, String replacement_articleid, String replacement_title) {
        this.userid = userid;
        this.articleid = articleid;
        this.replacement_articleid = replacement_articleid;
        this.replacement_title = replacement_title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getReplacement_articleid() {
        return replacement_articleid;
    }

    public void setReplacement_articleid(String replacement_articleid) {
        this.replacement_articleid = replacement_articleid;
    }

    public String getReplacement_title() {
        return replacement_title;
    }

    public void setReplacement_title(String replacement_title) {
        this.replacement_title = replacement_title;
    }
}
