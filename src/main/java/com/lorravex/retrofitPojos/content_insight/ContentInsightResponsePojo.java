/*
 * Gson target for a content-insight reply: a ContentMetaData under "metadata" and a ResponseBody
 * under "response". Both are read-only after parsing, since there are no setters.
 */
package com.lorravex.retrofitPojos.content_insight;

import com.google.gson.annotations.SerializedName;

public class ContentInsightResponsePojo {

    @SerializedName("metadata")
    ContentMetaData metaData;

    @SerializedName("response")
    ResponseBody responseBody;

    public ContentMetaData getMetaData() {
        return metaData;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }
}
