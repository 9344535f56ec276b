package com.lorravex.retrofitPojos.foryou_pojos;

public class ForYouCategoryRequest {
}
