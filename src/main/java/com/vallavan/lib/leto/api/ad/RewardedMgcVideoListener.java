/*
 * Turns player events into calls on the module's ad listener: start becomes present, a tap becomes
 * click, and close becomes dismissed, preceded by the reward only when the video had ended.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.api.ad.mgc.video.MgcVideoListener;

/**
 * Hands the SDK player's events to the module's ad listener, as a network's ad would.
 */
final class RewardedMgcVideoListener implements MgcVideoListener {
    final RewardedVideoAdModule owner;

    RewardedMgcVideoListener(RewardedVideoAdModule module) {
        owner = module;
    }

    @Override
    public final void onVideoStart() {
        owner.videoAdListener.onPresent();
    }

    @Override
    public final void onVideoClick() {
        owner.videoAdListener.onClick();
    }

    @Override
    public final void onVideoClose(boolean ended) {
        // The reward comes first, so it has already been delivered when the dismissal is handled.
        if (ended)
            owner.videoAdListener.onStimulateSuccess();
        owner.videoAdListener.onDismissed();
    }
}
