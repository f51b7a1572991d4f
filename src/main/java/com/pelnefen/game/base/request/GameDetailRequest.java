/*
 * Posts the app id as a form field to the game-detail URL. The anonymous HttpCallbackDecode
 * subclass decodes data into GameModel from its type argument, and its two overrides adapt the
 * result to Callback.
 */
package com.pelnefen.game.base.request;

import android.content.Context;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Asks the platform server for one game's detail; the answer reaches the callback on the main thread.
 */
public class GameDetailRequest {
    public interface Callback {
        void onSuccess(GameModel model);

        void onFail(String error);
    }

    public static void getGameDetail(Context context, String appId, final Callback callback) {
        Request request = new Request.Builder().url(SdkApi.getGameDetailUrl())
                .post(new FormBody.Builder().add("app_id", appId).build()).build();
        OkHttpUtil.enqueue(request, new HttpCallbackDecode<GameModel>(context, "GameDetailRequest") {
            @Override
            public void onDataSuccess(GameModel data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Network and parse failures arrive here too, so onFail may get "-1: " plus the
                // exception text as well as a server code and message.
                callback.onFail(code + ": " + msg);
            }
        });
    }
}
