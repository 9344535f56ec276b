/*
 * Empty class; unlike the AllAuthorPojo Category it declares no fields.
 */
package com.lorravex.retrofitPojos.PopularAuthorPojo;

public class Category {
}
