/*
 * Reads a reply's metadata and response objects. The fields lack @Expose, so a Gson instance set
 * to exclude unexposed fields would leave both null.
 */
package com.lorravex.retrofitPojos.user_feedback;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.SerializedName;

public class UserFeedbackResponse {
    @SerializedName("metadata")
    private Metadata metadata;

    @SerializedName("response")
    private UserFeedbackResponseMessage response;

    public Metadata getMetadata() {
        return metadata;
    }


    public UserFeedbackResponseMessage getResponse() {
        return response;
    }
}
