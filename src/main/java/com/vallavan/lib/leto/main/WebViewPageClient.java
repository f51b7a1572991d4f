/*
 * WebViewClient for WebViewFragment's page. When showLoading is set, it shows the loading view as
 * a page starts and hides it when the page finishes, and it calls WebViewFragment.onPageLoaded on
 * finish. Links with non-web schemes are opened by another app through a VIEW intent, with a toast
 * when none can handle them. Form resubmission is always allowed. Each intercepted request posts a
 * RequestInterceptRunnable to the main thread while loading goes on normally.
 */
package com.vallavan.lib.leto.main;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

final class WebViewPageClient extends WebViewClient {
    final WebViewFragment fragment;

    WebViewPageClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LetoTrace.e("Webview onPageStarted", "url=" + url);
        // The visibility check makes a repeated start callback leave an already visible view
        // alone.
        if (this.fragment.showLoading && this.fragment.loadingView.getVisibility() == View.GONE) {
            this.fragment.loadingView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LetoTrace.e(this.fragment.TAG, "url=" + url);
        // Non-web schemes are handed to an external app
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            // Any URL not starting with http or ftp, such as a tel: link, lands here;
            // startActivity throws ActivityNotFoundException when no app matches.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse(url);
                intent.setData(contentUrl);
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.s(webView.getContext(), fragment.getResources().getString(MResource.getIdByName(fragment.getActivity(), "R.string.leto_error_no_application_to_open_url")));
            }

            // Returning true stops the WebView from loading the URL itself, even when no app could
            // open it.
            return true;
        } else {
            // Returning false lets the WebView load web URLs itself.
            return false;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewFragment.onPageLoaded(fragment.webView);
        if (fragment.showLoading && fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Sending the resend message makes the WebView post the form data again without asking the
        // user.
        resend.sendToTarget();
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
        // This callback runs off the UI thread, hence the post to the main looper; returning the
        // default result means no request is replaced.
        new Handler(Looper.getMainLooper()).post(new RequestInterceptRunnable(this));
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The default for this form forwards to the string form above, so newer devices also post
        // the runnable.
        return super.shouldInterceptRequest(view, request);
    }
}
