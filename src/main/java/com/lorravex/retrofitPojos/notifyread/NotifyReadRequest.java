package com.lorravex.retrofitPojos.notifyread;

public class NotifyReadRequest {
}
