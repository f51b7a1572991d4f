package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Toutiao ad SDK's ad manager.
 */
public class TTAdManager {
}
