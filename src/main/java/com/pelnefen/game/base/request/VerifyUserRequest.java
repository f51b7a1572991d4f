/*
 * Sends the stored user id and the mobile to the verify URL; the mobile is empty if none was
 * saved. A successful answer goes to onVerified, and a failure with code 1001 goes to
 * onLoginRequired.
 */
package com.pelnefen.game.base.request;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Asks the platform server whether the current user is logged in. The server answers the user, or
 * {@link #CODE_LOGIN_REQUIRED} for a guest; the callback runs on the main thread.
 */
public class VerifyUserRequest {
    public static final String CODE_LOGIN_REQUIRED = "1001";

    public interface Callback {
        void onVerified(LoginResultBean bean);

        void onLoginRequired();
    }

    public static void verify(Context context, final Callback callback) {
        Request request = new Request.Builder().url(SdkApi.getVerifyUserUrl()).post(new FormBody.Builder()
                .add("user_id", LoginManager.getUserId(context)).add("mobile", LoginManager.getMobile(context)).build()).build();
        OkHttpUtil.enqueue(request, new HttpCallbackDecode<LoginResultBean>(context, "VerifyUserRequest") {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                callback.onVerified(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Any code other than 1001, including "-1" for network and parse errors, calls
                // neither Callback method.
                super.onFailure(code, msg);
                if (CODE_LOGIN_REQUIRED.equals(code)) {
                    callback.onLoginRequired();
                }
            }
        });
    }
}
