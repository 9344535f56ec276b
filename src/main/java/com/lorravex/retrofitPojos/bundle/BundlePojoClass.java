/*
 * Gson target for a bundle-list reply, pairing the shared "metadata" block with a list of
 * BundleResponseClass items under "response". It has the same layout as the detail wrapper but a
 * different element type.
 */
package com.lorravex.retrofitPojos.bundle;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BundlePojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Left null if the "response" key is absent.
     */
    @SerializedName("response")
    @Expose
    private List<BundleResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<BundleResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<BundleResponseClass> response) {
        this.response = response;
    }

}
