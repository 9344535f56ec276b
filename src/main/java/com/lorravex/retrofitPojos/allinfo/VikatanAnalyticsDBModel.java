/*
 * Holds one analytics record: a numeric ID, its DataResponseClass payload, a mode and a type. ID,
 * payload and mode have getters and setters. Type can only be set, and no method here reads it.
 */
package com.lorravex.retrofitPojos.allinfo;

public class VikatanAnalyticsDBModel {

    private int ID;
    private DataResponseClass vikatanAnalyticsData;
    private String mode;
    private String type;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public DataResponseClass getVikatanAnalyticsData() {
        return vikatanAnalyticsData;
    }

    public void setVikatanAnalyticsData(DataResponseClass vikatanAnalyticsData) {
        this.vikatanAnalyticsData = vikatanAnalyticsData;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
