package com.bytedance.sdk.openadsdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Toutiao ad SDK's native (self-rendered) ad: plain texts, no images, a solid
 * logo. Once registered, taps on its views reach the listener as clicks, and each time the
 * caller's container comes on screen the listener hears a show.
 */
public class TTNativeAd {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** The show watcher of the ad last registered on each container; a new ad replaces it. */
    private static final Map<View, ViewTreeObserver.OnGlobalLayoutListener> sShowWatchers = new WeakHashMap<>();

    private final AdSlot mSlot;

    TTNativeAd(AdSlot slot) {
        mSlot = slot;
    }

    public String getTitle() {
        return "Ad " + mSlot.codeId;
    }

    public String getDescription() {
        return "Sponsored";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /**
     * Always the landing-page type in this stub, whatever the ad; in the SDK the type follows the
     * ad served, such as a download.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews,
                                           final List<View> creativeViews, final AdInteractionListener listener) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creativeViews.contains(v)) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                } else {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
                Intent intent = new Intent(v.getContext(), TTLandingPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(clickListener);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(clickListener);
        }
        ViewTreeObserver.OnGlobalLayoutListener showWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mOnScreen;

            @Override
            public void onGlobalLayout() {
                boolean onScreen = container.isShown();
                if (onScreen && !mOnScreen) {
                    listener.onAdShow(TTNativeAd.this);
                }
                mOnScreen = onScreen;
            }
        };
        ViewTreeObserver.OnGlobalLayoutListener previous = sShowWatchers.put(container, showWatcher);
        if (previous != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(previous);
        }
        container.getViewTreeObserver().addOnGlobalLayoutListener(showWatcher);
    }
}
