/*
 * Posts app_id and the current user id to the code URL; the user id is the stored guest id when
 * nobody has logged in. The decoded data string goes to Callback.onSuccess.
 */
package com.pelnefen.game.base.request;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Asks the platform server for a login code of the current user for an H5 game; the answer reaches
 * the callback on the main thread.
 */
public class GetCodeRequest {
    public interface Callback {
        void onSuccess(String code);

        void onFail(String error);
    }

    public static void getCode(Context context, String appId, final Callback callback) {
        Request request = new Request.Builder().url(SdkApi.getCodeUrl()).post(new FormBody.Builder()
                .add("app_id", appId).add("user_id", LoginManager.getUserId(context)).build()).build();
        OkHttpUtil.enqueue(request, new HttpCallbackDecode<String>(context, "GetCodeRequest") {
            @Override
            public void onDataSuccess(String data) {
                // A missing or null data field gives null here rather than a failure.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Joins code and message as "code: msg"; a network failure gives "-1: " and the
                // exception text.
                callback.onFail(code + ": " + msg);
            }
        });
    }
}
