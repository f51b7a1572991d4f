package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Toutiao ad SDK's entry point (an ad service, not rebuilt): hands out the one
 * ad manager.
 */
public class TTAdSdk {
    /**
     * This stub's manager is ready without calling TTAdSdk.init first, unlike the real SDK.
     */
    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
