package com.lorravex.retrofitPojos;

public class GetRequest {
}
