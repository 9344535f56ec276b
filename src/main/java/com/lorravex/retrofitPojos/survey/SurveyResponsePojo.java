/*
 * Reads a survey reply whose response object holds only a msg string; Gson sets both private
 * fields by reflection and the class offers getters only.
 */
package com.lorravex.retrofitPojos.survey;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.SerializedName;

public class SurveyResponsePojo {

    @SerializedName("metadata")
    private Metadata mMetadata;
    @SerializedName("response")
    private SurveyResponse surveyResponse;

    public Metadata getMetadata() {
        return mMetadata;
    }

    public SurveyResponse getResponse() {
        return surveyResponse;
    }

}
