/*
 * Receives the game-detail result for LetoActivity and, unless the activity is already destroyed,
 * hands the returned model to ActivityGameDetailRunnable on the UI thread; failures are only
 * logged.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.request.GameDetailRequest;
import com.pelnefen.game.base.util.BaseAppUtil;

final class ActivityGameDetailCallback implements GameDetailRequest.Callback {
    final LetoActivity activity;
    final GameModel model;

    ActivityGameDetailCallback(LetoActivity activity, GameModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onSuccess(GameModel mod) {
        // Skipping a destroyed activity keeps the runnable from touching views of a finished
        // screen.
        if (!BaseAppUtil.isDestroy(this.activity)) {
            this.activity.runOnUiThread(new ActivityGameDetailRunnable(this, mod));
        }

    }

    @Override
    public final void onFail(String error) {
        LetoTrace.e("LetoActivity", "get game detail error:" + error);
    }
}
