/*
 * Maps a reply pairing the shared Metadata with one GetInfoResponseClass object under "response".
 */
package com.lorravex.retrofitPojos.getdetails;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInfoPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Gson leaves this null when "response" is absent or JSON null, so callers must null-check
     * getResponse before reading from it.
     */
    @SerializedName("response")
    @Expose
    private GetInfoResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public GetInfoResponseClass getResponse() {
        return response;
    }

    public void setResponse(GetInfoResponseClass response) {
        this.response = response;
    }

}
