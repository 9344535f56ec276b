/*
 * Top-level search-result reply. Gson fills the shared "metadata" block and one "response" object
 * holding the count and hits, which callers reach as getResponse().getResult(). Either level can
 * be null if its key is missing, so guard both.
 */
package com.lorravex.retrofitPojos.searchResult;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class searchResultPojo {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private MySearchResultReponseclass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public MySearchResultReponseclass getResponse() {
        return response;
    }

    public void setResponse(MySearchResultReponseclass response) {
        this.response = response;
    }

}
