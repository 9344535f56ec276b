package com.lorravex.retrofitPojos.mylanguage;

public class MyLanguageRequest {
}
