/*
 * Checks the fragment's state at the moment it runs, and hides the loading view only if loading
 * display is on, the WebView exists, its progress is 100, and the view is still showing.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

/**
 * Hides the loading view once the page is fully loaded, for pages that keep requesting after
 * their load finished.
 */
final class RequestInterceptRunnable implements Runnable {
    final WebViewPageClient client;

    RequestInterceptRunnable(WebViewPageClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        WebViewFragment fragment = this.client.fragment;
        // A progress of 100 is the WebView reporting the page as fully loaded.
        if (fragment.showLoading && fragment.webView != null && fragment.webView.getProgress() == 100
                && fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
