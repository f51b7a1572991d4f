/*
 * Posts a coin update for the current login to "coin/update" and hands the answer to a
 * GeneralCallback on the main thread. The HTTP callbacks run on OkHttp's threads, so each result
 * is moved to the main thread through mMainHandler before the callback is called. Only one
 * instance is ever created, and it is made lazily.
 */
package com.renrimex.blockchain.usercenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.renrimex.blockchain.model.bean.usercenter.CoinInfo;
import com.renrimex.blockchain.model.bean.usercenter.GoldCoinInfoResult;
import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;
import com.renrimex.blockchain.model.source.GeneralCallback;
import com.renrimex.blockchain.model.source.UserCenterRepository;
import com.renrimex.common.arch.http.HttpRequestManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The user's coins on the app server; answers arrive on the main thread.
 */
public class UserCenterViewModel {
    private static UserCenterViewModel sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so only one instance is ever created.
     */
    public static synchronized UserCenterViewModel getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserCenterViewModel();
        }
        return sInstance;
    }

    /** Adds coins of the given origin to the user's balance; the answer is a GoldCoinInfoResult. */
    public void updateCoinInfo(CoinInfo.CoinComeType type, String taskId, int coin, final GeneralCallback callback) {
        Map<String, String> params = new HashMap<>();
        UserLoginInfo user = UserCenterRepository.getsInstance().getUserLoginInfo();
        // With nobody logged in, the request goes out without a guid or token.
        if (user != null) {
            params.put("guid", user.getGuid());
            params.put("token", user.getToken());
        }
        params.put("type", type.name());
        params.put("task_id", taskId);
        // For example, a coin of 50 is sent as "50".
        params.put("coin", String.valueOf(coin));
        HttpRequestManager.post("coin/update", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A code of -1 marks a network failure, as opposed to an HTTP status.
                        callback.onFail(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, because it can be read only once and
                // reading it on the main thread would block it.
                final String body = response.body().string();
                final int status = response.code();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 200 is parsed; checking the result's code against 1000 is
                        // left to the callback.
                        if (status == 200) {
                            callback.onSuccess(new Gson().fromJson(body, GoldCoinInfoResult.class));
                        } else {
                            // Any other status goes to onFail with the status code and the raw
                            // body.
                            callback.onFail(status, body);
                        }
                    }
                });
            }
        });
    }
}
