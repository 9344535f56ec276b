package com.lorravex.retrofitPojos.latest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Maps a survey object: _id and question as strings, the answers array as a list of strings, and
 * status as a primitive int. Because status is primitive, a missing key reads as 0, the same as an
 * explicit 0.
 */
public class Survey {

    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Null when answers is absent; the order of entries follows the JSON array.
     */
    @SerializedName("answers")
    @Expose
    private List<String> answers;

    public String get_id() {
        return _id;
    }

    public int getStatus() {
        return status;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }
}
