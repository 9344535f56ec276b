/*
 * Holds a "metadata" object and a "response" array of ForYouResponseData, exposed through getters
 * only.
 */
package com.lorravex.retrofitPojos.foryou_pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActualResponseForForYou {
    /**
     * With no import, Metadata here resolves to this package's own class rather than the shared
     * one.
     */
    @SerializedName("metadata")
    Metadata metadata;
    @SerializedName("response")
    List<ForYouResponseData> response;

    public Metadata getMetadata() {
        return metadata;
    }

    public List<ForYouResponseData> getResponse() {
        return response;
    }
}
