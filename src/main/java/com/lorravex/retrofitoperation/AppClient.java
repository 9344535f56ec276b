package com.lorravex.retrofitoperation;

import com.lorravex.Utills.GsonCall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client. The server's root comes from the setting "lorravex.api.url" (a system
 * property), which runs point at the backend replacement.
 */
public class AppClient {

    private static Retrofit retrofit;
    private static String baseUrl;

    public static Retrofit getClient() {
        String url = System.getProperty("lorravex.api.url", "http://localhost:8080/");
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(GsonCall.getGsonInstance()))
                    .build();
        }
        return retrofit;
    }
}
