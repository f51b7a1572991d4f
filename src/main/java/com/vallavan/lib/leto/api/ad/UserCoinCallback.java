/*
 * Decodes the user's coin state and writes it into static MGCSharedModel fields, where other code,
 * such as the game screen's coin checks, reads it. Keys missing from the reply leave the earlier
 * values in place.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

/**
 * Keeps the platform's coin settings and the number of reward videos the user has left today,
 * from the user's coin state.
 */
public final class UserCoinCallback extends HttpCallbackDecode<JsonObject> {
    public UserCoinCallback(RewardedVideoAdModule module, Context context) {
        super(context, "UserCoin");
    }

    @Override
    public void onDataSuccess(JsonObject data) {
        if (data != null && data.has("left_video_times"))
            MGCSharedModel.leftVideoTimes = data.get("left_video_times").getAsInt();
        // coin_rmb_ratio is read whenever coin_enabled is present, together with it.
        if (data != null && data.has("coin_enabled")) {
            MGCSharedModel.coinEnabled = data.get("coin_enabled").getAsBoolean();
            MGCSharedModel.coinRmbRatio = data.get("coin_rmb_ratio").getAsInt();
        }
    }
}
