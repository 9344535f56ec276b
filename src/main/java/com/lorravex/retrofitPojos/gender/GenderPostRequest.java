package com.lorravex.retrofitPojos.gender;

public class GenderPostRequest {
}
