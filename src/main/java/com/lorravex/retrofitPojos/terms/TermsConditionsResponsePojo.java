/*
 * Maps a terms-and-conditions reply whose response key holds a JSON array, turned into a list of
 * entries beside the shared metadata object.
 */
package com.lorravex.retrofitPojos.terms;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TermsConditionsResponsePojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Starts null and stays null when the key is missing, so getResponse can return null rather
     * than an empty list; the getter hands back the stored list itself.
     */
    @SerializedName("response")
    @Expose
    private List<TermsConditionsResponse> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<TermsConditionsResponse> getResponse() {
        return response;
    }

    public void setResponse(List<TermsConditionsResponse> response) {
        this.response = response;
    }

}
