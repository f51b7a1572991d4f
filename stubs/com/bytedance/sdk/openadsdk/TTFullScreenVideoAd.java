package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;

/**
 * Stand-in for the Toutiao ad SDK's full-screen video ad: showing it opens the stand-in video
 * screen, which reports show, bar click, completion, skip and close to the listener.
 */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final AdSlot mSlot;
    private FullScreenVideoAdInteractionListener mListener;

    TTFullScreenVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTFullScreenVideoActivity.sListener = mListener;
        Intent intent = new Intent(activity, TTFullScreenVideoActivity.class);
        intent.putExtra(TTFullScreenVideoActivity.EXTRA_CODE_ID, mSlot.codeId);
        activity.startActivity(intent);
    }
}
