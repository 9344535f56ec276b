/*
 * Reads an item whose id, title, amount and subscribe values are all kept as strings. After
 * parsing, only the subscription can be replaced.
 */
package com.lorravex.retrofitPojos.notifications;

import com.google.gson.annotations.SerializedName;

public class ArticlesPojo {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("amount")
    String amount;
    @SerializedName("subscribe")
    String subscription;



    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
