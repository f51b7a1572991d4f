package com.evrovan.feedads.api;

import android.content.Context;

/**
 * Stand-in for the feed-ads SDK's entry (an ad service, not rebuilt): keeps the application
 * context it is registered with.
 */
public class AdClient {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
