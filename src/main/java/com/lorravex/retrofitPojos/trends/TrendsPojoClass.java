/*
 * Models a reply whose response key holds a JSON array, which Gson parses into a list of
 * TrendsResponseClass next to the shared metadata object.
 */
package com.lorravex.retrofitPojos.trends;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendsPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;

    /**
     * Stays null when the JSON has no response key, so callers must check it before iterating. An
     * empty array gives an empty list instead.
     */
    @SerializedName("response")
    @Expose
    private List<TrendsResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<TrendsResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<TrendsResponseClass> response) {
        this.response = response;
    }

}
