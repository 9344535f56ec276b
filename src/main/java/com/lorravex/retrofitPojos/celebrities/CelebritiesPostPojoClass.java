/*
 * Gson target for the reply to a celebrities post: the shared "metadata" block and one
 * CelebritiesPostResponseClass object.
 */
package com.lorravex.retrofitPojos.celebrities;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CelebritiesPostPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Named responseClass in Java, but SerializedName reads it from the JSON key "response". Its
     * accessors are therefore getResponseClass and setResponseClass, not getResponse.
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
