/*
 * Wraps one string read from a nested "response" key, so in the full reply its path is
 * response.response.
 */
package com.lorravex.retrofitPojos.content_insight;

import com.google.gson.annotations.SerializedName;

public class ResponseBody {

    @SerializedName("response")
    String response;

    public String getResponse() {
        return response;
    }
}
