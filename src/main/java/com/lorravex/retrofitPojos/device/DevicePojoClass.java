/*
 * Gson target for a device reply: the shared "metadata" block and one DeviceResponseClass object
 * under "response".
 */
package com.lorravex.retrofitPojos.device;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DevicePojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Expects a JSON object; null here means the key was absent.
     */
    @SerializedName("response")
    @Expose
    private DeviceResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public DeviceResponseClass getResponse() {
        return response;
    }

    public void setResponse(DeviceResponseClass response) {
        this.response = response;
    }

}
