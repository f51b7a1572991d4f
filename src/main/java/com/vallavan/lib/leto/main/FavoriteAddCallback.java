/*
 * Completes adding a game to favorites. A successful detail request saves the returned model as
 * record type 2 for the current user and then posts FavoriteAddSuccessRunnable to the main thread.
 * A failure posts FavoriteAddFailRunnable there instead. The save runs on whatever thread delivers
 * the callback.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.request.GameDetailRequest;
import com.pelnefen.game.base.util.GameUtil;

final class FavoriteAddCallback implements GameDetailRequest.Callback {
    final String appId;
    final WebViewFragment fragment;

    FavoriteAddCallback(WebViewFragment fragment, String appId) {
        this.fragment = fragment;
        this.appId = appId;
    }

    @Override
    public final void onSuccess(GameModel mod) {
        String uid = LoginManager.getUserId(this.fragment.getActivity());
        GameUtil.saveGameRecord(this.fragment.getActivity(), uid, 2, mod);
        new Handler(Looper.getMainLooper()).post(new FavoriteAddSuccessRunnable(this));
    }

    @Override
    public final void onFail(String error) {
        new Handler(Looper.getMainLooper()).post(new FavoriteAddFailRunnable(this));
    }
}
