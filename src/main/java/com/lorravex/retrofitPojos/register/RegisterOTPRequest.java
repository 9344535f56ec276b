package com.lorravex.retrofitPojos.register;

public class RegisterOTPRequest {
}
