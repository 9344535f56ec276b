/*
 * Models one record that carries a type, a cparams object, a mod string and a list of data
 * entries. Gson fills each field from its serialized key, so field order in the class does not
 * matter. Callers reach every part through the accessors.
 */
package com.lorravex.retrofitPojos.allinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllInfoClass {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("cparams")
    @Expose
    private CparamsClass cparams;
    /**
     * The JSON key is "data" but the Java name is response. A reply without "data" leaves this
     * null.
     */
    @SerializedName("data")
    @Expose
    private List<DataResponseClass> response = null;

    public List<DataResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<DataResponseClass> response) {
        this.response = response;
    }

    /**
     * Declared after the methods. Gson still maps it from "mod", since Gson ignores declaration
     * order.
     */
    @SerializedName("mod")
    @Expose
    private String mod;

    public CparamsClass getCparams() {
        return cparams;
    }

    public void setCparams(CparamsClass cparams) {
        this.cparams = cparams;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
