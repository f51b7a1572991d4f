/*
 * start and pause bracket each stretch of time the screen is in front and add up the elapsed
 * milliseconds. getPlayTime adds the stretch still running and rounds down to whole seconds.
 * requestPlayTime sends that figure and starts the count over, so each report carries only the
 * time since the previous one. Time comes from elapsedRealtime, which keeps counting during deep
 * sleep and doesn't change with the wall clock.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.os.SystemClock;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.PlayTimeCallback;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Counts the seconds a game is in front while its screen runs it.
 */
public class PlayTimeTracker {
    private AppConfig _appConfig;
    private long _playedMillis;
    /**
     * Zero means not running; otherwise it holds the elapsedRealtime at the last start.
     */
    private long _resumedAt;

    public PlayTimeTracker(AppConfig appConfig) {
        _appConfig = appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        _appConfig = appConfig;
    }

    public void start() {
        // Calling start again while running doesn't restart the interval, so no time is lost.
        if (_resumedAt == 0) {
            _resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        // A pause without a start adds nothing.
        if (_resumedAt != 0) {
            _playedMillis += SystemClock.elapsedRealtime() - _resumedAt;
            _resumedAt = 0;
        }
    }

    /** Seconds played since the last report. */
    public long getPlayTime() {
        // For example, 2,500 ms banked plus 1,800 ms into the current stretch gives 4,300 ms,
        // returned as 4 seconds.
        long millis = _playedMillis + (_resumedAt == 0 ? 0 : SystemClock.elapsedRealtime() - _resumedAt);
        return millis / 1000;
    }

    /**
     * Reports the seconds played to the platform server, which answers the game's played seconds of
     * the day; the callback gets them on the main thread (this session's alone when the server fails).
     */
    public void requestPlayTime(Context context, final PlayTimeCallback callback) {
        final long seconds = getPlayTime();
        // The count starts over from here, and the part below a second, such as the 300 ms of
        // 4,300, is dropped.
        _playedMillis = 0;
        // A running stretch restarts at now, so the part already reported isn't counted twice.
        _resumedAt = _resumedAt == 0 ? 0 : SystemClock.elapsedRealtime();
        Request request = new Request.Builder().url(SdkApi.getPlayTimeUrl()).post(new FormBody.Builder()
                .add("app_id", _appConfig.getAppId()).add("user_id", LoginManager.getUserId(context))
                .add("duration", String.valueOf(seconds)).build()).build();
        OkHttpUtil.enqueue(request, new HttpCallbackDecode<Long>(context, "PlayTimeTracker") {
            @Override
            public void onDataSuccess(Long data) {
                // A reply without data falls back to this session's seconds.
                callback.onPlayTime(data == null ? seconds : data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The superclass's handling runs first, and then the caller is answered with the
                // local seconds on failure too.
                super.onFailure(code, msg);
                callback.onPlayTime(seconds);
            }
        });
    }
}
