/*
 * Holds the text of the JSON key msg in a field named message, readable through one getter.
 */
package com.lorravex.retrofitPojos.survey;

import com.google.gson.annotations.SerializedName;

public class SurveyResponse {

    @SerializedName("msg")
    String message;

    public String getMessage() {
        return message;
    }
}
