/*
 * Carries a user id, an article id and a reason as strings, which Gson writes under the keys
 * userid, articleid and reason when the object is serialized.
 */
package com.lorravex.retrofitPojos.article_replacement;

import com.google.gson.annotations.SerializedName;

public class ArticlReplacementRequest {
    @SerializedName("userid")
    String userid;

    @SerializedName("articleid")
    String articleid;

    @SerializedName("reason")
    String reason;

    /**
     * All three values are stored as given, with no null or empty check. With no setters, only
     * code in this package can change the fields after construction.
     */
    public ArticlReplacementRequest(String userid, String articleid, String reason) {
        this.userid = userid;
        this.articleid = articleid;
        this.reason = reason;
    }

    public String getUserid() {
        return userid;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getReason() {
        return reason;
    }
}
