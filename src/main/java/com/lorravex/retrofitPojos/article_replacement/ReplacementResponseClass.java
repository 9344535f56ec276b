package com.lorravex.retrofitPojos.article_replacement;

public class ReplacementResponseClass {
}
