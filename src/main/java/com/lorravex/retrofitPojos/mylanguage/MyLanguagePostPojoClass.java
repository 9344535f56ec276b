/*
 * Maps a reply whose "response" key holds a single object rather than an array, paired with the
 * shared "metadata" block. The Java field name differs from the JSON key, so only the annotation
 * links them.
 */
package com.lorravex.retrofitPojos.mylanguage;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLanguagePostPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private MyLanguagePostResponseClass responseClass=null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public MyLanguagePostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(MyLanguagePostResponseClass responseClass) {
        this.responseClass = responseClass;
    }

}
