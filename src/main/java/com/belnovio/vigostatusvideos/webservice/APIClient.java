/*
 * Builds a Retrofit client for the current BASE_URL with Gson conversion. A new client is built on
 * every call, so a changed BASE_URL takes effect for the next request.
 */
package com.belnovio.vigostatusvideos.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * The API's address. It points at this machine; a test or a start class sets it to the API
     * replacement's port before the grid opens.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Callbacks run on the main thread, so they may touch the views.
     */
    public static Retrofit getClient() {
        // Posting to the main looper's handler is what moves the callbacks off the network thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
