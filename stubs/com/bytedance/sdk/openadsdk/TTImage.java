package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Toutiao ad SDK's ad image reference.
 */
public class TTImage {
    private final String mImageUrl;

    TTImage(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
