/*
 * Thin wrappers over ApiUtil.post. Each sends a fixed API path with its arguments as name/value
 * string pairs, turning numbers into strings with String.valueOf, and hands the answer to the
 * given callback.
 */
package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.minigame.util.ApiUtil;

/**
 * Coin and task requests of the mini-game platform.
 */
public class MGCApiUtil {
    /** The user's coins and how many reward videos are left today. */
    public static void getUserCoin(Context ctx, HttpCallbackDecode callback) {
        ApiUtil.post(ctx, "api/user/coin", callback);
    }

    /**
     * All six values are always sent, with type and taskId as numbers in text: taskId 7 goes as
     * "7".
     */
    public static void addCoin(Context ctx, String gameId, int coin, String ext, int type, int taskId, HttpCallbackDecode callback) {
        ApiUtil.post(ctx, "api/coin/add", callback, "game_id", gameId, "coin", String.valueOf(coin), "ext", ext,
                "type", String.valueOf(type), "task_id", String.valueOf(taskId));
    }

    /**
     * Tells the platform about coins the host minted for a game; no answer is awaited.
     */
    public static void reportThirdpartyMintage(Context ctx, String gameId, int source, int coin, int type) {
        ApiUtil.post(ctx, "api/coin/mintage", null, "game_id", gameId, "source", String.valueOf(source),
                "coin", String.valueOf(coin), "type", String.valueOf(type));
    }

    public static void reportTaskStatus(Context ctx, String gameId, String taskId, String ext, HttpCallbackDecode callback) {
        // Unlike addCoin, the task id is passed through as the caller's string.
        ApiUtil.post(ctx, "api/task/report", callback, "game_id", gameId, "task_id", taskId, "ext", ext);
    }
}
