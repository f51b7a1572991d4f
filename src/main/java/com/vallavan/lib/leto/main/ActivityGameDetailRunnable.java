/*
 * Applies a fetched game model to LetoActivity on the UI thread. It stores the model, refreshes
 * the shown info and icon, and saves the detail. It then either refreshes standalone info or
 * records the game as recently played, and finally gives the config to the play-time tracker. A
 * null model leaves everything untouched.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.view.View;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.event.RecentedRefreshEvent;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.GlideUtil;

import org.greenrobot.eventbus.EventBus;

final class ActivityGameDetailRunnable implements Runnable {
    final GameModel model;
    final ActivityGameDetailCallback parent;

    ActivityGameDetailRunnable(ActivityGameDetailCallback parent, GameModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void run() {
        if (this.model != null) {
            this.parent.activity.gameModel = this.model;
            this.parent.activity.updateGameInfo(this.model);
            // The icon is reloaded, with corner radius 13, only when a URL exists and the icon
            // view is currently visible.
            if (!TextUtils.isEmpty(this.parent.activity.appConfig.getIconUrl()) && this.parent.activity.iconView.getVisibility() == View
                    .VISIBLE) {
                GlideUtil.loadRoundedCorner(this.parent.activity, this.parent.activity.appConfig.getIconUrl(), this.parent
                        .activity.iconView, 13);
            }

            GameUtil.saveGameDetail(this.parent.activity, this.model);
            if (this.parent.activity.appConfig.isStandaloneGame()) {
                // parent.model is the model known when the request was made; standalone info is
                // refreshed when there was none or when its id as a string equals the configured
                // app id, e.g. id 42 matches appId "42".
                if (this.parent.model == null || this.parent.activity.appConfig.getAppId().equals(String.valueOf(this.parent.model
                        .getId()))) {
                    this.parent.activity.refreshStandaloneInfo();
                }
            } else {
                String uid = LoginManager.getUserId(this.parent.activity);
                // Record type 1 is saved here, while the exit paths save type 2; the posted event
                // lets subscribers reload their recent-games list.
                GameUtil.saveGameRecord(this.parent.activity, uid, 1, this.parent.activity.gameModel);
                EventBus.getDefault().post(new RecentedRefreshEvent());
            }

            if (this.parent.activity.playTimeTracker != null) {
                // The tracker gets the activity's config only after the new model is applied, and
                // the step is skipped when no tracker exists.
                this.parent.activity.playTimeTracker.setAppConfig(this.parent.activity.appConfig);
            }

        }
    }
}
