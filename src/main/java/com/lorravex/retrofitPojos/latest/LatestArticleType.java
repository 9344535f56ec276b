package com.lorravex.retrofitPojos.latest;

/**
 * Declares nothing and holds no parsed data.
 */
public class LatestArticleType {
}
