/*
 * Gson target for a device-information reply: "metadata" maps to MetaData and "response" to
 * ResponseDetails, both readable only through getters.
 */
package com.lorravex.retrofitPojos.DeviceRequestAndResponse;

import com.google.gson.annotations.SerializedName;

public class DeviceInformationActualResponse {
    @SerializedName("metadata")
    MetaData metadata;
    @SerializedName("response")
    ResponseDetails responseDetails;

    public MetaData getMetadata() {
        return metadata;
    }

    public ResponseDetails getResponseDetails() {
        return responseDetails;
    }
}
