package com.lorravex.retrofitPojos.notifychange;

public class NotifyChangeResponse {
}
