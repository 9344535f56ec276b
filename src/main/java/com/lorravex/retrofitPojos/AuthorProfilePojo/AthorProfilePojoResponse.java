package com.lorravex.retrofitPojos.AuthorProfilePojo;

public class AthorProfilePojoResponse {
}
