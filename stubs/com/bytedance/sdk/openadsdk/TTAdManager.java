package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Toutiao ad SDK's ad manager: hands out ad clients.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
