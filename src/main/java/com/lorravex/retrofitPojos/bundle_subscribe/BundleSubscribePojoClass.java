/*
 * Gson target for a subscribe reply: "metadata" plus a single BundleSubscribeResponseClass object,
 * not a list, under "response".
 */
package com.lorravex.retrofitPojos.bundle_subscribe;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BundleSubscribePojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Gson fills this from a JSON object. A JSON array under "response" does not fit this type and
     * makes parsing fail.
     */
    @SerializedName("response")
    @Expose
    private BundleSubscribeResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public BundleSubscribeResponseClass getResponse() {
        return response;
    }

    public void setResponse(BundleSubscribeResponseClass response) {
        this.response = response;
    }

}
