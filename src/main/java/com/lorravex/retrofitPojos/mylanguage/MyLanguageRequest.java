/*
 * Writes user_id and language_ids. Any set of ids has to be packed into the single language_ids
 * string beforehand.
 */
package com.lorravex.retrofitPojos.mylanguage;

import com.google.gson.annotations.SerializedName;

public class MyLanguageRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("language_ids")
    String language_ids;

    public MyLanguageRequest(String user_id, String language_ids) {
        this.user_id = user_id;
        this.language_ids = language_ids;
    }
}
