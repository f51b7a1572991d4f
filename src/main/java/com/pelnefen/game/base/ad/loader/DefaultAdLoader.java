/*
 * Fetches video ads with OkHttpUtil and a decoding callback, and maps the answer to the listener's
 * two methods. loadVideo asks for the default ad, and AdViewLoader reuses request with its own
 * URL.
 */
package com.pelnefen.game.base.ad.loader;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The platform's own default video ad.
 */
public class DefaultAdLoader {
    private static final String TAG = "DefaultAdLoader";

    public static void loadVideo(Context context, AdLoadListener listener) {
        request(context, HttpUrl.get(SdkApi.getBaseUrl() + "api/ad/default"), listener);
    }

    /** Asks an ad api for video ads; an answer without ads is a failure. */
    static void request(Context context, HttpUrl url, final AdLoadListener listener) {
        OkHttpUtil.enqueue(new Request.Builder().url(url).build(), new HttpCallbackDecode<List<MgcAdBean>>(context, TAG) {
            @Override
            public void onDataSuccess(List<MgcAdBean> ads) {
                // A null or empty list counts as a failure, so [] gives onAdsFailed("no ad") and
                // onAdsLoaded always sees at least one ad.
                if (ads == null || ads.isEmpty()) {
                    listener.onAdsFailed("no ad");
                } else {
                    listener.onAdsLoaded(ads);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message is passed on; the code is dropped.
                listener.onAdsFailed(msg);
            }
        });
    }
}
