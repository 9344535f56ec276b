/*
 * Gson target for the reply to a categories post: the shared "metadata" block plus one
 * CategoriesPostResponseClass object.
 */
package com.lorravex.retrofitPojos.categories;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoriesPostPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * The field and its accessors are named responseClass, but SerializedName binds it to the JSON
     * key "response". On the wire it matches the other wrappers, while in Java it is reached
     * through getResponseClass.
     */
    @SerializedName("response")
    @Expose
    private CategoriesPostResponseClass responseClass;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public CategoriesPostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(CategoriesPostResponseClass responseClass) {
        this.responseClass = responseClass;
    }
}
