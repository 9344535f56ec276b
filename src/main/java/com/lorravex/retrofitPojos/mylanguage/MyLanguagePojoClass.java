/*
 * Holds a parsed reply whose JSON has a "metadata" object and a "response" array. Gson fills each
 * field by its serialized name, and callers read the fields through the getters.
 */
package com.lorravex.retrofitPojos.mylanguage;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyLanguagePojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<MyLanguageResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<MyLanguageResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<MyLanguageResponseClass> response) {
        this.response = response;
    }
}
