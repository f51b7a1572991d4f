/*
 * Carries one recharge session between the JS API caller and RechargeView. type and appId choose
 * what to request, and callback holds the pending JS answer. Loading and buying go through
 * YikeApiUtil with the view's listeners, and notifyResult packages the outcome for the mini-game.
 * The public fields must be set before the model is handed to the view.
 */
package com.pelnefen.game.cgc.model;

import android.content.Context;

import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.cgc.bean.GameCoinBean;
import com.pelnefen.game.cgc.bean.RewardItemBean;
import com.pelnefen.game.cgc.bean.RewardListBean;
import com.pelnefen.game.cgc.util.YikeApiUtil;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recharge of a game's coins: loads the balance and the offers, buys an offer and answers
 * the JS caller once.
 */
public class RechargeModel {
    public int type;
    public String appId;
    /**
     * notifyResult clears this field, so null means the JS side has already been answered or never
     * asked.
     */
    public IApiCallback callback;

    public void loadGameCoin(Context context, YikeHttpCallback<GameCoinBean> listener) {
        YikeApiUtil.requestGameCoin(context, appId, listener);
    }

    public void loadRewardList(Context context, YikeHttpCallback<RewardListBean> listener) {
        YikeApiUtil.requestRewardList(context, appId, type, listener);
    }

    public void recharge(Context context, RewardItemBean item, YikeHttpCallback<GameCoinBean> listener) {
        YikeApiUtil.rechargeGameCoin(context, appId, item.getTypeId(), listener);
    }

    /** Code 0 with the new balance after a recharge, 1 when closed without one; only the first counts. */
    public void notifyResult(int code, GameCoinBean coin) {
        if (callback == null) {
            return;
        }
        // data stays null when the overlay closed without a purchase, so the JS side gets only the
        // code.
        JSONObject data = null;
        if (coin != null) {
            data = new JSONObject();
            try {
                // Only gameCoinOne is forwarded: a new balance of 120 gives {"gameCoinOne":120}.
                data.put("gameCoinOne", coin.getGameCoinOne());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The field is cleared before invoking, so a close after a successful recharge finds null
        // and returns. The JS caller is answered exactly once.
        IApiCallback answer = callback;
        callback = null;
        answer.onResult(AbsModule.packageResultData(code, data));
    }
}
