/*
 * Builds and caches one Retrofit instance, which ApiExecutor uses to create ServiceHelper.ApiList
 * calls. getInstance supplies the holder object. getClient configures OkHttp timeouts, Gson
 * conversion and a main-thread callback executor the first time it is called.
 */
package com.dalrebex.Interface;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * API related class for getting the HTTP web services related information.
 */
public class ApiClient {
    /**
     * This field is static, so the Retrofit built on the first getClient call is shared by all
     * callers. Changing BASE_URL after that has no effect.
     */
    private static Retrofit retrofit = null;
    static ApiClient instance;
    /**
     * Taken from the api.base_url system property when it is set, otherwise the default. Retrofit
     * requires the base URL to end with a slash.
     */
    public String BASE_URL = System.getProperty("api.base_url", "http://api.example/Api/MST_AppVersions/");

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    public Retrofit getClient(){

        if(retrofit == null){

            // init OkHttpClient
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Connect, read and write each give up after 30 seconds, and a timeout reaches
            // onFailure as a SocketTimeoutException.
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.readTimeout(30,TimeUnit.SECONDS);
            httpClient.writeTimeout(30,TimeUnit.SECONDS);

            OkHttpClient okHttpClient = httpClient.build();

            // init Retrofit
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach the callers on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }

        return retrofit;
    }
}
