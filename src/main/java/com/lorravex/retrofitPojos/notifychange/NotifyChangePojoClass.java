/*
 * Maps a reply to a notify-status change: the shared "metadata" block plus one "response" object,
 * each set by Gson through its serialized name. Callers use plain getters and setters to read or
 * replace them.
 */
package com.lorravex.retrofitPojos.notifychange;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyChangePojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private NotifyChangeResponse response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public NotifyChangeResponse getResponse() {
        return response;
    }

    public void setResponse(NotifyChangeResponse response) {
        this.response = response;
    }

}
