/*
 * Gson target for a bundle-detail reply: the shared Metadata block under "metadata" and a list of
 * BundleDetailResponseClass entries under "response".
 */
package com.lorravex.retrofitPojos.bundle;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BundleDetailPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Stays null when the JSON has no "response" key, so callers must check it before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<BundleDetailResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<BundleDetailResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<BundleDetailResponseClass> response) {
        this.response = response;
    }

}
