package com.lorravex.Utills;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonCall {

    private static Gson gson;

    public static Gson getGsonInstance() {
        if (gson == null) {
            gson = new GsonBuilder().setLenient().create();
        }
        return gson;
    }
}
