/*
 * Maps a JSON reply whose "response" key holds an array of FAQResponse entries next to a
 * "metadata" object.
 */
package com.lorravex.retrofitPojos.faq;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQResponsePojo {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Stays null when the key is missing, while an empty JSON array gives an empty list, so
     * callers should test for both.
     */
    @SerializedName("response")
    @Expose
    private List<FAQResponse> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<FAQResponse> getResponse() {
        return response;
    }

    public void setResponse(List<FAQResponse> response) {
        this.response = response;
    }
}
