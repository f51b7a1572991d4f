/*
 * Runs on the main thread after CancelFavoritesTask and passes the result JSON to the page by
 * calling its syncCancelFavorites function; nothing happens if the WebView is already gone.
 */
package com.vallavan.lib.leto.main;

import org.json.JSONObject;

final class CancelFavoritesNotifier implements Runnable {
    final JSONObject resultObject;
    final CancelFavoritesTask task;

    CancelFavoritesNotifier(CancelFavoritesTask task, JSONObject resultObject) {
        this.task = task;
        this.resultObject = resultObject;
    }

    @Override
    public final void run() {
        if (this.task.fragment.webView != null) {
            // The JSON sits inside single quotes, so the page receives it as a string.
            String url = "javascript:syncCancelFavorites('" + this.resultObject.toString() + "')";
            this.task.fragment.webView.loadUrl(url);
        }

    }
}
