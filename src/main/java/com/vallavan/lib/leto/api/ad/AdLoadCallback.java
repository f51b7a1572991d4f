/*
 * Receives the results of the API ad loaders and stores the first ad returned on the owning
 * module. A "yike" result that carries a fallbackAd is handed on to a third-party video ad created
 * through AdManager. That ad uses the global video config when one exists, otherwise the
 * fallback's own platform and ids. Any other result is marked loaded at once. In both cases report
 * URLs are rebuilt for the chosen origin, a show attempt is scheduled and the bean is saved as
 * JSON under "AD_VIDEO". On failure the MGC ad is tried first, then the default ad.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.loader.AdLoadListener;
import com.pelnefen.game.base.util.GameUtil;

import java.util.List;

final class AdLoadCallback implements AdLoadListener
{
    final RewardedVideoAdModule owner;
    final AdConfig config;
    
    AdLoadCallback(RewardedVideoAdModule module, AdConfig adConfig)
    {
        owner = module;
        config = adConfig;
    }

    @Override
    public final void onAdsLoaded(List<MgcAdBean> list) {
        if(list != null && list.size() > 0)
        {
            owner.adBean = list.get(0);
            // Every API ad gets the same fixed 640x360 size, whatever the loader returned.
            owner.adBean.width = 640;
            owner.adBean.height = 360;
            
            if ("yike".equalsIgnoreCase(config.getPlatform()) && owner.adBean.fallbackAd != null) 
            {
                AdConfig mgcAdConfig = AdManager.getInstance().videoAdConfig;

                int origin = 0;
                String platform;
                String appId;
                String posId;

                // The global video config takes priority over the fallback's ids. Its id becomes
                // the report origin; without it the origin is 3.
                if (mgcAdConfig != null) {
                    platform = mgcAdConfig.getPlatform();
                    appId = mgcAdConfig.getApp_id();
                    posId = mgcAdConfig.getVideo_pos_id();
                    origin = mgcAdConfig.id;
                    owner.adBean.posId = posId;
                }
                else {
                    platform = owner.adBean.fallbackAd.platform;
                    appId = owner.adBean.fallbackAd.appId;
                    posId = owner.adBean.fallbackAd.posId;
                    owner.adBean.posId = posId;
                    origin = 3;
                }

                if (!TextUtils.isEmpty(platform)) {
                    // The module's context is cast to Activity, so this path requires the module
                    // to have been built with an Activity.
                    if (AdManager.getInstance().isPlatformSupported(platform, (Activity) owner.mContext, mgcAdConfig)) {
                        owner.videoAd = AdManager.getInstance().createVideoAd(platform, (Activity) owner.mContext, owner.adContainer, appId, posId, owner.orientation, owner.videoAdListener);
                        owner.adBean.finalAdFrom = 2;
                        owner.adBean.appId = appId;
                        // buildReportUrls reads adBean.appId and posId, so both must be assigned
                        // before it runs.
                        owner.buildReportUrls(origin);
                        owner.videoAd.load();
                    } else {
                        owner.loadDefaultAd();
                    }
                } else {
                    owner.loadDefaultAd();
                }
            } else {
                // Here the bean itself is the ad to play, so the module is marked loaded
                // immediately, rather than waiting for a third-party load callback.
                owner.loaded = true;
                owner.loading = false;
                owner.adBean.finalAdFrom = 1;
                owner.adBean.appId = config.getApp_id();
                owner.adBean.posId = config.getVideo_pos_id();
                owner.buildReportUrls(config.id);
            }            
            // In the yike branch the third-party ad is not loaded yet, so this ShowAdTask does
            // nothing, because it only plays once owner.loaded is true.
            owner.scheduleShow();
            GameUtil.saveJson(owner.mContext, new Gson().toJson(owner.adBean), "AD_VIDEO");
        }
    }

    @Override
    public final void onAdsFailed(String message) {
        // loadMgcAd returns false when there is no video config, when creation fails or when it
        // throws, and only then is the default ad used.
        if(!owner.loadMgcAd())
            owner.loadDefaultAd();
    }
}
