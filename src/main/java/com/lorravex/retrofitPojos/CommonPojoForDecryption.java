/*
 * Reads only the "response_str" JSON key into a string, exposed read-only by getResponse.
 */
package com.lorravex.retrofitPojos;

import com.google.gson.annotations.SerializedName;

public class CommonPojoForDecryption {
    @SerializedName("response_str")
    String response;

    public String getResponse() {
        return response;
    }
}
