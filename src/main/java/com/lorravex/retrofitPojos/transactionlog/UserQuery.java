/*
 * Request body that Gson writes as a JSON object holding the single "user_id" field.
 */
package com.lorravex.retrofitPojos.transactionlog;

import com.google.gson.annotations.SerializedName;

public class UserQuery {
    @SerializedName("user_id")
    String user_id;

    public UserQuery(String user_id) {
        this.user_id = user_id;
    }
}
