package com.lorravex.retrofitPojos.bookmark;

public class BookmarkRequest {
}
