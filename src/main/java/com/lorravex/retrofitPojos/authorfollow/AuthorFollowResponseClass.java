package com.lorravex.retrofitPojos.authorfollow;

public class AuthorFollowResponseClass {
}
