/*
 * Maps a share-author reply, a JSON object with metadata and response keys, onto two fields that
 * Gson fills and that the getters and setters read or replace as they are.
 */
package com.lorravex.retrofitPojos.share;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorSharePojo
{
    @SerializedName ("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Stays null when the reply lacks a response key, so callers check for null before reading it.
     */
    @SerializedName ("response")
    @Expose
    private AuthorShareResponse response;

    public Metadata getMetadata ()
    {
        return metadata;
    }

    public void setMetadata (Metadata metadata)
    {
        this.metadata = metadata;
    }

    public AuthorShareResponse getResponse ()
    {
        return response;
    }

    public void setResponse (AuthorShareResponse response)
    {
        this.response = response;
    }
}
