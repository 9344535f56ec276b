/*
 * Gson target for a celebrities reply, pairing the shared "metadata" block with a list of
 * CelebritiesResponseClass entries read from "response".
 */
package com.lorravex.retrofitPojos.celebrities;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CelebritiesPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Remains null if the "response" key is absent, so check it before use.
     */
    @SerializedName("response")
    @Expose
    private List<CelebritiesResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<CelebritiesResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<CelebritiesResponseClass> response) {
        this.response = response;
    }

}
