/*
 * Holds the decoded reply to an author-follow post. It carries the shared Metadata block and a
 * single AuthorFollowPostResponseClass object, not a list.
 */
package com.lorravex.retrofitPojos.authorfollow;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorFollowPostPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private AuthorFollowPostResponseClass responseClass;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public AuthorFollowPostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(AuthorFollowPostResponseClass responseClass) {
        this.responseClass = responseClass;
    }
}
