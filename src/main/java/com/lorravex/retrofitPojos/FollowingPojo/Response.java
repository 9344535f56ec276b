/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.lorravex.retrofitPojos.FollowingPojo;

public class Response {
}
