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
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new FavoriteAddSuccessRunnable(this);
        mainHandler.post(myRunnable);
    }

    @Override
    public final void onFail(String error) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new FavoriteAddFailRunnable(this);
        mainHandler.post(myRunnable);
    }
}
