/*
 * Holds the body of a search reply: a result count kept as a string and the list of hits, each
 * mapped to MySearchResultClass.
 */
package com.lorravex.retrofitPojos.searchResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MySearchResultReponseclass {
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("result")
    @Expose
    private List<MySearchResultClass> result = null;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<MySearchResultClass> getResult() {
        return result;
    }

    public void setResult(List<MySearchResultClass> result) {
        this.result = result;
    }
}
