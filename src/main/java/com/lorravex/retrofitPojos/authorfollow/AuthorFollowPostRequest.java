/*
 * Request body for following authors. It pairs one user id with the author ids held as a single
 * string, and Gson writes both under the snake_case keys given in @SerializedName.
 */
package com.lorravex.retrofitPojos.authorfollow;

import com.google.gson.annotations.SerializedName;

public class AuthorFollowPostRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("author_ids")
    String author_ids;

    /**
     * Both values are stored exactly as given, with no null or format checks.
     */
    public AuthorFollowPostRequest(String user_id, String author_ids) {
        this.user_id = user_id;
        this.author_ids = author_ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAuthor_ids() {
        return author_ids;
    }

    public void setAuthor_ids(String author_ids) {
        this.author_ids = author_ids;
    }
}
