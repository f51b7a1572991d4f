package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for the vivo push SDK's client (a push service, not rebuilt): without the vivo
 * service, turning push on reports state 101 (not supported).
 */
public class PushClient {
    private static PushClient sInstance;

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        // This answers before returning, on every device, unlike the vivo SDK.
        listener.onStateChanged(101);
    }
}
