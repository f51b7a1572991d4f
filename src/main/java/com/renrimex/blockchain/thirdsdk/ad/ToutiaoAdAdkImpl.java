/*
 * Hands out the Toutiao ad SDK's manager.
 */
package com.renrimex.blockchain.thirdsdk.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The app's access to the Toutiao ad SDK.
 */
public class ToutiaoAdAdkImpl {
    /**
     * Comes from TTAdSdk.
     */
    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }
}
