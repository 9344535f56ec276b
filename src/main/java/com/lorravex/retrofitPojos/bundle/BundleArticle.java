package com.lorravex.retrofitPojos.bundle;

public class BundleArticle {
}
