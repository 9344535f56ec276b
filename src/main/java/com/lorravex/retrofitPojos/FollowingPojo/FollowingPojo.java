/*
 * Gson target for the followed-authors reply: "metadata" fills a Metadata object and "response" a
 * list of FollowingAuthorListResponse entries, null when the key is absent.
 */
package com.lorravex.retrofitPojos.FollowingPojo;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowingPojo {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<FollowingAuthorListResponse> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<FollowingAuthorListResponse> getResponse() {
        return response;
    }

    public void setResponse(List<FollowingAuthorListResponse> response) {
        this.response = response;
    }

}
