package com.lorravex.retrofitPojos.transactionlog;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps a transaction log reply. metadata becomes a Metadata object, and the response array
 * becomes TransactionLogResponse entries in server order.
 */
public class TransactionLogResponsePojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Null if response is missing; an empty array gives an empty list.
     */
    @SerializedName("response")
    @Expose
    private List<TransactionLogResponse> response;

    public Metadata getMetadata() {
        return metadata;
    }

    public List<TransactionLogResponse> getResponse() {
        return response;
    }
}
