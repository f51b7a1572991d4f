/*
 * A stateless model that forwards the ranking request to YikeApiUtil. The result arrives
 * asynchronously on the listener, and one instance can be reused for repeated loads.
 */
package com.pelnefen.game.cgc.model;

import android.content.Context;

import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.cgc.bean.RankResultBean;
import com.pelnefen.game.cgc.util.YikeApiUtil;

/**
 * The profit ranking of the CGC games: the list and the caller's own entry.
 */
public class ProfitRankingModel {
    public void loadRanking(Context context, YikeHttpCallback<RankResultBean> listener) {
        YikeApiUtil.requestProfitRanking(context, listener);
    }
}
