/*
 * Maps one question-and-answer pair from the question and answer keys; either is null if the reply
 * omits it.
 */
package com.lorravex.retrofitPojos.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQResponse {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
