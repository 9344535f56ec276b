package com.lorravex.retrofitPojos.myarticle;

public class MyArticleRequest {
}
