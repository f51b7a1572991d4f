/*
 * Receives ad load results for a RewardedVideoAdModule. On success it stores the first ad with
 * fixed size and id fields, builds its report URLs and schedules the show. On failure it clears
 * the loading and showing flags and dismisses DialogUtil's dialog.
 */
package com.vallavan.lib.leto.api.ad;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.loader.AdLoadListener;
import com.pelnefen.game.base.util.DialogUtil;

import java.util.List;

final class DefaultAdCallback implements AdLoadListener {
    final RewardedVideoAdModule owner;

    DefaultAdCallback(RewardedVideoAdModule module) {
        owner = module;
    }

    @Override
    public final void onAdsLoaded(List<MgcAdBean> list) {
        owner.loaded = true;
        owner.loading = false;
        // Only the first ad in the list is used.
        owner.adBean = list.get(0);
        owner.adBean.width = 640;
        owner.adBean.height = 360;
        owner.adBean.finalAdFrom = 3;
        owner.adBean.appId = "1";
        owner.adBean.posId = "1";
        owner.buildReportUrls(0);
        owner.scheduleShow();
    }

    @Override
    public final void onAdsFailed(String message) {
        owner.loading = false;
        owner.showing = false;
        DialogUtil.dismissDialog();
    }
}
