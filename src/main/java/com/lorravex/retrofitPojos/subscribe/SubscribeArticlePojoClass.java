/*
 * Maps a subscribe reply, a JSON object with metadata and response keys, onto two fields that Gson
 * fills and that the getters and setters pass through unchanged.
 */
package com.lorravex.retrofitPojos.subscribe;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeArticlePojoClass
{
    @SerializedName ("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName ("response")
    @Expose
    private SubscribeResponseClass response;

    public Metadata getMetadata ()
    {
        return metadata;
    }

    public void setMetadata (Metadata metadata)
    {
        this.metadata = metadata;
    }

    public SubscribeResponseClass getResponse ()
    {
        return response;
    }

    public void setResponse (SubscribeResponseClass response)
    {
        this.response = response;
    }

}
