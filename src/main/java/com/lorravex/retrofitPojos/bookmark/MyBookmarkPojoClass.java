/*
 * Top-level decoded reply for the bookmark list. It holds Metadata plus a MyBookmarkResponceClass,
 * which in turn carries the count and the list of bookmarked items.
 */
package com.lorravex.retrofitPojos.bookmark;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyBookmarkPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private MyBookmarkResponceClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public MyBookmarkResponceClass getResponse() {
        return response;
    }

    public void setResponse(MyBookmarkResponceClass response) {
        this.response = response;
    }
}
