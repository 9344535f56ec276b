/*
 * Request body for posting celebrity choices, which Gson writes under the keys "user_id" and
 * "celebrity_ids".
 */
package com.lorravex.retrofitPojos.celebrities;

import com.google.gson.annotations.SerializedName;

public class CelebritiesPostRequest {

    /**
     * Holds every chosen id in one string, not a list.
     */
    @SerializedName("celebrity_ids")
    String celebrity_ids;

    @SerializedName("user_id")
    String user_id;

    /**
     * Takes user_id first and celebrity_ids second, the reverse of the field order. Both are
     * strings, so swapped arguments compile without error.
     */
    public CelebritiesPostRequest(String user_id, String celebrity_ids){
        this.user_id = user_id;
        this.celebrity_ids = celebrity_ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCelebrity_ids() {
        return celebrity_ids;
    }

    public void setCelebrity_ids(String celebrity_ids) {
        this.celebrity_ids = celebrity_ids;
    }
}
