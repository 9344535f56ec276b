package com.lorravex.retrofitPojos.celebrities;

public class CelebritiesResponseClass {
}
