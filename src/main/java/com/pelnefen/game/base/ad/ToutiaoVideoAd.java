/*
 * Loads through the Toutiao ad SDK with the position id as the code id and keeps the loaded ad. It
 * serves as both the load listener and the interaction listener. onAdLoaded waits until the video
 * is cached, not just loaded. After destroy, load errors and cache callbacks are dropped, so the
 * listener hears nothing from a closed screen.
 */
package com.pelnefen.game.base.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * The Toutiao full-screen video as a rewarded video: the reward is earned when the video has
 * played to its end before the ad closes.
 */
final class ToutiaoVideoAd extends BaseVideoAd implements TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    static final String PLATFORM = "toutiao";

    private TTFullScreenVideoAd mAd;
    private boolean mCompleted;
    private boolean mDestroyed;

    ToutiaoVideoAd(Activity activity, String posId, int orientation, IVideoAdListener listener) {
        super(activity, posId, orientation, listener);
    }

    @Override
    public void load() {
        // Clears any earlier failure, so isFailed reflects this load only.
        mFailed = false;
        TTAdSdk.getAdManager().createAdNative(mActivity).loadFullScreenVideoAd(
                new AdSlot.Builder().setCodeId(mPosId).setOrientation(mOrientation).build(), this);
    }

    @Override
    public void show() {
        // Before the ad has loaded, or after destroy, show does nothing.
        if (mAd != null) {
            mAd.showFullScreenVideoAd(mActivity);
        }
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        mAd = null;
    }

    @Override
    public void onError(int code, String message) {
        if (!mDestroyed) {
            mFailed = true;
            mListener.onFailed(message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        mAd = ad;
        // Registering here sends show, click, completion and close events back to this object.
        ad.setFullScreenVideoAdInteractionListener(this);
    }

    @Override
    public void onFullScreenVideoCached() {
        if (!mDestroyed) {
            mListener.onAdLoaded(1);
        }
    }

    @Override
    public void onAdShow() {
        mListener.onVideoStart();
        mListener.onPresent();
    }

    @Override
    public void onAdVideoBarClick() {
        mListener.onClick();
    }

    @Override
    public void onAdClose() {
        // A close after onVideoComplete earns the reward; a close before it only dismisses.
        if (mCompleted) {
            mListener.onStimulateSuccess();
        }
        mListener.onDismissed();
    }

    @Override
    public void onVideoComplete() {
        mCompleted = true;
        mListener.onVideoComplete();
    }

    @Override
    public void onSkippedVideo() {
    }
}
