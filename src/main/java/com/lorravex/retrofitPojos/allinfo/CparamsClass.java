/*
 * Collects device and app details through setters and turns them into a JSONObject with short
 * keys: did, m, os, osv, w, h, appname and appv. The @SerializedName keys match the ones used in
 * toCparamsJSONObject. Gson output and the hand-built object therefore carry the same names for
 * the same fields.
 */
package com.lorravex.retrofitPojos.allinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class CparamsClass {

    @SerializedName("did")
    @Expose
    private String did;
    @SerializedName("m")
    @Expose
    private String model;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("osv")
    @Expose
    private String osv;
    @SerializedName("w")
    @Expose
    private String width;
    @SerializedName("h")
    @Expose
    private String height;
    @SerializedName("appname")
    @Expose
    private String appname;
    @SerializedName("appv")
    @Expose
    private String appv;

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setAppv(String appv) {
        this.appv = appv;
    }

    /**
     * Builds a new object from the current field values on each call. org.json's put drops the key
     * when the value is null, so an unset field is left out rather than written as null. Width and
     * height stay strings, e.g. "1080".
     */
    public JSONObject toCparamsJSONObject() throws JSONException {
        JSONObject j = new JSONObject();
        j.put("did", did);
        j.put("m", model);
        j.put("os", os);
        j.put("osv", osv);
        j.put("w", width);
        j.put("h", height);
        j.put("appname", appname);
        j.put("appv", appv);
        return j;
    }
}
