/*
 * Gson mapping for the article list reply: "metadata" goes to Metadata and "response" to
 * MyArticleReponseclass, which holds the count and result list. Accessors keep plain references,
 * and absent keys leave null.
 */
package com.lorravex.retrofitPojos.myarticle;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyArticlePojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private MyArticleReponseclass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public MyArticleReponseclass getResponse() {
        return response;
    }

    public void setResponse(MyArticleReponseclass response) {
        this.response = response;
    }

}
