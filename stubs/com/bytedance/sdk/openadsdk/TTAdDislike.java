package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Toutiao ad SDK's dislike feature: the callback a caller gets when the user
 * closes an ad as unwanted.
 */
public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int index, String value);

        void onCancel();
    }
}
