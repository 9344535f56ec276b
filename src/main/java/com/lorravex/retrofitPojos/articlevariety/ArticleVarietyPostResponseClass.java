/*
 * Decoded body that carries a message string under msg and a list of OnboardingPage entries under
 * page.
 */
package com.lorravex.retrofitPojos.articlevariety;

import com.lorravex.retrofitPojos.device.OnboardingPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleVarietyPostResponseClass {

    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Stays null until Gson finds a page key, while an empty array yields an empty list, so
     * callers can tell a missing key from an empty one.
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
