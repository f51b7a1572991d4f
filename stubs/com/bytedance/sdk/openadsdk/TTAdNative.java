package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Toutiao ad SDK's ad client (an ad service, not rebuilt): every request with a
 * code id is answered, on the main thread, with plain placeholder ads; an empty code id gets an
 * error.
 */
public class TTAdNative {
    public static final int ERROR_CODE_ID_EMPTY = 40006;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface InteractionAdListener {
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    private void loadExpressAds(final AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // Requests never go over the network here. Each one gets at least one placeholder ad,
            // even for an ad count of zero or less, whereas the real SDK fetches ads and can
            // answer with none.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(mContext, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
            listener.onFullScreenVideoCached();
        });
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeAd(slot));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    private interface ErrorReceiver {
        void onError(int code, String message);
    }

    /** Answers a request later on the main thread: the ads, or an error for an empty code id. */
    private void answer(final AdSlot slot, final ErrorReceiver error, final Runnable deliver) {
        mHandler.post(() -> {
            // An empty code id is the only error this stub gives. Otherwise it always delivers
            // ads, after one main-looper post.
            if (TextUtils.isEmpty(slot.codeId)) {
                error.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
            } else {
                deliver.run();
            }
        });
    }
}
