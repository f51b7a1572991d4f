/*
 * OkHttp calls onResponse or onFailure(Call, IOException) on its own thread, and both paths end in
 * deliver, which posts the outcome through a Handler on the main looper that all instances share.
 * The decode type is settled before the answer arrives: by the constructor argument, by the
 * subclass's type argument, or by orType. Subclasses override onDataSuccess and the two-String
 * onFailure, not OkHttp's overload.
 */
package com.pelnefen.game.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes a server answer {"code": 0, "msg": "...", "data": ...} into T and reports it on the
 * main thread: onDataSuccess for code 0, onFailure(code, msg) otherwise, then onFinish.
 * T is the given type, else the subclass's type argument, else the request's own type.
 */
public abstract class HttpCallbackDecode<T> implements Callback {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    protected final Context mContext;
    private final String _tag;
    private Type _type;

    public HttpCallbackDecode(Context context, String tag) {
        this(context, tag, null);
    }

    public HttpCallbackDecode(Context context, String tag, Type type) {
        mContext = context;
        _tag = tag == null ? getClass().getSimpleName() : tag;
        _type = type;
        Type superclass = getClass().getGenericSuperclass();
        // For an anonymous new HttpCallbackDecode<GameModel>(...){} the generic superclass is
        // HttpCallbackDecode<GameModel>, so argument 0 is GameModel; a non-generic superclass
        // leaves _type null.
        if (_type == null && superclass instanceof ParameterizedType) {
            _type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
    }

    /** The type to decode into when neither the caller nor the subclass names one. */
    public HttpCallbackDecode<T> orType(Type type) {
        if (_type == null) {
            _type = type;
        }
        return this;
    }

    public abstract void onDataSuccess(T data);

    /**
     * By default this passes the code and msg to LetoTrace.e under the tag; VerifyUserRequest
     * keeps that behaviour by calling super.
     */
    public void onFailure(String code, String msg) {
        LetoTrace.e(_tag, "failure " + code + ": " + msg);
    }

    public void onFinish() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failures use code "-1"; String.valueOf turns a null message into the text
        // null.
        deliver(false, null, "-1", String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is closed on every path. A missing body, non-JSON text or a root that is not an
        // object throws into the catch, which reports "-1".
        try (ResponseBody body = response.body()) {
            JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
            // A JSON 0 and "0" both read as "0". Without a code field the HTTP status is used, so
            // a bare 200 becomes failure "200".
            String code = json.has("code") ? json.get("code").getAsString() : String.valueOf(response.code());
            String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            if (!"0".equals(code)) {
                deliver(false, null, code, msg);
                return;
            }
            JsonElement data = json.get("data");
            // Missing or null data gives null. With no type, Gson decodes into Object.class,
            // giving maps, lists, strings or doubles, cast unchecked to T.
            T value = data == null || data.isJsonNull() ? null : GSON.<T>fromJson(data, _type == null ? Object.class : _type);
            deliver(true, value, code, msg);
        } catch (Exception e) {
            deliver(false, null, "-1", e.toString());
        }
    }

    private void deliver(final boolean success, final T data, final String code, final String msg) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    onDataSuccess(data);
                } else {
                    onFailure(code, msg);
                }
                // Runs after either branch, so each delivered outcome ends in exactly one onFinish
                // on the main thread.
                onFinish();
            }
        });
    }
}
