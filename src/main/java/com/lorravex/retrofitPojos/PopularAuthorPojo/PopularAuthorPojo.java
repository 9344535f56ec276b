/*
 * Carries one parsed reply pairing a metadata object with a list of author entries; Gson fills
 * both fields through their serialized keys.
 */
package com.lorravex.retrofitPojos.PopularAuthorPojo;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularAuthorPojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<ResponseOfAuthor> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<ResponseOfAuthor> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseOfAuthor> response) {
        this.response = response;
    }

}
