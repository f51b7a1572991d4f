/*
 * Loads one full-screen video ad at a time through the ad SDK and shows it in the given activity.
 * loadFullScreenAd stores the request values and keeps the loaded ad in fullScreenAd, with a
 * listener that reports each playback event. Closing the ad starts the next load with the same
 * values. showFullScreenAd shows and drops the stored ad; when none is ready, it reports a miss
 * and loads so that a later call can succeed.
 */
package com.cmcm.cmgame.ad.express;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AdReporter;
import com.cmcm.cmgame.utils.AppContext;

public class FullScreenVideoAd {

   private static final String TAG = "gamesdk_FullScreen";

   /**
    * Created lazily from the application context rather than from the activity.
    */
   private TTAdNative adNative;
   // 已加载的全屏视频广告
   private TTFullScreenVideoAd fullScreenAd = null;
    private Activity activity;
    private AdSlot adSlot;
    /**
     * Starts as an empty string, so the equals check below works on the first load. A show before
     * any load also passes this empty id, which makes the load return at once.
     */
    private String codeId = "";
    private String reportKey  = "";
    private String gameName;

    public FullScreenVideoAd(Activity activity) {
        this.activity = activity;
    }

    public void loadFullScreenAd(String codeId, String reportKey, String gameName) {
        // An empty id stops here, before any SDK object is created.
        if (codeId.isEmpty()) {
            return;
        }
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getContext());
            if (adNative == null) {
                return;
            }
        }
        // The slot is reused until the code id changes.
        if(adSlot == null || !this.codeId.equals(codeId)){
            adSlot = new AdSlot.Builder()
                    // 广告code
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    // 图片尺寸
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .build();
        }
        Log.d(TAG, "loadAd mFullScreenAdID: " + codeId);
        this.codeId = codeId;
        this.reportKey = reportKey;
        this.gameName = gameName;

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Only logs and does not retry, so the next attempt comes from a showFullScreenAd
                // miss.
                Log.d(TAG, "Show prize diaLog : " + i + ":" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "FullVideoAd loaded");
                // A new load replaces any ad still stored, together with its listener.
                fullScreenAd = ttFullScreenVideoAd;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    boolean videoCompleted = false;

                    @Override
                    public void onAdShow() {
                        videoCompleted = false;
                        Log.d(TAG, "FullVideoAd show");
                        reportFullScreenAction((byte) 1);
                        AdReporter.report(FullScreenVideoAd.this.gameName, 4, 1);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "FullVideoAd bar click");
                        reportFullScreenAction((byte) 2);
                        AdReporter.report(FullScreenVideoAd.this.gameName, 4, 2);
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "FullVideoAd close");
                        reportFullScreenAction((byte) 20);
                        AdReporter.report(FullScreenVideoAd.this.gameName, 4, 3);
                        // The reload reads the current fields, so values from a later
                        // loadFullScreenAd call are used.
                        loadFullScreenAd(FullScreenVideoAd.this.codeId,
                                FullScreenVideoAd.this.reportKey,
                                FullScreenVideoAd.this.gameName);
                    }

                    @Override
                    public void onVideoComplete() {
                        videoCompleted = true;
                        Log.d(TAG, "FullVideoAd complete");
                        reportFullScreenAction((byte) 22);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "FullVideoAd skipped");
                        reportFullScreenAction((byte) 25);
                        AdReporter.report(FullScreenVideoAd.this.gameName, 4, 4);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "FullVideoAd video cached");
            }
        });
    }

    /**
     * Unlike the banner and interstitial reports, the first argument is a fixed key, and the
     * report key goes in both the third and sixth places.
     */
    private void reportFullScreenAction(byte action) {
        new ReportBuilder().report("key_ad_tt", codeId, reportKey, action,
                "游戏内全屏视频", reportKey,
                "全屏视频", "今日头条");
    }

    public boolean showFullScreenAd(){
        boolean isSucessShow;
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            // a shown ad can't be shown again: the next one comes from the load after its close
            fullScreenAd = null;
            isSucessShow = true;
        } else {
            // Action 4 marks a show attempted with no ready ad.
            reportFullScreenAction((byte) 4);
            isSucessShow = false;
            loadFullScreenAd(codeId, reportKey, gameName);
        }
        return isSucessShow;
    }

    /**
     * With activity null after release, every showFullScreenAd call takes the miss branch and only
     * reports and reloads.
     */
    public void release(){
        activity = null;
        adSlot = null;
        adNative = null;
        fullScreenAd = null;
    }
}
