/*
 * Gson target for a categories reply: "metadata" plus a list of CategoreisResponseClass entries
 * under "response", with that class name used as spelled.
 */
package com.lorravex.retrofitPojos.categories;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesPojoClass {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Stays null when the key is missing; Gson fills it only from a JSON array.
     */
    @SerializedName("response")
    @Expose
    private List<CategoreisResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<CategoreisResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<CategoreisResponseClass> response) {
        this.response = response;
    }

}
