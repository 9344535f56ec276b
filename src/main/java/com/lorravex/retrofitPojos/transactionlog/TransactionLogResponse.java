package com.lorravex.retrofitPojos.transactionlog;

public class TransactionLogResponse {
}
