/*
 * Gson target for an author-list reply: "metadata" fills a Metadata object and "response" a list
 * of AllAuthorPojoResponse entries, which stays null when that key is absent.
 */
package com.lorravex.retrofitPojos.AllAuthorPojo;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllAuthorPojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<AllAuthorPojoResponse> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<AllAuthorPojoResponse> getResponse() {
        return response;
    }

    public void setResponse(List<AllAuthorPojoResponse> response) {
        this.response = response;
    }

}
