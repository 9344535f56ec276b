/*
 * Maps a share-article reply, a JSON object with metadata and response keys, onto two fields that
 * Gson fills and that the getters and setters pass through unchanged.
 */
package com.lorravex.retrofitPojos.share;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareArticlePojo
{
    @SerializedName ("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Left null when the response key is absent or null in the JSON.
     */
    @SerializedName ("response")
    @Expose
    private ShareArticleResponse response;

    public Metadata getMetadata ()
    {
        return metadata;
    }

    public void setMetadata (Metadata metadata)
    {
        this.metadata = metadata;
    }

    public ShareArticleResponse getResponse ()
    {
        return response;
    }

    public void setResponse (ShareArticleResponse response)
    {
        this.response = response;
    }
}
