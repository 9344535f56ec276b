/*
 * Keeps only the wallet string from the reply; Gson discards every other key.
 */
package com.lorravex.retrofitPojos.getdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInfoResponseClass {

    @SerializedName("wallet")
    @Expose
    private String wallet;

    public String getWallet() {
        return wallet;
    }
}
