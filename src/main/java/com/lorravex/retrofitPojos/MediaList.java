/*
 * Gson model pairing an article id with a file value. Only file has a setter, so callers can
 * replace it after parsing.
 */
package com.lorravex.retrofitPojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaList {

    @SerializedName("article_id")
    @Expose
    private String article_id;
    @SerializedName("file")
    @Expose
    private String file;

    public String getArticle_id() {
        return article_id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
