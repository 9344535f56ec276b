/*
 * Maps a reply to marking notifications read: the shared "metadata" block plus one "response"
 * object. Gson fills both by their annotated keys, and the getters and setters expose them.
 */
package com.lorravex.retrofitPojos.notifyread;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyReadPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private NotifyReadResponseClass response;


    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public NotifyReadResponseClass getResponse() {
        return response;
    }

    public void setResponse(NotifyReadResponseClass response) {
        this.response = response;
    }

}
