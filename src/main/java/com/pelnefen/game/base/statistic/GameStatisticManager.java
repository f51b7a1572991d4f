/*
 * Both statisticGameLog overloads start from logForm, which fills the fields every log shares.
 * Each adds its own fields and hands the form to send, which posts it to the game-log URL through
 * OkHttpUtil.enqueue. The first overload carries duration, status and compatibility; the second
 * carries ad type, ad origin and ad info.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;

import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Sends game-log statistics to the platform server. A null callback sends and forgets.
 */
public class GameStatisticManager {
    /**
     * event goes out as its int text; with StatisticEvent that is the ordinal, so
     * LETO_INGAMEAD_REQUEST sends "1".
     */
    public static void statisticGameLog(Context context, String appId, int event, int scene, String clientKey, int packageType,
                                        long duration, int status, String message, int compact, int compatibility, Callback callback) {
        send(logForm(context, appId, event, scene, clientKey, packageType, compact)
                .add("duration", String.valueOf(duration))
                .add("status", String.valueOf(status))
                .add("message", message)
                .add("compatibility", String.valueOf(compatibility)), callback);
    }

    public static void statisticGameLog(Context context, String appId, int event, int scene, String clientKey, int adType, int adOrigin,
                                        String message, int packageType, String gameVersion, String adInfo, int compact, int status, Callback callback) {
        // A null gameVersion or adInfo is sent as an empty field, so the server always gets both
        // keys.
        send(logForm(context, appId, event, scene, clientKey, packageType, compact)
                .add("ad_type", String.valueOf(adType))
                .add("ad_origin", String.valueOf(adOrigin))
                .add("message", message)
                .add("game_version", gameVersion == null ? "" : gameVersion)
                .add("ad_info", adInfo == null ? "" : adInfo)
                .add("status", String.valueOf(status)), callback);
    }

    /**
     * A null appId or clientKey becomes an empty string; package_name is the calling app's own
     * package, taken from the context.
     */
    private static FormBody.Builder logForm(Context context, String appId, int event, int scene, String clientKey, int packageType, int compact) {
        return new FormBody.Builder()
                .add("app_id", appId == null ? "" : appId)
                .add("event", String.valueOf(event))
                .add("scene", String.valueOf(scene))
                .add("client_key", clientKey == null ? "" : clientKey)
                .add("package_type", String.valueOf(packageType))
                .add("compact", String.valueOf(compact))
                .add("package_name", context.getPackageName());
    }

    /**
     * The callback is passed to OkHttpUtil.enqueue as given.
     */
    private static void send(FormBody.Builder form, Callback callback) {
        OkHttpUtil.enqueue(new Request.Builder().url(SdkApi.getGameLogUrl()).post(form.build()).build(), callback);
    }
}
