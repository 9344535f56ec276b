/*
 * Body of the article list reply: a count and a result list of MyArticleResuleClass items, read by
 * Gson from the "count" and "result" keys.
 */
package com.lorravex.retrofitPojos.myarticle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyArticleReponseclass {

    /**
     * Count stays a String, so callers must parse it before comparing it with the list size.
     */
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Null when "result" is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    @Expose
    private List<MyArticleResuleClass> result = null;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<MyArticleResuleClass> getResult() {
        return result;
    }

    public void setResult(List<MyArticleResuleClass> result) {
        this.result = result;
    }

}
