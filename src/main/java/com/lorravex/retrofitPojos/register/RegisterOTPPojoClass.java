/*
 * Maps the reply to an OTP step of registration: the shared "metadata" block and one "response"
 * object, each set by Gson through its annotated key and reachable through plain accessors.
 */
package com.lorravex.retrofitPojos.register;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterOTPPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private RegisterOTPResponseClass response;


    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public RegisterOTPResponseClass getResponse() {
        return response;
    }

    public void setResponse(RegisterOTPResponseClass response) {
        this.response = response;
    }

}
