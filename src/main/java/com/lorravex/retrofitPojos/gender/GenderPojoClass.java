/*
 * Maps a reply that lists GenderResponseClass entries under "response" beside the shared Metadata
 * object.
 */
package com.lorravex.retrofitPojos.gender;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenderPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<GenderResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<GenderResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<GenderResponseClass> response) {
        this.response = response;
    }
}
