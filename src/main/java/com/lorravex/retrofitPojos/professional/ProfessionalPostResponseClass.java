/*
 * Carries the single-object reply body: a "msg" string and a "page" list of onboarding pages. It
 * has the same shape as MyLanguagePostResponseClass but is a separate type.
 */
package com.lorravex.retrofitPojos.professional;

import com.lorravex.retrofitPojos.device.OnboardingPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfessionalPostResponseClass {

    @SerializedName("msg")
    @Expose
    private String msg;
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
