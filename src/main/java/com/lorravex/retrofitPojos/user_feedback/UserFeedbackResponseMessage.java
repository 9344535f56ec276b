/*
 * Holds the text that the reply carries under the JSON key msg.
 */
package com.lorravex.retrofitPojos.user_feedback;

import com.google.gson.annotations.SerializedName;

public class UserFeedbackResponseMessage {

    @SerializedName("msg")
    String message;

    public String getMessage() {
        return message;
    }
}
