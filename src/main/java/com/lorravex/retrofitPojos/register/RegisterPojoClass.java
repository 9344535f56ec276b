/*
 * Maps a registration reply: the shared "metadata" block and one "response" object. Gson fills
 * both by their serialized keys, and the getters and setters expose them unchanged.
 */
package com.lorravex.retrofitPojos.register;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private RegisterResponseClass response;


    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public RegisterResponseClass getResponse() {
        return response;
    }

    public void setResponse(RegisterResponseClass response) {
        this.response = response;
    }

}
