package com.lorravex.retrofitPojos.getdetails;

public class GetInfoRequest {
}
