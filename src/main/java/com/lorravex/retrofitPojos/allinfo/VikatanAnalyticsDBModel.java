package com.lorravex.retrofitPojos.allinfo;

public class VikatanAnalyticsDBModel {
}
