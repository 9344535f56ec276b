/*
 * Maps a JSON reply that pairs a "metadata" object with one "response" object, read into the
 * shared Metadata type and a CelebritiesPostResponseClass.
 */
package com.lorravex.retrofitPojos.editprofile;

import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.celebrities.CelebritiesPostResponseClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonOnResponse {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * The JSON key is "response" but the field is responseClass, so the annotation value, not the
     * field name, must match the server key.
     */
    @SerializedName("response")
    @Expose
    private CelebritiesPostResponseClass responseClass;
    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
    public CelebritiesPostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(CelebritiesPostResponseClass responseClass) {
        this.responseClass = responseClass;
    }


}
