/*
 * Runs on the module's handler to decide whether the pending ad can be shown now. With ads
 * disabled it closes the dialog and resets the flags. With a live third-party ad it shows that ad
 * once it has loaded; otherwise, for an MGC or default bean, it makes sure a video listener exists
 * and posts ShowMgcAdTask. Setting played means later posts of this task do nothing until
 * dismissal resets the flags.
 */
package com.vallavan.lib.leto.api.ad;

import com.pelnefen.game.base.util.DialogUtil;

final class ShowAdTask implements Runnable {
    final RewardedVideoAdModule owner;
    
    ShowAdTask(RewardedVideoAdModule module)
    {
        owner = module;
    }

    @Override
    public final void run()
    {
        if(!owner.config.isAdEnabled())
        {
            DialogUtil.dismissDialog();
            owner.showing = false;
            owner.loaded = false;
            owner.loading = false;
            owner.played = false;
            return;
        }
        
        // A third-party ad that reports failure is skipped here, and the bean path below is taken
        // instead.
        if (owner.videoAd != null && !owner.videoAd.isFailed()) {
            if(owner.loaded) {
                // The dialog closes as soon as the ad has loaded, even when the ad was only
                // preloaded and is not being shown.
                DialogUtil.dismissDialog();
                if(owner.showing && !owner.played) {
                    owner.videoAd.show();
                    owner.played = true;
                }
            }
        } else {
            if(owner.showing && owner.loaded && !owner.played) {
                if (owner.adBean != null) {
                    if(owner.dialog != null && owner.dialog.isShowing())
                        owner.dialog.dismiss();
                    owner.dialog = null;
                    if (owner.pendingCallback == null)
                        owner.pendingCallback = new RewardedMgcVideoListener(owner);
                    RewardedVideoAdModule.HANDLER.post(new ShowMgcAdTask(owner));
                }
                // played is set even when adBean is null, so no ad plays until the flags are reset
                // elsewhere.
                owner.played = true;
            }
        }
    }
}
