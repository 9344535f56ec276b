/*
 * Maps one notification: _id, title, message, created_on, created_time and read as strings, plus
 * the articles array as a list of ArticlesPojo. No value is converted, so date, time and the read
 * flag reach callers as raw text.
 */
package com.lorravex.retrofitPojos.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsListPojo {

    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Date and time come in two separate strings, and nothing here combines or parses them.
     */
    @SerializedName("created_on")
    @Expose
    private String created_on;
    @SerializedName("created_time")
    @Expose
    private String created_time;
    /**
     * read is a String, so comparing it needs the exact text the server sends.
     */
    @SerializedName("read")
    @Expose
    private String read;
    /**
     * The JSON key is articles while the field and getter use articlesPojos; the list is null when
     * the key is absent.
     */
    @SerializedName("articles")
    @Expose
    private List<ArticlesPojo> articlesPojos;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getRead() {
        return read;
    }

    public List<ArticlesPojo> getArticlesPojos() {
        return articlesPojos;
    }
}
