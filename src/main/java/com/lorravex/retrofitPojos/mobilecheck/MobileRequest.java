package com.lorravex.retrofitPojos.mobilecheck;

public class MobileRequest {
}
