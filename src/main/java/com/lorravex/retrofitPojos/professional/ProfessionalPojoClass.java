/*
 * Holds a reply whose "response" is an array of professional entries, alongside the shared
 * "metadata" block. Gson fills both fields, and callers read them through the getters.
 */
package com.lorravex.retrofitPojos.professional;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfessionalPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<ProfessionalResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<ProfessionalResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<ProfessionalResponseClass> response) {
        this.response = response;
    }
}
