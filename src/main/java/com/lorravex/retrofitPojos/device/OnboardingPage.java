/*
 * Gson model of one onboarding record: profile values and top picks, all read and written as plain
 * strings. CategoriesPostResponseClass reuses it for its "page" list.
 */
package com.lorravex.retrofitPojos.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnboardingPage {

    /**
     * Each field maps a snake_case JSON key to a camelCase Java name, so ageGroup is read from
     * "age_group".
     */
    @SerializedName("age_group")
    @Expose
    private String ageGroup;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * Both top-pick values are single strings, not arrays, so a JSON array under these keys makes
     * parsing fail.
     */
    @SerializedName("top_celebrities")
    @Expose
    private String topCelebrities;
    @SerializedName("top_authors")
    @Expose
    private String topAuthors;
    /**
     * Read from "user_position". The accessors below come in a different order from the fields,
     * which does not affect Gson.
     */
    @SerializedName("user_position")
    @Expose
    private String userPosition;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getTopAuthors() {
        return topAuthors;
    }

    public void setTopAuthors(String topAuthors) {
        this.topAuthors = topAuthors;
    }

    public String getTopCelebrities() {
        return topCelebrities;
    }

    public void setTopCelebrities(String topCelebrities) {
        this.topCelebrities = topCelebrities;
    }

}
