package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

/**
 * Keeps the number of reward videos the user has left today, from the user's coin state.
 */
final class UserCoinCallback extends HttpCallbackDecode<JsonObject> {
    UserCoinCallback(RewardedVideoAdModule module, Context context) {
        super(context, "UserCoin");
    }

    @Override
    public void onDataSuccess(JsonObject data) {
        if (data != null && data.has("left_video_times"))
            MGCSharedModel.leftVideoTimes = data.get("left_video_times").getAsInt();
    }
}
