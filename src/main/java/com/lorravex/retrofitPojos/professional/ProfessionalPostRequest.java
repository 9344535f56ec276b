/*
 * Writes user_id and profession_id, both set once by the constructor.
 */
package com.lorravex.retrofitPojos.professional;

import com.google.gson.annotations.SerializedName;

public class ProfessionalPostRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("profession_id")
    String profession_id;

    public ProfessionalPostRequest(String user_id, String profession_id) {
        this.user_id = user_id;
        this.profession_id = profession_id;
    }
}
