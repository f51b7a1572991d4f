/*
 * Loads template interstitial ads through the ad SDK and shows them as a popup over the activity.
 * loadInteractionAd requests one ad and, when it arrives, keeps it in ttAd and starts rendering.
 * showInteractionAd shows ttAd and starts the next load at once. When no ad is stored, a show sets
 * state to 2 and loads, and the next successful render runs the show path itself; the listeners
 * are built once and shared by every loaded ad.
 */
package com.cmcm.cmgame.ad.express;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.gamedata.GameAdConfigHolder;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AdReporter;
import com.cmcm.cmgame.utils.DisplayUtil;
import com.cmcm.cmgame.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告，模板广告
 */
public class ExpressInteractionAd {

    private static final String TAG = "gamesdk_ExpressInterac";

    private String codeId;
    //上报信息
    private String reportKey ;
    private String gameName;

    private int unusedWidth;
    private int unusedHeight;

    // 1=已展示 2=等待展示 3=初始
    private int state = 3;
    /**
     * Keeps every loaded ad until release; nothing in this class reads from it.
     */
    private List<TTNativeExpressAd> ads = new ArrayList<>();
    private Activity activity;
    private TTAdNative adNative;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Holds the ad loaded most recently. It is cleared once shown, until the next load replaces
     * it.
     */
    private TTNativeExpressAd ttAd;
    private AdSlot adSlot;

    public ExpressInteractionAd(Activity activity) {
        unusedWidth = (int) DisplayUtil.dpToPx(activity, 142);
        unusedHeight = (int) DisplayUtil.dpToPx(activity, 121);
        this.activity = activity;
    }

    /**
     * Repeats the stored request; before any load the id is null, and the empty check in
     * loadInteractionAd returns at once.
     */
    private void reloadAd(){
        loadInteractionAd(codeId, reportKey, gameName);
    }

    public void loadInteractionAd(String codeId, String reportKey, String gameName) {
        if (TextUtils.isEmpty(codeId)) {
            Log.d(TAG, "loadBannerAd codeId is empty");
            return;
        }
        Log.d(TAG, "loadBannerAd mNativeBannerId:" + codeId);

        // Without an interaction config, the slot accepts a view 320 wide and 0 high.
        float width = 320;
        float height = 0;
        if(GameAdConfigHolder.getInteractionConfig() != null){
            height = GameAdConfigHolder.getInteractionConfig().getExpress_height();
            width = GameAdConfigHolder.getInteractionConfig().getExpress_width();
        }
        // adSlot is null on the first call, so the null this.codeId is never compared; afterwards
        // the slot is rebuilt only for a new id.
        if(adSlot == null || !this.codeId.equals(codeId)){
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, 320)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();
        }

        this.codeId = codeId;
        this.reportKey = reportKey;
        this.gameName = gameName;

        if (adNative == null) {
            try {
                // A failure is printed and leaves adNative null, which skips the request; the next
                // load tries to create it again.
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (adNative != null) {
            adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String errorMessage) {
                    Log.d(TAG, "loadExpressBannerAd  onError - " + errorMessage);
                    reportInteractionAction((byte) 21);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> templateAds) {
                    if (!templateAds.isEmpty() ) {
                        ads.addAll(templateAds);
                        LogUtil.log(TAG, "load success express banner : " + templateAds.size());

                        setDislikeCallbacks(templateAds);
                        // ttAd is set as soon as the load returns, before rendering reports back,
                        // so a show depends only on a finished load. Clearing the SDK's list
                        // leaves the references already copied into ads.
                        ttAd = templateAds.get(0);
                        ttAd.render();
                        templateAds.clear();
                    }
                }
            });
        }
    }

    private void setDislikeCallbacks(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }

        if (interactionListener == null) {
            initInteractionListener();
        }

        TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String message) {
                // Only logs; ttAd and state are left as they are.
                LogUtil.log(TAG, "express banner dislike:" + message);
            }

            @Override
            public void onCancel() {
            }
        };
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(interactionListener);
            ad.setDislikeCallback(activity, dislikeInteractionCallback);
        }
    }

    private void initInteractionListener() {
        interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // State 2 records a show that found no ad, and this render of the reloaded ad
                // completes it; after a show state is 1, so the ad loaded in the background waits
                // in ttAd for the next call.
                if (state == 2) {
                    renderInteractionAd(activity);
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                reportInteractionAction((byte) 40);
                LogUtil.log(TAG, "express banner onRenderFail:"+i+":" + s);
            }

            @Override
            public void onAdClicked(View view, int i) {
                reportInteractionAction((byte) 2);
                AdReporter.report(gameName, 8, 2);
            }

            @Override
            public void onAdShow(View view, int i) {
                reportInteractionAction((byte) 1);
                AdReporter.report(gameName, 8, 1);
            }
        };
    }

    public boolean showInteractionAd() {
        return renderInteractionAd(activity);
    }

    private boolean renderInteractionAd(Activity activity) {
        boolean isShown = false;
        LogUtil.log(TAG,"bindAd");

        if (ttAd == null) {
            // The caller gets false, while the pending show is recorded and a load starts.
            state = 2;
            reloadAd();
            return isShown;
        }
        try {
            state = 1;
            ttAd.showInteractionExpressAd(activity);
            ttAd = null;
            // Starts the next load right after showing.
            reloadAd();
            isShown = true;
        } catch (Exception e) {
            // If showInteractionExpressAd throws, ttAd stays set and no reload starts, so the next
            // call tries the same ad.
            e.printStackTrace();
        }

        return isShown;
    }

    /**
     * Drops the activity, SDK client and listener; ttAd and adSlot are kept.
     */
    public void release() {
        activity = null;
        ads.clear();
        interactionListener = null;
        adNative = null;
    }

    /**
     * Action codes used here are 21 for load errors, 40 for render failures, 1 for shows and 2 for
     * clicks, each sent with the stored key and code id.
     */
    private void reportInteractionAction(byte action) {
        new ReportBuilder().report(reportKey, codeId, "", action,
                "模板插屏", reportKey,
                "模板插屏", "今日头条");
    }
}
