/*
 * Models a reply with metadata plus one response object. Unlike TrendsPojoClass, the response key
 * here holds a single object rather than an array.
 */
package com.lorravex.retrofitPojos.trends;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendsPostPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private TrendsPostResponseClass responseClass;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public TrendsPostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(TrendsPostResponseClass responseClass) {
        this.responseClass = responseClass;
    }
}
