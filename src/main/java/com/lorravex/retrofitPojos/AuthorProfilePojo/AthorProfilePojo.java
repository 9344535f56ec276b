/*
 * Gson target for an author-profile reply: "metadata" fills a Metadata object and "response" a
 * list of AthorProfilePojoResponse entries, left null when the key is absent; the setters let one
 * be built by hand.
 */
package com.lorravex.retrofitPojos.AuthorProfilePojo;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AthorProfilePojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<AthorProfilePojoResponse> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<AthorProfilePojoResponse> getResponse() {
        return response;
    }

    public void setResponse(List<AthorProfilePojoResponse> response) {
        this.response = response;
    }

}
