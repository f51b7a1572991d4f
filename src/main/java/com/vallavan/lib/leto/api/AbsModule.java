/*
 * Gives JS API modules a context, a lazily found container, and helpers that turn results into the
 * JSON strings sent back to JS. A module is built either from a context, finding its container
 * later, or directly from a container. Results go through packageResultData, and events for the
 * game's service side are posted to the main thread before they reach the container. The lifecycle
 * hooks do nothing unless a module overrides them.
 */
package com.vallavan.lib.leto.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Base of the JS API modules. A module answers the APIs named by its {@link LetoApi} with public
 * methods taking (appId, jsonParams, callback); the host's lifecycle reaches it through
 * {@link ApiRegistry}.
 */
public abstract class AbsModule {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public Context mContext;
    protected ILetoContainer mLetoContainer;

    public AbsModule(Context context) {
        mContext = context;
    }

    public AbsModule(ILetoContainer container) {
        mLetoContainer = container;
        mContext = container.getLetoContext();
    }

    public ILetoContainer getLetoContainer() {
        // The container is resolved once and cached: the context itself if it is a container,
        // otherwise the one its provider supplies; if neither applies, null is returned and a
        // later call tries again.
        if (mLetoContainer == null) {
            if (mContext instanceof ILetoContainer) {
                mLetoContainer = (ILetoContainer) mContext;
            } else if (mContext instanceof ILetoContainerProvider) {
                mLetoContainer = ((ILetoContainerProvider) mContext).getLetoContainer();
            }
        }
        return mLetoContainer;
    }

    /**
     * The result string handed to JS: the data's fields plus "code" (0 success, 1 failure).
     */
    public static String packageResultData(int code, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Data fields are copied first and "code" is put last, so a "code" field in
                    // data is overwritten; e.g. code 0 with {a:1} gives {"a":1,"code":0}.
                    result.put(key, data.get(key));
                }
            }
            result.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    protected void handlerCallBackResult(IApiCallback callback, String msg, int code, JSONObject data) {
        // A data object passed in is changed in place, so "msg" is added to the caller's own
        // JSONObject.
        JSONObject result = data == null ? new JSONObject() : data;
        try {
            if (msg != null) {
                result.put("msg", msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(packageResultData(code, result));
    }

    public void notifyServiceSubscribeHandlerInUi(final String event, final String jsonParams) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                ILetoContainer container = getLetoContainer();
                // Without a container the event is dropped silently.
                if (container != null) {
                    container.notifyServiceSubscribeHandler(event, jsonParams);
                }
            }
        });
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
