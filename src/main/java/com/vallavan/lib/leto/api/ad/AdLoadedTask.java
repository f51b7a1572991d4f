/*
 * A Runnable that, when run, calls scheduleShow on the module that owns the given listener.
 */
package com.vallavan.lib.leto.api.ad;

/**
 * Lets a show that waits for the network's ad go on once the ad has loaded.
 */
final class AdLoadedTask implements Runnable {
    final RewardedAdListener listener;

    AdLoadedTask(RewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.scheduleShow();
    }
}
