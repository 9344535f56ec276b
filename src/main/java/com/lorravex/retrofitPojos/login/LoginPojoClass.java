/*
 * Gson shape for a reply whose "metadata" object goes to Metadata and whose "response" object is
 * read as LoginResponseClass. The getters and setters pass references through unchanged, and an
 * absent key stays null.
 */
package com.lorravex.retrofitPojos.login;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private LoginResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public LoginResponseClass getResponse() {
        return response;
    }

    public void setResponse(LoginResponseClass response) {
        this.response = response;
    }

}
