/*
 * Maps the reply to a photo removal: the shared "metadata" block and one "response" object, both
 * filled by Gson through the annotated keys and read through the getters.
 */
package com.lorravex.retrofitPojos.removephoto;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemovePhotoPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private RemovePhotoResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public RemovePhotoResponseClass getResponse() {
        return response;
    }

    public void setResponse(RemovePhotoResponseClass response) {
        this.response = response;
    }

}
