/*
 * Models a reply whose "response" key holds a single object rather than a list. Gson reads that
 * object into an AgePostResponseClass next to the shared metadata.
 */
package com.lorravex.retrofitPojos.age;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgePostPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * The Java name differs from the JSON key, so renaming this field is safe only while the
     * annotation keeps "response".
     */
    @SerializedName("response")
    @Expose
    private AgePostResponseClass responseClass;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public AgePostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(AgePostResponseClass responseClass) {
        this.responseClass = responseClass;
    }
}
