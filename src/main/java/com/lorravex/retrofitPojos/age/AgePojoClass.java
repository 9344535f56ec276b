/*
 * Wraps a reply made of a metadata object and a list of age entries. Gson fills both fields by
 * their keys, and callers use the plain accessors.
 */
package com.lorravex.retrofitPojos.age;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgePojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<AgeResponseClass> response = null;


    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<AgeResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<AgeResponseClass> response) {
        this.response = response;
    }

}
