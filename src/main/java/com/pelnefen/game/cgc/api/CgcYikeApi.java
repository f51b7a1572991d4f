/*
 * Exposes two script-callable methods. One encrypts a "plain" string with CgcCryptoUtil and
 * returns it under "result". The other sends a coin delta and salt through YikeApiUtil and answers
 * asynchronously from the HTTP callback. Both reply with packageResultData code 0 on success and 1
 * on failure, with no data on failure.
 */
package com.pelnefen.game.cgc.api;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.cgc.bean.CoinUpdateResult;
import com.pelnefen.game.cgc.util.CgcCryptoUtil;
import com.pelnefen.game.cgc.util.YikeApiUtil;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"yikeEncryptParams", "updateYikeCoinOne"})
public class CgcYikeApi extends AbsModule {
    public CgcYikeApi(Context context) {
        super(context);
    }

    public void yikeEncryptParams(String appId, String jsonParams, IApiCallback callback) {
        try {
            JSONObject json = new JSONObject(jsonParams);
            // A missing "plain" key is not an error; optString returns a default instead of
            // throwing.
            String plainToEncrypt = json.optString("plain");
            String result = CgcCryptoUtil.encrypt(plainToEncrypt);
            JSONObject object = new JSONObject();
            object.put("result", result);
            callback.onResult(packageResultData(0, object));
        } catch (Throwable e) {
            // Parse, encryption and JSON-building errors all end here as code 1.
            callback.onResult(packageResultData(1, null));
        }
    }

    public void updateYikeCoinOne(String appId, String jsonParams, final IApiCallback callback) {
        try {
            JSONObject object = new JSONObject(jsonParams);
            String salt = object.optString("salt");
            // optInt returns 0 when "delta" is missing or not numeric, so such a request still
            // goes out with a delta of 0.
            int delta = object.optInt("delta");
            YikeApiUtil.updateCoinOneSdk(mContext, delta, salt, new YikeHttpCallback(mContext) {
                @Override
                public void onDataSuccess(Object data) {
                    CoinUpdateResult result = (CoinUpdateResult) data;
                    onUpdateSuccess(result);
                }

                // The update result is not read; the caller gets code 0 with null data.
                public void onUpdateSuccess(CoinUpdateResult data) {
                    callback.onResult(AbsModule.packageResultData(0, null));
                }

                @Override
                public void onFailure(String code, String msg) {
                    callback.onResult(AbsModule.packageResultData(1, null));
                }

            });
        } catch (JSONException e) {
            // Only JSONException is caught here, unlike yikeEncryptParams, which catches any
            // Throwable.
            e.printStackTrace();
            callback.onResult(AbsModule.packageResultData(1, null));
        }
    }
}
