package com.lorravex.retrofitPojos.mobilecheck;

public class MobileResponse {
}
