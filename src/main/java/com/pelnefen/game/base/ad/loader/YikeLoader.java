/*
 * Builds the yike endpoint from SdkApi.getBaseUrl and passes it, with the context and listener, to
 * DefaultAdLoader.request; HttpUrl.get throws on a malformed URL.
 */
package com.pelnefen.game.base.ad.loader;

import android.content.Context;

import com.pelnefen.game.base.http.SdkApi;

import okhttp3.HttpUrl;

/**
 * Video ads of the "yike" ad api; its ad may name an ad network's video ad to show instead.
 */
public class YikeLoader {
    public static void loadVideo(Context context, AdLoadListener listener) {
        DefaultAdLoader.request(context, HttpUrl.get(SdkApi.getBaseUrl() + "api/ad/yike"), listener);
    }
}
