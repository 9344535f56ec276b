package com.lorravex.retrofitPojos.AllAuthorPojo;

public class Category {
}
