package com.lorravex.retrofitPojos.trends;

public class TrendsResponseClass {
}
