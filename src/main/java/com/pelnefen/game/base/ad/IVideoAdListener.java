/*
 * ToutiaoVideoAd calls these from the ad network's callbacks; onStimulateSuccess marks an earned
 * reward.
 */
package com.pelnefen.game.base.ad;

/**
 * Events of one video ad of an ad network.
 */
public interface IVideoAdListener {
    /**
     * ToutiaoVideoAd always passes 1.
     */
    void onAdLoaded(int adCount);

    void onClick();

    void onPresent();

    void onStimulateSuccess();

    void onVideoComplete();

    void onVideoPause();

    void onVideoStart();

    void onDismissed();

    void onFailed(String message);
}
