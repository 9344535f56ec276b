package com.lorravex.retrofitPojos.searchResult;

public class SearchRequest {
}
