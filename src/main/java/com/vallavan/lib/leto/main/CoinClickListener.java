/*
 * Close-button handler for LetoActivity. When coins are enabled and some play time has been
 * tracked, it asks the tracker for the played time and lets CoinPlayedDurationCallback decide.
 * Otherwise it closes at once with proceedClose.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

final class CoinClickListener implements View.OnClickListener {
    final LetoActivity activity;

    CoinClickListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (MGCSharedModel.coinEnabled && this.activity.playTimeTracker != null && this.activity.playTimeTracker.getPlayTime() > 0) {
            this.activity.playTimeTracker.requestPlayTime(this.activity, new CoinPlayedDurationCallback(this));
        } else {
            this.activity.proceedClose();
        }

    }
}
