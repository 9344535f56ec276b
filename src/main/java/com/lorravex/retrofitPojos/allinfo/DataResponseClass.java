/*
 * Holds one record of string fields. Gson fills it from the listed keys, and it can also be
 * converted to and from org.json by hand. toJSONObject writes every field under the same key as
 * its annotation. fromJSONObject parses a JSON string back into this same instance. The two
 * methods do not round-trip exactly. A null field is dropped on output, and a missing key comes
 * back as an empty string.
 */
package com.lorravex.retrofitPojos.allinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class DataResponseClass {

    /**
     * Every field is a String, so numeric or coordinate values such as lat and lon must be parsed
     * by the caller.
     */
    @SerializedName("cssid")
    @Expose
    private String cssid;
    @SerializedName("cts")
    @Expose
    private String cts;
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("ntwk")
    @Expose
    private String ntwk;
    @SerializedName("sname")
    @Expose
    private String sname;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("aid")
    @Expose
    private String aid;
    @SerializedName("mid")
    @Expose
    private String mid;
    @SerializedName("cid")
    @Expose
    private String cid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("atag")
    @Expose
    private String atag;
    @SerializedName("ssid")
    @Expose
    private String ssid;
    @SerializedName("s")
    @Expose
    private String s;
    @SerializedName("pssid")
    @Expose
    private String pssid;
    @SerializedName("pts")
    @Expose
    private String pts;
    @SerializedName("psscp")
    @Expose
    private String psscp;
    @SerializedName("src")
    @Expose
    private String src;

    public String getCssid() {
        return cssid;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public String getCts() {
        return cts;
    }

    public void setCts(String cts) {
        this.cts = cts;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNtwk() {
        return ntwk;
    }

    public void setNtwk(String ntwk) {
        this.ntwk = ntwk;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAtag() {
        return atag;
    }

    public void setAtag(String atag) {
        this.atag = atag;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getPssid() {
        return pssid;
    }

    public void setPssid(String pssid) {
        this.pssid = pssid;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getPsscp() {
        return psscp;
    }

    public void setPsscp(String psscp) {
        this.psscp = psscp;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Builds a new JSONObject with one put per field. In org.json, putting a null value removes
     * the key, so any field that is still null is left out of the result rather than written as
     * JSON null.
     */
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject j=new JSONObject();
        j.put("cssid", cssid);
        j.put("cts", cts);
        j.put("ip", ip);
        j.put("uid", uid);
        j.put("ntwk", ntwk);
        j.put("sname", sname);
        j.put("lat", lat);
        j.put("lon", lon);
        j.put("aid", aid);
        j.put("mid", mid);
        j.put("cid", cid);
        j.put("title", title);
        j.put("atag", atag);
        j.put("ssid", ssid);
        j.put("s", s);
        j.put("pssid", pssid);
        j.put("pts", pts);
        j.put("psscp", psscp);
        j.put("src", src);
        return j;
    }

    /**
     * Overwrites this object's own fields and returns this, not a new instance. Chained calls
     * therefore share one mutable object.
     */
    public DataResponseClass fromJSONObject(String jsonObject) throws JSONException
    {
        // A null argument returns this with every field unchanged.
        if(jsonObject!=null)
        {
            // Throws JSONException when the text is not a valid JSON object, and in that case no
            // field has been assigned yet.
            JSONObject j=new JSONObject(jsonObject);
            // optString returns an empty string for a missing key and turns other values into
            // text. For example, a key "cts" holding the number 12 gives "12", and an absent "cts"
            // gives "".
            cssid=j.optString("cssid");
            cts=j.optString("cts");
            ip=j.optString("ip");
            uid=j.optString("uid");
            ntwk=j.optString("ntwk");
            sname=j.optString("sname");
            lat=j.optString("lat");
            lon=j.optString("lon");
            aid=j.optString("aid");
            mid=j.optString("mid");
            cid=j.optString("cid");
            title=j.optString("title");
            atag=j.optString("atag");
            ssid=j.optString("ssid");
            s=j.optString("s");
            pssid=j.optString("pssid");
            pts=j.optString("pts");
            psscp=j.optString("psscp");
            src=j.optString("src");
            return this;
        }
        // Reached only for null input, and it returns the same instance as the parsed branch does.
        return this;
    }
}
