package com.lorravex.retrofitPojos.FollowAuthorPojo;

public class FollowUnfollowRequest {
}
