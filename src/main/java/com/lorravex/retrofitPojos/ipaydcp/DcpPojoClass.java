/*
 * Maps a reply holding the shared Metadata and a single DcpResponseClass object under "response",
 * each with a plain getter and setter.
 */
package com.lorravex.retrofitPojos.ipaydcp;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DcpPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private DcpResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public DcpResponseClass getResponse() {
        return response;
    }

    public void setResponse(DcpResponseClass response) {
        this.response = response;
    }
}
