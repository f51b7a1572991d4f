/*
 * Runs after an ad closes: it logs the platform and origin, then dismisses and clears the owning
 * module's dialog and resets its ad player, reaching the module through the listener's owner.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Closes what is left of a closed ad: the player's dialog and its video.
 */
final class AdDismissedTask implements Runnable {
    final RewardedAdListener listener;
    final String platformName;
    final int originId;

    AdDismissedTask(RewardedAdListener listener, String platformName, int originId) {
        this.listener = listener;
        this.platformName = platformName;
        this.originId = originId;
    }

    @Override
    public final void run() {
        LetoTrace.d("AdModule", "ad closed, platform " + platformName + ", origin " + originId);
        RewardedVideoAdModule owner = listener.owner;
        if (owner.dialog != null) {
            owner.dialog.dismiss();
            // Clearing the field makes a second run skip the dismiss.
            owner.dialog = null;
        }
        if (owner.adPlayer != null)
            owner.adPlayer.reset();
    }
}
