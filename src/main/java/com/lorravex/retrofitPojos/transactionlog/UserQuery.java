package com.lorravex.retrofitPojos.transactionlog;

public class UserQuery {
}
