package com.lorravex.retrofitPojos.share;

/**
 * Field-less, so every key of a reply is dropped.
 */
public class ShareArticleResponse {
}
