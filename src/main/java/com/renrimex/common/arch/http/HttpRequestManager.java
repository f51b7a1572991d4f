/*
 * Sends form-encoded POST requests asynchronously through one shared OkHttpClient. init must run
 * before post to create the client, and CONFIG sets the base URL. Default parameters given through
 * setDefaultStaticParams go into every form unless the call passes the same key.
 */
package com.renrimex.common.arch.http;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app server's HTTP client: form posts to the base URL, with the default parameters.
 */
public class HttpRequestManager {
    private static final HttpConfig sConfig = new HttpConfig();
    private static final Map<String, String> sDefaultParams = new HashMap<>();
    private static OkHttpClient sClient;

    public static class HttpConfig {
        private String mBaseUrl;

        public HttpConfig baseUrl(String url) {
            mBaseUrl = url;
            return this;
        }
    }

    public static synchronized void init(Context context) {
        // Later calls keep the first client, so the 15-second connect timeout is set once; the
        // context argument is not used.
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build();
        }
    }

    public static synchronized boolean isInitialized() {
        // Both the client and a base URL must be set, so calling init alone still reports false.
        return sClient != null && sConfig.mBaseUrl != null;
    }

    public static void setDefaultStaticParams(Map<String, String> params) {
        synchronized (sDefaultParams) {
            // putAll merges: existing keys are overwritten, other keys are kept, and nothing is
            // ever removed.
            sDefaultParams.putAll(params);
        }
    }

    public static HttpConfig CONFIG() {
        return sConfig;
    }

    /** Posts the form to path under the base URL; the callback answers on a network thread. */
    public static void post(String path, Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        synchronized (sDefaultParams) {
            for (Map.Entry<String, String> entry : sDefaultParams.entrySet()) {
                // Null defaults are skipped, and a default whose key the caller also passed is
                // left out, so the form holds that key once; e.g. defaults {v=1, ch=a} with params
                // {v=2} yield v=2 and ch=a.
                if (entry.getValue() != null && !params.containsKey(entry.getKey())) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        // the one base-URL setting server.url wins over the configured URL
        Request request = new Request.Builder().url(System.getProperty("server.url", sConfig.mBaseUrl) + path).post(form.build()).build();
        sClient.newCall(request).enqueue(callback);
    }
}
