/*
 * Body of a gender post reply: a "msg" string and a "page" array read as OnboardingPage items from
 * the device package.
 */
package com.lorravex.retrofitPojos.gender;

import com.lorravex.retrofitPojos.device.OnboardingPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenderPostResponseClass {
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null if the server omits "page", so check it before iterating.
     */
    @SerializedName("page")
    @Expose
    private List<OnboardingPage> page = null;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OnboardingPage> getPage() {
        return page;
    }

    public void setPage(List<OnboardingPage> page) {
        this.page = page;
    }

}
