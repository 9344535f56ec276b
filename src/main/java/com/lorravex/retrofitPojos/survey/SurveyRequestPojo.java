/*
 * Reads a survey reply whose response object maps to Survey; with no setters, Gson fills the
 * private fields by reflection and callers can only read them.
 */
package com.lorravex.retrofitPojos.survey;

import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.latest.Survey;
import com.google.gson.annotations.SerializedName;

public class SurveyRequestPojo {

    @SerializedName("metadata")
    private Metadata mMetadata;
    @SerializedName("response")
   private Survey surveyResponse;

    public Metadata getMetadata() {
        return mMetadata;
    }

    public Survey getResponse() {
        return surveyResponse;
    }

}
