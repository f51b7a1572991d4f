/*
 * Keeps the platform's ad configuration in a process-wide singleton and creates the video ad for a
 * named ad network. init fetches a map from the server asynchronously; until it answers, or when
 * it fails, both configs stay null, so callers must check them. createVideoAd builds only the
 * toutiao video ad.
 */
package com.pelnefen.game.base.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Map;

import okhttp3.Request;

/**
 * The platform's ad configuration and the video ads of the ad networks it names. apiAdConfig
 * names an ad api ("adview", "yike"), videoAdConfig an ad network's video ad; either is null when
 * the platform server configures none.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager _instance;

    public AdConfig apiAdConfig;
    public AdConfig videoAdConfig;

    /**
     * synchronized, so two threads cannot each create an instance.
     */
    public static synchronized AdManager getInstance() {
        if (_instance == null) {
            _instance = new AdManager();
        }
        return _instance;
    }

    /** Fetches the ad configuration from the platform server. */
    public void init(Context context) {
        Request request = new Request.Builder().url(SdkApi.getBaseUrl() + "api/ad/config").build();
        OkHttpUtil.enqueue(request, new HttpCallbackDecode<Map<String, AdConfig>>(context, TAG) {
            @Override
            public void onDataSuccess(Map<String, AdConfig> data) {
                // A null map clears both configs, and a map without a key clears just that config,
                // replacing any earlier value.
                apiAdConfig = data == null ? null : data.get("api");
                videoAdConfig = data == null ? null : data.get("video");
            }
        });
    }

    public boolean isPlatformSupported(String platform, Activity activity, AdConfig config) {
        // Only the platform name decides, ignoring case; activity and config are not consulted, so
        // TouTiao matches and adview does not.
        return ToutiaoVideoAd.PLATFORM.equalsIgnoreCase(platform);
    }

    /** The video ad of the platform's ad network, or null for a platform without one. */
    public BaseVideoAd createVideoAd(String platform, Activity activity, ViewGroup adContainer, String appId, String posId,
                                     int orientation, IVideoAdListener listener) {
        if (!isPlatformSupported(platform, activity, null)) {
            return null;
        }
        // appId and adContainer are not passed on; the Toutiao ad takes only the position id, the
        // orientation and the listener.
        return new ToutiaoVideoAd(activity, posId, orientation, listener);
    }
}
