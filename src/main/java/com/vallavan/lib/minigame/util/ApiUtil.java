/*
 * Sends every request through post. post builds a form body that begins with user_id from
 * LoginManager, adds the caller's name and value pairs, and hands a POST to base URL plus path to
 * OkHttpUtil.enqueue with the callback. The typed wrappers tell the callback what to decode
 * through orType: a Class for a single bean, or a TypeToken's Type for a list, because a generic
 * list type has no Class of its own at runtime. getUserTaskReward passes its callback unchanged.
 */
package com.vallavan.lib.minigame.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.vallavan.lib.leto.mgc.bean.GameTask;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameRewardResultBean;
import com.vallavan.lib.minigame.bean.SearchWordResultBean;
import com.vallavan.lib.minigame.bean.SigninStatusResultBean;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Requests of the game-center pages to the platform server; each is a form post carrying the user.
 */
public class ApiUtil {
    public static void getSearchHome(Context ctx, HttpCallbackDecode<SearchWordResultBean> callback) {
        post(ctx, "api/search/home", callback.orType(SearchWordResultBean.class));
    }

    public static void searchGames(Context ctx, String keyword, HttpCallbackDecode<List<GameCenterData_Game>> callback) {
        post(ctx, "api/search", callback.orType(new TypeToken<List<GameCenterData_Game>>() {
        }.getType()), "keyword", keyword);
    }

    public static void getSigninStatus(Context ctx, HttpCallbackDecode<SigninStatusResultBean> callback) {
        post(ctx, "api/signin/status", callback.orType(SigninStatusResultBean.class));
    }

    /**
     * Signs the user in for today; a video sign-in, made after a watched video, earns double.
     */
    public static void signin(Context ctx, boolean video, HttpCallbackDecode<SigninStatusResultBean> callback) {
        // Sent as the strings "1" and "0".
        post(ctx, "api/signin", callback.orType(SigninStatusResultBean.class), "video", video ? "1" : "0");
    }

    public static void getGameTasks(Context ctx, int gameId, HttpCallbackDecode<List<GameTask>> callback) {
        // The game id goes as a string form field, like every other value.
        post(ctx, "api/task/list", callback.orType(new TypeToken<List<GameTask>>() {
        }.getType()), "game_id", String.valueOf(gameId));
    }

    public static void getUserTaskReward(Context ctx, int gameId, String ext, int taskId, HttpCallbackDecode<GameRewardResultBean> callback) {
        post(ctx, "api/task/reward", callback, "game_id", String.valueOf(gameId), "ext", ext, "task_id", String.valueOf(taskId));
    }

    /**
     * Posts the pairs of names and values, with the user id, to the platform server.
     */
    public static void post(Context ctx, String path, HttpCallbackDecode<?> callback, String... params) {
        // user_id is always the first field, before any caller pair.
        FormBody.Builder body = new FormBody.Builder().add("user_id", LoginManager.getUserId(ctx));
        // params must hold name and value alternately; an odd count makes params[i + 1] run past
        // the array. Example: ("game_id", "7", "ext", "x") adds game_id=7 at i=0 and ext=x at i=2.
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        // The path is appended to SdkApi.getBaseUrl() as given; post returns nothing, and the
        // result reaches only the callback.
        OkHttpUtil.enqueue(new Request.Builder().url(SdkApi.getBaseUrl() + path).post(body.build()).build(), callback);
    }
}
