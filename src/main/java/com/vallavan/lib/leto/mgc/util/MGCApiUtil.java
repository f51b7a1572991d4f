package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Requests to the mini-game platform's coin service.
 */
public class MGCApiUtil {
    /** The user's coins and how many reward videos are left today. */
    public static void getUserCoin(Context context, HttpCallbackDecode callback) {
        HttpUrl url = HttpUrl.get(SdkApi.getBaseUrl() + "api/user/coin").newBuilder()
                .addQueryParameter("user_id", LoginManager.getUserId(context)).build();
        OkHttpUtil.enqueue(new Request.Builder().url(url).build(), callback);
    }
}
