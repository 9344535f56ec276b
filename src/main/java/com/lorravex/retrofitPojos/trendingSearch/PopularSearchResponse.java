package com.lorravex.retrofitPojos.trendingSearch;

public class PopularSearchResponse {
}
