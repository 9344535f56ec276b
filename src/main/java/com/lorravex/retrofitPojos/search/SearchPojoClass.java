/*
 * Maps a search reply that holds the shared "metadata" block and one "response" object. Gson sets
 * both by their serialized keys, and each is null if its key is missing.
 */
package com.lorravex.retrofitPojos.search;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private SearchResponseClass response;


    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public SearchResponseClass getResponse() {
        return response;
    }

    public void setResponse(SearchResponseClass response) {
        this.response = response;
    }

}
