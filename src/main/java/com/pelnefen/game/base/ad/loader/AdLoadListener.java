/*
 * Hears the result of one ad request: either a non-empty list of ads or a failure message.
 */
package com.pelnefen.game.base.ad.loader;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

import java.util.List;

public interface AdLoadListener {
    void onAdsLoaded(List<MgcAdBean> ads);

    void onAdsFailed(String message);
}
