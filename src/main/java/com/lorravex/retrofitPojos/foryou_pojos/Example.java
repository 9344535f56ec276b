/*
 * Has the same JSON layout as ActualResponseForForYou, a "metadata" object and a "response" array
 * of ForYouResponseData, but adds setters and @Expose marks.
 */
package com.lorravex.retrofitPojos.foryou_pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * The getter and setter hand over this list reference itself, so edits made by a caller change
     * this object.
     */
    @SerializedName("response")
    @Expose
    private List<ForYouResponseData> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<ForYouResponseData> getResponse() {
        return response;
    }

    public void setResponse(List<ForYouResponseData> response) {
        this.response = response;
    }
}
