/*
 * Carries one survey answer as three strings fixed by the constructor; with no @SerializedName,
 * Gson would use the field names as JSON keys.
 */
package com.lorravex.retrofitPojos.survey;

public class SurveyRequest {


    String survey_id;
    String user_id;
    String answer;

    public SurveyRequest(String survey_id, String user_id, String answer) {
        this.survey_id = survey_id;
        this.user_id = user_id;
        this.answer = answer;
    }


}
