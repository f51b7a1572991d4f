/*
 * Shows the module's player in a new full-screen dialog, records that dialog on the module, and
 * then starts the module's ad with the module's pending callback; with no ad it does nothing.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Dialog;
import android.view.ViewGroup;

/**
 * Plays the module's ad in its player, full screen in a dialog.
 */
final class ShowMgcAdTask implements Runnable {
    final RewardedVideoAdModule owner;

    ShowMgcAdTask(RewardedVideoAdModule module) {
        owner = module;
    }

    @Override
    public final void run() {
        if (owner.adBean == null)
            return;
        // A view can have only one parent, so the player is detached from any earlier dialog
        // before setContentView takes it.
        if (owner.adPlayer.getParent() != null)
            ((ViewGroup) owner.adPlayer.getParent()).removeView(owner.adPlayer);
        Dialog dialog = new Dialog(owner.mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(owner.adPlayer);
        // Back can't dismiss the dialog, so closing goes through the player's close button.
        dialog.setCancelable(false);
        owner.dialog = dialog;
        dialog.show();
        owner.adPlayer.play(owner.adBean, owner.pendingCallback);
    }
}
