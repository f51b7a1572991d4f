/*
 * Fills a pre-inflated layout with native ads from the ad SDK and shows or hides it as an
 * interstitial. loadAd clears the queue and requests ads; when they arrive, showNextAd binds the
 * head to the layout's views and removes it from the queue. showAd makes the container visible
 * only when an ad is bound. Hiding, through hideAd or the close button, binds the next queued ad
 * or requests more while the layout is hidden, and load errors are retried a bounded number of
 * times.
 */
package com.cmcm.cmgame.ad.express;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.image.ImageLoader2;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AdReporter;
import com.cmcm.cmgame.utils.AppContext;
import com.cmcm.cmgame.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告
 */
public class NativeInterstitialAd {

    private static final String TAG = "gamesdk_InterAD";

    private ImageView adImage;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconImage;
    private ImageView logoImage;
    private Button downloadButton;
    private Button detailButton;
    /**
     * True while an ad is bound to the views and not yet replaced; updateVisibility checks only
     * this flag.
     */
    private boolean adLoaded;
    private String codeId;
    private String reportKey;
    private String gameName;

    /**
     * Given one entry by initPriority in the constructor and never changed afterwards, so
     * hasPriority stays true.
     */
    private List<String> adPriorities;
    private ViewGroup container;
    private TTAdNative.InteractionAdListener interactionListener;

    private int retryCount;
    /**
     * Makes sure the show report goes out once per bound ad, even if onAdShow fires again.
     */
    private boolean exposed;

    /**
     * Queue of loaded ads not yet bound; showNextAd binds and removes the head.
     */
    private List<TTNativeAd> ads;
    private TTAdNative adNative;
    // 广告位配置
    private AdSlot adSlot;
    private TTAdNative.NativeAdListener nativeAdListener;

    /**
     * The container must already hold the layout with every id that initViews reads, since the
     * views are looked up once here and adjustLayout uses them straight away.
     */
    public NativeInterstitialAd(ViewGroup container) {
        adLoaded = false;
        ads = new ArrayList<>();

        adPriorities = new ArrayList<>();

        retryCount = 0;
        exposed = false;

        this.container = container;
        Log.d(TAG, "mGameName - " + gameName);

        initPriority();

        initViews();
    }

    public void loadAd(String codeId, String reportKey, String gameName) {

        this.codeId = codeId;
        this.reportKey = reportKey;
        this.gameName = gameName;

        // Queued ads are dropped and the slot is rebuilt even when the id has not changed, because
        // a null adSlot makes requestAd create a new client and slot.
        resetAndLoad();
    }

    private boolean hasPriority() {
        return adPriorities != null && !adPriorities.isEmpty();
    }

    private void initPriority() {
        if (adPriorities.isEmpty()) {
            adPriorities.add("key_ad_tt");
            Log.d(TAG, "initAdPriority default ad：key_ad_tt");
        }
    }

    private void initViews() {
        adImage = container.findViewById(R.id.image_view_ad);
        iconImage = container.findViewById(R.id.icon_ad);
        titleView = container.findViewById(R.id.ad_title);
        descriptionView = container.findViewById(R.id.text_ad);
        downloadButton = container.findViewById(R.id.button_ad_download);
        detailButton = container.findViewById(R.id.button_ad_detail);
        logoImage = container.findViewById(R.id.old_interaction_ad_logo);

        RelativeLayout cancelBtn = container.findViewById(R.id.close_button_area);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the layout's space; showNextAd then binds the next queued ad, or
                // requests one, while the container is hidden.
                if (container != null) {
                    container.setVisibility(View.INVISIBLE);
                    showNextAd();
                    if (interactionListener != null) {
                    }
                }
            }
        });

        adjustLayout();
    }

    private void adjustLayout() {
        // The image height is 0.527 of the screen width, and the logo's top margin is that height
        // minus 30dp. On a 1080 px screen where 30dp is 90 px, that gives 569 px and 569 - 90 =
        // 479 px.
        int marginHeight = (int) (DisplayUtil.getScreenWidth(AppContext.getContext()) * 0.527);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
        imageParams.height = marginHeight;
        adImage.setLayoutParams(imageParams);

        int logoTopMargin = (int) (marginHeight - DisplayUtil.dpToPx(AppContext.getContext(),30));
        RelativeLayout.LayoutParams logParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
        logParams.topMargin = logoTopMargin;
        logoImage.setLayoutParams(logParams);
    }


    private void resetAndLoad() {
        ads.clear(); // 清空Item与加载的数据
        adSlot = null;
        requestAd();
    }

    private void requestAd() {
        if (codeId.isEmpty()) {
            return;
        }

        if (adNative == null || adSlot == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setNativeAdType(2)
                    .setImageAcceptedSize(720, 380) //期望图片的size
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setAdCount(1)
                    .setUserID("user123")
                    .build();

            Log.d(TAG, "initAd mTTPosId: " + codeId);
        }

        nativeAdListener = new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, s);
                // With retryCount at 0 when the first error arrives, errors at counts 0 to 3 each
                // resend the request, and the fifth error in a row gives up with action 21, so at
                // most five attempts are made.
                if (retryCount < 4) {
                    retryCount++;
                    if (adNative != null) {
                        adNative.loadNativeAd(adSlot, nativeAdListener);
                    }
                } else {
                    adLoaded = false;
                    reportAction((byte) 21);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // The head is bound at once, but the container's visibility is not touched, so
                // nothing appears until showAd. An empty result clears adLoaded without retrying.
                if (list != null && list.size() > 0) {
                    ads.addAll(list);
                    for (TTNativeAd item : ads) {
                        Log.d(TAG, "头条：onNativeAdLoad mTTPosId: " + codeId + " size: " + item.getTitle());
                    }
                    showNextAd();
                } else {
                    adLoaded = false;
                }
            }
        };

        if (adNative != null) {
            adNative.loadNativeAd(adSlot, nativeAdListener);
        }

        // Reset after sending, so a count left over from an earlier request does not cut this
        // request's retries short.
        retryCount = 0;
    }

    private void bindInteraction(TTNativeAd ad) {
        exposed = false;
        List<View> clickViewList = new ArrayList<>(); // 可被点击的view
        clickViewList.add(adImage);
        clickViewList.add(downloadButton);
        clickViewList.add(detailButton);
        clickViewList.add(iconImage);
        clickViewList.add(titleView);
        clickViewList.add(descriptionView);

        // The same six views are registered as both click and creative views, and both click
        // callbacks send the same action 2 report.
        ad.registerViewForInteraction(container, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd item) {
                Log.d(TAG, "onAdClicked");
                String title = item != null ? item.getTitle() : "";
                reportActionWithTitle((byte) 2, title);
                AdReporter.report(gameName, 5, 2);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd item) {
                Log.d(TAG, "onAdCreativeClick");
                String title = item != null ? item.getTitle() : "";
                reportActionWithTitle((byte) 2, title);
                AdReporter.report(gameName, 5, 2);
            }

            @Override
            public void onAdShow(TTNativeAd item) {
                String title = item != null ? item.getTitle() : "";

                if (!exposed) {
                    exposed = true;
                    Log.d(TAG, "onAdShow mTTPosId: " + codeId);
                    reportActionWithTitle((byte) 1, title);
                    AdReporter.report(gameName, 5, 1);
                } else {
                    Log.d(TAG, "onAdShow and not report");
                }
            }
        });
    }

    private void reportAction(byte action) {
        reportActionWithTitle(action, "");
    }

    /**
     * Sends the title when known, along with the stored key and code id; reportAction sends an
     * empty title.
     */
    private void reportActionWithTitle(byte action, String title) {
        new ReportBuilder().report(reportKey, codeId, title,
                action, "游戏内插屏", reportKey,
                "插屏", "今日头条");
    }

    /**
     * Views are reused between ads: an empty icon or first-image URL leaves the previous picture
     * in place, while the text, logo and buttons are set each time. Any exception is printed and
     * stops the binding where it occurred.
     */
    private void bindAdView(TTNativeAd ad) {
        try {
            if (ad != null) {
                Log.d(TAG, "bindTouTiaoAd mTTPosId: " + codeId);
                if (ad.getIcon() != null && !TextUtils.isEmpty(ad.getIcon().getImageUrl())) {
                    ImageLoader2.loadImage(AppContext.getContext(), ad.getIcon().getImageUrl(), iconImage);
                }

                if (ad.getImageList() != null && ad.getImageList().size() > 0 && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
                    ImageLoader2.loadImage(AppContext.getContext(), ad.getImageList().get(0).getImageUrl(), adImage);
                }

                descriptionView.setText(ad.getDescription());
                titleView.setText(ad.getTitle());

                Bitmap bitmap = ad.getAdLogo();
                logoImage.setImageBitmap(bitmap);

                if (ad.getInteractionType() == 4) { // 下载型广告
                    downloadButton.setVisibility(View.VISIBLE);
                    detailButton.setVisibility(View.GONE);
                } else {
                    downloadButton.setVisibility(View.GONE);
                    detailButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean showAd(Activity activity) {
        boolean canShow = false;
        // hasPriority is always true after construction, so the result is that of
        // updateVisibility.
        if (hasPriority()) {
            canShow = updateVisibility(activity);
        }
        return canShow;
    }

    /**
     * Showing does not consume the bound ad, so two calls without a hide show the same ad. With
     * nothing bound, the container is set to GONE and action 4 is reported, but no request is
     * made.
     */
    private boolean updateVisibility(Activity activity) {
        container.setVisibility(adLoaded ? View.VISIBLE : View.GONE);

        if (!adLoaded) {
            reportAction((byte) 4);
        }

        return adLoaded;
    }

    /**
     * Returns true only if the container was visible, and in that case advances to the next ad as
     * the close button does.
     */
    public boolean hideAd() {
        if (container != null && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.INVISIBLE);
            showNextAd();
            if (interactionListener != null) {
            }

            return true;
        }

        return false;
    }

    /**
     * Either binds and dequeues the head, or, with an empty queue, clears adLoaded and asks for
     * more. It reuses the client, slot and listener when all three exist and otherwise goes
     * through requestAd.
     */
    private void showNextAd() {
        try {
            if (ads != null && ads.size() > 0) {
                adLoaded = true;
                TTNativeAd item = ads.get(0);
                bindAdView(item);
                bindInteraction(item);

                ads.remove(item);
                retryCount = 0;
            } else {
                adLoaded = false;
                if (adNative != null && adSlot != null && nativeAdListener != null) {
                    adNative.loadNativeAd(adSlot, nativeAdListener);
                    retryCount = 0;
                } else {
                    requestAd();
                }
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    /**
     * Queued ads and bound views are kept; a later showNextAd with an empty queue goes through
     * requestAd and builds a new client and slot.
     */
    public void release() {
        adSlot = null;
        adNative = null;
        nativeAdListener = null;
        interactionListener = null;
    }
}
