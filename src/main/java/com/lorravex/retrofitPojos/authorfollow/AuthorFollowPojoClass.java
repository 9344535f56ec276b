/*
 * Holds a decoded author-follow list reply. It pairs a shared Metadata block with a list of
 * AuthorFollowResponseClass entries, and Gson binds each field to its JSON key through
 * @SerializedName.
 */
package com.lorravex.retrofitPojos.authorfollow;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorFollowPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private List<AuthorFollowResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<AuthorFollowResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<AuthorFollowResponseClass> response) {
        this.response = response;
    }
}
