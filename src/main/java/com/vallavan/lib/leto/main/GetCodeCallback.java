/*
 * Forwards a code from GetCodeRequest to the page by calling its getCodeNotify function with the
 * code as a quoted string. An empty code or a missing WebView skips the call, and failures are
 * only logged.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.request.GetCodeRequest;

final class GetCodeCallback implements GetCodeRequest.Callback {
    final WebViewFragment fragment;

    GetCodeCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String code) {
        if (!TextUtils.isEmpty(code) && this.fragment.webView != null) {
            String url = "javascript:getCodeNotify('" + code + "')";
            this.fragment.webView.loadUrl(url);
        }

    }

    @Override
    public final void onFail(String error) {
        LetoTrace.d(this.fragment.TAG, "getCode fail: " + error);
    }
}
