/*
 * Binds a game's WebView to the API registry. The constructor turns on JavaScript and exposes this
 * object as LetoNative. invoke runs each JS call through apiRegistry with a PageCallback made for
 * that call. Events go back to the page as evaluated LetoJSBridge calls. invoke returns only once
 * the API call has run or the wait for it failed, so a synchronous result is ready to hand back.
 */
package com.vallavan.lib.leto.page;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.ApiRegistry;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONObject;

import java.util.concurrent.FutureTask;

/**
 * One game page: the WebView the game runs in and the bridge its JS calls the APIs through.
 * JS calls LetoNative.invoke(event, params, callbackId); a result goes back to
 * LetoJSBridge.invokeCallbackHandler, or, without a callback id, is returned at once.
 */
public class Page implements ILetoContainer {
    static final String NATIVE_NAME = "LetoNative";

    final WebView webView;
    /**
     * Reset at the start of each invoke and returned at its end, so a call that leaves it unset
     * returns null, not an earlier call's value.
     */
    String lastResult;
    public final ApiRegistry apiRegistry;

    public Page(Context context, AppConfig appConfig, WebView webView) {
        this.webView = webView;
        apiRegistry = new ApiRegistry(context, appConfig, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NATIVE_NAME);
    }

    @JavascriptInterface
    public String invoke(final String event, final String params, String callbackId) {
        LetoTrace.d("Page", String.format("api invoke, event=%s, params=%s, callbackId=%s", event, params, callbackId));
        final PageCallback callback = new PageCallback(this, event, callbackId, TextUtils.isEmpty(callbackId));
        lastResult = null;
        FutureTask<Void> call = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                apiRegistry.invoke(event, params, callback);
            }
        }, null);
        // JS calls usually arrive on the WebView's bridge thread. On the main looper the call runs
        // at once. Otherwise it is posted to AbsModule.HANDLER and this thread waits in get until
        // it has run, so lastResult is read only afterwards.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            AbsModule.HANDLER.post(call);
            try {
                call.get();
            } catch (Exception e) {
                LetoTrace.e("Page", "api invoke failed: " + e);
            }
        }
        return lastResult;
    }

    static String buildCallbackJs(String callbackId, String result) {
        // Both values become JS string literals with their quotes escaped, so a JSON result
        // reaches the page as a string to parse, not as code.
        return String.format("LetoJSBridge.invokeCallbackHandler(%s,%s)", JSONObject.quote(callbackId), JSONObject.quote(result));
    }

    @Override
    public Context getLetoContext() {
        return webView.getContext();
    }

    @Override
    public ViewGroup getAdContainer() {
        // Null while the WebView has no parent.
        return (ViewGroup) webView.getParent();
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String params) {
        webView.evaluateJavascript(String.format("LetoJSBridge.subscribeHandler(%s,%s)", JSONObject.quote(event), JSONObject.quote(params)), null);
    }

    /** Sends an event to the game; the one page is its service layer, target 0. */
    public void notifyEvent(String event, String params, int target) {
        notifyServiceSubscribeHandler(event, params);
    }
}
