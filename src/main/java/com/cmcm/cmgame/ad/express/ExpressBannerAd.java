/*
 * Loads template banner ads through the ad SDK and puts the rendered view into a container the
 * caller supplies. loadBannerAd requests one ad. Its load callback attaches the shared listeners
 * and starts rendering, and onRenderSuccess keeps the view in adView for showBanner to attach.
 * state joins the two paths: a show that finds no view sets it to 2, so the next successful render
 * attaches itself. Each successful show starts a new load so that another view is ready, and
 * setContainer must run first or showBanner returns false.
 */
package com.cmcm.cmgame.ad.express;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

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
 * 横幅广告，模板广告
 */
public class ExpressBannerAd {

    private static final String TAG = "gamesdk_ExpressBanner";

    private String codeId;
    // 广告视图
    private View adView;
    //上报信息
    private String reportKey ;
    private String gameName;

    private int bannerWidth;
    private int bannerHeight;

    // 1=已展示 2=等待展示 3=隐藏
    private int state = 3;
    /**
     * Keeps every loaded ad until release; nothing else in this class reads it.
     */
    private List<TTNativeExpressAd> ads = new ArrayList<>();
    private Activity activity;
    private TTAdNative adNative;
    /**
     * Built once on the first load and shared by all later ads; its callbacks read the current
     * fields rather than values captured at that load.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    private AdSlot adSlot;

    private ViewGroup container;

    public ExpressBannerAd(Activity activity) {
        bannerWidth = (int) DisplayUtil.dpToPx(activity, 142);
        bannerHeight = (int) DisplayUtil.dpToPx(activity, 121);
        this.activity = activity;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }


    /**
     * Repeats the last request; before any load the stored id is null, and the empty check in
     * loadBannerAd returns at once.
     */
    private void reloadAd(){
        loadBannerAd(codeId, reportKey,gameName);
    }

    public void loadBannerAd(String codeId, String reportKey, String gameName) {
        if (TextUtils.isEmpty(codeId)) {
            Log.d(TAG, "loadBannerAd codeId is empty");
            return;
        }
        Log.d(TAG, "loadBannerAd mNativeBannerId:" + codeId);

        int width = 320;
        int height = 0;
        if(GameAdConfigHolder.getBannerConfig() != null){
            width = GameAdConfigHolder.getBannerConfig().getExpress_width();
            height = GameAdConfigHolder.getBannerConfig().getExpress_height();
        }

        // On the first call adSlot is null, so the still-null this.codeId is never compared; after
        // that the slot is rebuilt only when the id changes.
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

        // 加载广告，使用TTAdNative的loadBannerExpressAd方法加载Banner广告
        if (adNative == null) {
            // A failure is printed and leaves adNative null, which skips the request below; the
            // next load tries to create it again.
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adNative != null) {
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String errorMessage) {
                    Log.d(TAG, "loadExpressBannerAd  onError - " + errorMessage);
                    reportBannerAction((byte) 21);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> templateAds) {
                    if (!templateAds.isEmpty() ) {
                        ads.addAll(templateAds);
                        LogUtil.log(TAG, "load success express banner : " + templateAds.size());

                        // This sets interactionListener on the ads before render runs, so the
                        // render result reaches it; the first ad is then dropped from the SDK's
                        // list, while ads keeps its own reference.
                        setDislikeCallbacks(templateAds);
                        templateAds.get(0).render();
                        templateAds.remove(0);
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
                LogUtil.log(TAG, "express banner dislike:" + message);
                // Empties the container but keeps adView and state, so the next showBanner
                // attaches the same view again unless a newer render has replaced it.
                container.removeAllViews();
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
                adView = view;

                // State 2 means an earlier showBanner found no view, and this render completes
                // that call; in states 1 and 3 the new view waits for the next showBanner.
                if (state == 2) {
                    renderBanner(activity);
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                reportBannerAction((byte) 40);
                LogUtil.log(TAG, "express banner onRenderFail:"+i+":" + s);
            }

            @Override
            public void onAdClicked(View view, int i) {
                reportBannerAction((byte) 2);
                AdReporter.report(gameName, 7, 2);
            }

            @Override
            public void onAdShow(View view, int i) {
                reportBannerAction((byte) 1);
                AdReporter.report(gameName, 7, 1);
            }
        };
    }

    public void hideBanner() {
        if (container != null) {
            container.setVisibility(View.GONE);
            state = 3;
        }
    }

    public boolean showBanner() {
        if (container == null) {
            return false;
        }
        return  renderBanner(activity);
    }

    private boolean renderBanner(Activity activity) {
        boolean isShown = false;
        if (container == null) {
            state = 3;
            return false;
        }

        if (adView == null) {
            state = 2;
            reloadAd();
            return false;
        }

        try {
            state = 1;
            // Removing first matters when adView is already in the container, since adding a view
            // that still has a parent throws. The reload that follows renders a new view into
            // adView without touching the container, because state is now 1.
            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
            reloadAd();
            isShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShown;
    }

    /**
     * Drops the activity, SDK client and listener; adView, adSlot and container are kept.
     */
    public void release() {
        activity = null;
        ads.clear();
        interactionListener = null;
        adNative = null;
    }

    /**
     * Each caller passes its own action code, for example 21 for a load error and 40 for a render
     * failure.
     */
    private void reportBannerAction(byte action) {
       new ReportBuilder().report(reportKey, codeId, "", action,
                "模板banner", reportKey,
                "模板banner", "今日头条");
    }
}
