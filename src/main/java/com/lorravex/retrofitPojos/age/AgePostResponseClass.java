/*
 * Holds the body of an age post reply, made of a message string and a list of onboarding pages.
 * Gson fills both from the "msg" and "page" keys.
 */
package com.lorravex.retrofitPojos.age;

import com.lorravex.retrofitPojos.device.OnboardingPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgePostResponseClass {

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
