package com.lorravex.retrofitPojos.search;

public class SearchResult {
}
