package com.lorravex.retrofitPojos.articlevariety;

public class ArticleVarietyPostRequest {
}
