/*
 * Holds what every ad network's video ad needs, fixed at construction, plus a failure flag that
 * the subclass sets; AdManager.createVideoAd builds the concrete class.
 */
package com.pelnefen.game.base.ad;

import android.app.Activity;

/**
 * A rewarded video ad of one ad network: load it, then show it once loaded; its events go to the
 * listener.
 */
public abstract class BaseVideoAd {
    protected final Activity mActivity;
    protected final String mPosId;
    protected final int mOrientation;
    protected final IVideoAdListener mListener;
    /**
     * Set by a subclass when loading fails; ToutiaoVideoAd clears it at each load.
     */
    protected boolean mFailed;

    protected BaseVideoAd(Activity activity, String posId, int orientation, IVideoAdListener listener) {
        mActivity = activity;
        mPosId = posId;
        mOrientation = orientation;
        mListener = listener;
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public boolean isFailed() {
        return mFailed;
    }
}
