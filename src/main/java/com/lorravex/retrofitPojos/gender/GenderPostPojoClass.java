/*
 * Maps the reply to a gender post: the shared Metadata object plus one GenderPostResponseClass,
 * which carries a message and a list of OnboardingPage items.
 */
package com.lorravex.retrofitPojos.gender;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenderPostPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Unlike GenderPojoClass, "response" here is a single object, not an array; a JSON array under
     * this key would make Gson fail to parse it.
     */
    @SerializedName("response")
    @Expose
    private GenderPostResponseClass responseClass;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public GenderPostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(GenderPostResponseClass responseClass) {
        this.responseClass = responseClass;
    }
}
