/*
 * Receives playback events from the third-party video ad and updates the owning module's shared
 * flags. A successful load marks the module loaded and posts a task on its handler. The first
 * click and the first presentation each send the bean's tracking URLs plus the MGC report URL
 * exactly once, guarded by clickReported and exposeReported. A reward tells the game the video
 * ended and sets a flag, so that dismissal reports a non-ended close only when no reward was
 * given. Dismissal resets the module for the next ad, and failures of an MGC-sourced ad are
 * retried until the retry budget runs out, then fall back to the default ad.
 */
package com.vallavan.lib.leto.api.ad;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.util.DialogUtil;

import java.util.List;

final class RewardedAdListener implements IVideoAdListener
{
    final RewardedVideoAdModule owner;
    /**
     * Set in onStimulateSuccess and cleared in onDismissed. Because of it the game receives
     * exactly one onAppRewardedVideoAdClose per ad: isEnded true on reward, or isEnded false on a
     * dismissal without reward.
     */
    boolean rewarded;
    
    RewardedAdListener(RewardedVideoAdModule module)
    {
        owner = module;
    }

    @Override
    public final void onAdLoaded(int adCount) {
    
        owner.loaded = true;
        owner.loading = false;
        RewardedVideoAdModule.HANDLER.post(new AdLoadedTask(this));
    
    }

    @Override
    public final void onClick() {
        // Repeated clicks on the same ad report only once; onDismissed clears the flag for the
        // next ad.
        if(!owner.clickReported) 
        {
            if(owner.adBean != null && owner.adBean.clickReportUrls != null && owner.adBean.clickReportUrls.size() > 0)
            {
                for(int i = 0; i < owner.adBean.clickReportUrls.size(); i++) {
                    AdDotReporter.sendDot(owner.adBean.clickReportUrls.get(i), null);
                }
            }
            
            if(owner.adBean != null && !TextUtils.isEmpty(owner.adBean.mgcClickReportUrl)) {
                AdDotReporter.sendDot(owner.adBean.mgcClickReportUrl, null);
            }
            owner.clickReported = true;
        }
    }

    @Override
    public final void onPresent() {
        // Closes the loading dialog that show() opened.
        DialogUtil.dismissDialog();
        if(!owner.exposeReported)
        {
            List<String> list;
            int i;
            if(owner.adBean != null && owner.adBean.exposeReportUrls != null && owner.adBean.exposeReportUrls.size() > 0)
            {
                // Only the URL list stored under the key "0" is sent; other keys in the map are
                // ignored.
                list = owner.adBean.exposeReportUrls.get("0");
                if(list != null && list.size() > 0)
                {
                    for(i = 0; i < list.size(); i++) {
                        AdDotReporter.sendDot(list.get(i), null);
                    }
                }
            }
            
            if(owner.adBean != null && !TextUtils.isEmpty(owner.adBean.mgcExposeReportUrl)) {
                AdDotReporter.sendDot(owner.adBean.mgcExposeReportUrl, null);
            }
            owner.exposeReported = true;
        }
    }

    @Override
    public final void onStimulateSuccess() {
        rewarded = true;
        JsonObject obj = new JsonObject();
        obj.addProperty("isEnded", true);
        owner.notifyServiceSubscribeHandlerInUi(
            "onAppRewardedVideoAdClose",
            obj.toString()
        );    
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onVideoPause() {
    }
    
    @Override
    public final void onVideoStart() {
    }
    
    @Override
    public final void onDismissed() {
        
        try
        {
            // The name and origin come from the video config when a third-party ad was in use,
            // otherwise from the API config; if neither exists, an empty name and origin 0 are
            // passed on.
            String name = "";
            int origin = 0;
            if (owner.videoAd != null && AdManager.getInstance().videoAdConfig != null) {
                name = AdManager.getInstance().videoAdConfig.getPlatform();
                origin = AdManager.getInstance().videoAdConfig.id;
            } else if (AdManager.getInstance().apiAdConfig != null) {
                name = AdManager.getInstance().apiAdConfig.getPlatform();
                origin = AdManager.getInstance().apiAdConfig.id;
            }
            owner.showing = false;
            owner.loaded = false;
            owner.loading = false;
            owner.played = false;
            // Each new ad gets a fresh budget of 3 attempts in onFailed.
            owner.retryCount = 3;
            owner.videoAd = null;
            owner.adBean = null;
            owner.exposeReported = false;
            owner.clickReported = false;
            // One remaining video is used up per dismissed ad, whether or not it was rewarded.
            MGCSharedModel.leftVideoTimes--;
            RewardedVideoAdModule.HANDLER.post(new AdDismissedTask(this, name, origin));
            if (!rewarded) {
                JsonObject obj = new JsonObject();
                obj.addProperty("isEnded", false);
                owner.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdClose", obj.toString());
            }
            rewarded = false;
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public final void onFailed(String message) {
        // The failed ad is destroyed and cleared because loadMgcAd only creates a new video ad
        // when videoAd is null; otherwise it would reuse the failed one.
        if(owner.videoAd != null)
        {
            owner.videoAd.destroy();
            owner.videoAd = null;
        }
        // Only ads from source 2 (loadMgcAd) are retried here; failures from other sources change
        // no state in this method.
        if(owner.adSource == 2) {
            owner.loaded = false;
            owner.loading = true;
            owner.played = false;
            // Worked example: starting at 3, the first failure leaves 2 and retries, the second
            // leaves 1 and retries, and the third reaches 0, loads the default ad and restores 3.
            // loading is cleared before requestAd because requestAd returns early while loading is
            // true.
            owner.retryCount--;
            if(owner.retryCount > 0)
            {
                owner.loading = false;
                owner.requestAd();
            } else
            {
                owner.loadDefaultAd();
                owner.retryCount = 3;
            }
        }
    }   
}
