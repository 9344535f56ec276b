package com.lorravex.retrofitPojos.categories;

public class CategoriesPostRequest {
}
