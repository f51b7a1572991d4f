/*
 * Builds and sends every CGC call. Each public method turns a request bean into a Gson JsonObject,
 * adds its own properties, and hands the path and body to post. post encrypts the JSON text and
 * sends it as a plain-text POST to SdkApi's base URL plus the path. The request is queued on the
 * shared OkHttp client, and the caller's callback decodes the reply. Calls return at once, and a
 * failure before sending reaches the same callback as onFailure.
 */
package com.pelnefen.game.cgc.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.cgc.bean.CgcBaseBean;
import com.pelnefen.game.cgc.bean.CoinUpdateResult;
import com.pelnefen.game.cgc.bean.GameCoinBean;
import com.pelnefen.game.cgc.bean.GameRequestBean;
import com.pelnefen.game.cgc.bean.RankResultBean;
import com.pelnefen.game.cgc.bean.RewardListBean;
import com.pelnefen.game.cgc.bean.YikeChallengeAward;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Requests to the CGC server. Each request is a request bean plus its own fields, sent as JSON
 * encrypted with {@link CgcCryptoUtil}.
 */
public class YikeApiUtil {
    /**
     * One Gson instance serves all calls. toJsonTree writes the bean's fields, inherited ones
     * included, as JSON keys.
     */
    private static final Gson GSON = new Gson();
    /**
     * The body is Base64 text rather than raw JSON, hence the text/plain type.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    public static void updateCoinOneSdk(Context context, int delta, String salt, YikeHttpCallback callback) {
        // Each call builds a fresh bean, so the user id and package name are read at call time,
        // not cached.
        JsonObject body = GSON.toJsonTree(new CgcBaseBean(context)).getAsJsonObject();
        body.addProperty("delta", delta);
        body.addProperty("salt", salt);
        // The callback is dereferenced through orType with CoinUpdateResult.class, so it must not
        // be null here.
        post("cgc/coin/updateOne", body, callback.orType(CoinUpdateResult.class));
    }

    public static void requestWalletPool(Context context, YikeHttpCallback<YikeWalletPoolResultBean> callback) {
        post("cgc/wallet/pool", GSON.toJsonTree(new CgcBaseBean(context)).getAsJsonObject(), callback);
    }

    /**
     * The user's challenge awards of last week and of this week, under "lastWeek" and "thisWeek".
     */
    public static void requestChallengeAwards(Context context, YikeHttpCallback<Map<String, List<YikeChallengeAward>>> callback) {
        post("cgc/challenge/award", GSON.toJsonTree(new CgcBaseBean(context)).getAsJsonObject(), callback);
    }

    public static void requestProfitRanking(Context context, YikeHttpCallback<RankResultBean> callback) {
        post("cgc/rank/profit", GSON.toJsonTree(new CgcBaseBean(context)).getAsJsonObject(), callback);
    }

    public static void requestGameCoin(Context context, String gameId, YikeHttpCallback<GameCoinBean> callback) {
        post("cgc/coin/get", gameBody(context, gameId), callback);
    }

    public static void requestRewardList(Context context, String gameId, int type, YikeHttpCallback<RewardListBean> callback) {
        // gameBody supplies the common fields plus gameId, and type is added as a JSON number.
        JsonObject body = gameBody(context, gameId);
        body.addProperty("type", type);
        post("cgc/reward/list", body, callback);
    }

    /** Buys the offer typeId with platform coins; answers the new game-coin balance. */
    public static void rechargeGameCoin(Context context, String gameId, int typeId, YikeHttpCallback<GameCoinBean> callback) {
        JsonObject body = gameBody(context, gameId);
        body.addProperty("typeId", typeId);
        post("cgc/reward/recharge", body, callback);
    }

    /**
     * GameRequestBean carries the game id as a bean field, so Gson serializes it alongside the
     * common fields.
     */
    private static JsonObject gameBody(Context context, String gameId) {
        GameRequestBean bean = new GameRequestBean(context);
        bean.setGameId(gameId);
        return GSON.toJsonTree(bean).getAsJsonObject();
    }

    private static void post(String path, JsonObject body, HttpCallbackDecode<?> callback) {
        try {
            // The base URL and the path are joined directly, so getBaseUrl must end with "/" for
            // paths such as "cgc/coin/get".
            Request request = new Request.Builder().url(SdkApi.getBaseUrl() + path)
                    .post(RequestBody.create(TEXT, CgcCryptoUtil.encrypt(body.toString())))
                    .build();
            // The callback is passed to OkHttp as its Callback, so every HttpCallbackDecode is
            // also an OkHttp Callback.
            OkHttpUtil.enqueue(request, callback);
        } catch (Exception e) {
            // Failures in building the URL or encrypting are reported synchronously, on the
            // calling thread, with code "-1".
            callback.onFailure("-1", e.toString());
        }
    }
}
