/*
 * Body of the categories-post reply: a text message under "msg" and a list of OnboardingPage
 * records, borrowed from the device package, under "page".
 */
package com.lorravex.retrofitPojos.categories;

import com.lorravex.retrofitPojos.device.OnboardingPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesPostResponseClass {

    /**
     * Null when the reply carries no "page" array.
     */
    @SerializedName("page")
    @Expose
    private List<OnboardingPage> page = null;
    @SerializedName("msg")
    @Expose
    private String msg;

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
