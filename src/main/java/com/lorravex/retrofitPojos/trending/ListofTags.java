/*
 * Maps a tag-list reply: metadata plus a response array that Gson turns into TagResponseClass
 * entries, stored and returned by reference.
 */
package com.lorravex.retrofitPojos.trending;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListofTags {


    @Expose
    @SerializedName("metadata")
    private Metadata metadata;
    /**
     * Null until set or until the JSON supplies the key; an empty JSON array yields an empty list
     * instead.
     */
    @Expose
    @SerializedName("response")
    private List<TagResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<TagResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<TagResponseClass> response) {
        this.response = response;
    }
}
