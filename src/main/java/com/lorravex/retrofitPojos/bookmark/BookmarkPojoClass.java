/*
 * Decoded bookmark reply that wraps the shared Metadata block and one BookmarkResponseClass object
 * under the "response" key. The getters and setters only hand over references, with no copying or
 * validation.
 */
package com.lorravex.retrofitPojos.bookmark;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookmarkPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private BookmarkResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public BookmarkResponseClass getResponse() {
        return response;
    }

    public void setResponse(BookmarkResponseClass response) {
        this.response = response;
    }
}
