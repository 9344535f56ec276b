/*
 * Body of the bookmark list reply: a count and the list of MyBookmarkResultClass items, each bound
 * to its JSON key.
 */
package com.lorravex.retrofitPojos.bookmark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBookmarkResponceClass {
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("result")
    @Expose
    private List<MyBookmarkResultClass> result = null;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<MyBookmarkResultClass> getResult() {
        return result;
    }

    public void setResult(List<MyBookmarkResultClass> result) {
        this.result = result;
    }

}
