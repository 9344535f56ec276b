/*
 * Gson mapping for a reply with "metadata" and "response" keys, the latter typed as
 * MobileResponse. The accessors simply hold the two references, so callers must null-check either
 * one when its key was not sent.
 */
package com.lorravex.retrofitPojos.mobilecheck;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileResponsePojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private MobileResponse response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public MobileResponse getResponse() {
        return response;
    }

    public void setResponse(MobileResponse response) {
        this.response = response;
    }


}
