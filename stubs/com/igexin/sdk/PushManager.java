package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Getui push SDK's entry (a push service, not rebuilt): starts the app's push
 * service and keeps the intent service that would receive messages.
 */
public class PushManager {
    private static final PushManager sInstance = new PushManager();
    private Class<?> mIntentService;

    public static PushManager getInstance() {
        return sInstance;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        // The class is only kept here, so no messages ever reach it, unlike in Getui.
        mIntentService = intentService;
    }
}
