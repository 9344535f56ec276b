/*
 * Maps a reply whose "response" key holds one object rather than a list. The Java field is named
 * responseClass, so only the annotation ties it to that key.
 */
package com.lorravex.retrofitPojos.professional;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfessionalPostPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private ProfessionalPostResponseClass responseClass=null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public ProfessionalPostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(ProfessionalPostResponseClass responseClass) {
        this.responseClass = responseClass;
    }
}
