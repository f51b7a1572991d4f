/*
 * Requests adview video ads by adding app_id and pos_id as query parameters to the api/ad/adview
 * path. It hands the request to DefaultAdLoader.request, which reports to the listener.
 */
package com.pelnefen.game.base.ad.loader;

import android.content.Context;

import com.pelnefen.game.base.http.SdkApi;

import okhttp3.HttpUrl;

/**
 * Video ads of the "adview" ad api, for an app id and position.
 */
public class AdViewLoader {
    public static void loadVideo(Context context, String appId, String posId, AdLoadListener listener) {
        DefaultAdLoader.request(context, HttpUrl.get(SdkApi.getBaseUrl() + "api/ad/adview").newBuilder()
                .addQueryParameter("app_id", appId).addQueryParameter("pos_id", posId).build(), listener);
    }
}
