/*
 * Holds one shared OkHttp client with 15-second connect and read timeouts, and queues requests on
 * it asynchronously.
 */
package com.pelnefen.game.base.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one HTTP client of the SDK. A null callback sends and forgets.
 */
public class OkHttpUtil {
    /**
     * Because the client is shared, every request reuses one connection pool and one dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void enqueue(Request request, Callback callback) {
        // The fallback callback ignores failures and closes each response, so the response's
        // connection is released.
        CLIENT.newCall(request).enqueue(callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
