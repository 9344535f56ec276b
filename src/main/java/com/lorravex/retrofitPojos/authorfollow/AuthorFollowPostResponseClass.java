/*
 * Inner payload of an author-follow post reply. It holds a message string and a list of
 * OnboardingPage entries, each bound to its JSON key by @SerializedName.
 */
package com.lorravex.retrofitPojos.authorfollow;

import com.lorravex.retrofitPojos.device.OnboardingPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorFollowPostResponseClass {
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
