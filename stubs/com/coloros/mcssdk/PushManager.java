package com.coloros.mcssdk;

import android.content.Context;

/**
 * Stand-in for the OPPO push SDK's entry (a push service, not rebuilt): keeps the registration.
 */
public class PushManager {
    private static final PushManager sInstance = new PushManager();
    private String mAppKey;

    public static PushManager getInstance() {
        return sInstance;
    }

    /**
     * Context and appSecret go unused here.
     */
    public void register(Context context, String appKey, String appSecret) {
        mAppKey = appKey;
    }
}
