/*
 * Request body that carries one article id. With no SerializedName, Gson uses the field name
 * "article_id" as the key.
 */
package com.lorravex.retrofitPojos.content_insight;

public class ContentInsightRequestPojo {

    String article_id;

    public ContentInsightRequestPojo(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_id() {
        return article_id;
    }

}
