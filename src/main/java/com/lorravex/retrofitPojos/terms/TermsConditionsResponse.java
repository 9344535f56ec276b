/*
 * Reads only the content string from the reply; it is null if the key is absent.
 */
package com.lorravex.retrofitPojos.terms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsConditionsResponse {

    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }
}
