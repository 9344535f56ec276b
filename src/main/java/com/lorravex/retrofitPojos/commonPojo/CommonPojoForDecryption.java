/*
 * Gson target that holds one string read from the JSON key "response_str"; it has no setter.
 */
package com.lorravex.retrofitPojos.commonPojo;

import com.google.gson.annotations.SerializedName;

public class CommonPojoForDecryption {

    @SerializedName("response_str")
    String response;

    public String getResponse() {
        return response;
    }
}
