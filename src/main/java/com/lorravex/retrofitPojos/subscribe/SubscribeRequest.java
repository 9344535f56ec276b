package com.lorravex.retrofitPojos.subscribe;

public class SubscribeRequest {
}
