/*
 * Applies a fetched game model to WebViewFragment. It stores and saves the detail and updates the
 * shown info. A standalone game then gets its standalone info refreshed, and any other game is
 * recorded as recently played with type 1. Finally the config goes to the play-time tracker. A
 * null model or a failed request changes nothing, and failures are only logged.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.request.GameDetailRequest;
import com.pelnefen.game.base.util.GameUtil;

final class GameDetailLoadCallback implements GameDetailRequest.Callback {
    final GameModel model;
    final WebViewFragment fragment;

    GameDetailLoadCallback(WebViewFragment fragment, GameModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onSuccess(GameModel mod) {
        if (mod != null) {
            this.fragment.gameModel = mod;
            GameUtil.saveGameDetail(this.fragment.getActivity(), mod);
            this.fragment.updateGameInfo(mod);
            if (this.fragment.isStandalone) {
                // model is the one known before the request; with none, or when its id as a string
                // equals appId (e.g. 42 and "42"), the standalone info is refreshed.
                if (this.model == null || this.fragment.appId.equals(String.valueOf(this.model.getId()))) {
                    this.fragment.refreshStandaloneInfo();
                }
            } else {
                String uid = LoginManager.getUserId(this.fragment.getActivity());
                GameUtil.saveGameRecord(this.fragment.getActivity(), uid, 1, this.fragment.gameModel);
            }

            if (this.fragment.playTimeTracker != null) {
                this.fragment.playTimeTracker.setAppConfig(this.fragment.appConfig);
            }

        }
    }

    @Override
    public final void onFail(String error) {
        LetoTrace.d(this.fragment.TAG, "get game detail error:" + error);
    }
}
