/*
 * Gson target for a reply with "metadata" and "response" keys, where response is read as
 * LoginOTPResponseClass. The accessors only store and return these two references, and a key
 * missing from the JSON leaves its field null.
 */
package com.lorravex.retrofitPojos.login;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginOTPPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private LoginOTPResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public LoginOTPResponseClass getResponse() {
        return response;
    }

    public void setResponse(LoginOTPResponseClass response) {
        this.response = response;
    }

}
