/*
 * Reacts to unzipping the bundled game. A failed unzip, or a missing framework after a good one,
 * logs a failed start event, hides the loading view and finishes the activity. Otherwise the game
 * page at gamePath is loaded.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.StorageUtil;

final class UnzipResultCallback implements Leto.UnzipListener {
    final LetoActivity activity;

    UnzipResultCallback(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnzipResult(boolean result) {
        LetoTrace.d("LetoActivity", "unzipAssetGame result =" + result);
        if (!result) {
            LetoTrace.e("LetoActivity", "game package exception: dismis file service.html");
            // The start event carries the same failure text as the log line, plus the activity's
            // scene, client key, package type and compatibility fields.
            GameStatisticManager.statisticGameLog(this.activity, this.activity.appConfig.getAppId(), StatisticEvent.LETO_GAME_START
                    .ordinal(), this.activity.scene, this.activity.clientKey, this.activity.packageType, 0L, 1,
                    "game package exception: dismis file service.html", this.activity.compact, this.activity.compatibility, null);
            this.activity.loadingView.hide();
            this.activity.finish();
        } else {
            // A successful unzip is not enough; the page loads only when the framework is also
            // present in storage.
            if (!StorageUtil.isFrameworkExists(activity.getApplicationContext())) {
                LetoTrace.e("LetoActivity", "framework dismiss.");
                GameStatisticManager.statisticGameLog(this.activity, this.activity.appConfig.getAppId(), StatisticEvent.LETO_GAME_START
                        .ordinal(), this.activity.scene, this.activity.clientKey, this.activity.packageType, 0L, 1, "framework dismiss.",
                        this.activity.compact, this.activity.compatibility, null);
                this.activity.loadingView.hide();
                this.activity.finish();
                // Returning here keeps loadPage from running on an activity that is already
                // finishing.
                return;
            }
            LetoTrace.d("LetoActivity", "load Page starting....");

            this.activity.loadPage(this.activity.gamePath);
            LetoTrace.d("LetoActivity", "load Page end");
        }
    }
}
