/*
 * Sends an API event's result back to its page: each result is logged and stored on the page, and
 * is sent to the page's web view as a callback script unless JavaScript is suppressed.
 */
package com.vallavan.lib.leto.page;

import com.vallavan.lib.leto.api.ApiEventCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

final class PageCallback extends ApiEventCallback {
	final Page page;
	final boolean suppressJs;

	PageCallback(Page page, String event, String callbackId, boolean suppressJs) {
		super(event, callbackId);
		this.page = page;
		this.suppressJs = suppressJs;
	}

	// 回调：[事件event] [回调函数id]
	@Override
	public final void onResult(String result) {
		LetoTrace.d("Page", String.format("api callback, event=%s, result=%s, callbackId=%s", getEvent(), result,
				getCallbackId()));
		// This is stored even when suppressJs is set, so the page keeps the result without
		// JavaScript seeing it.
		page.lastResult = result;
		if (!suppressJs) {
			final String js = Page.buildCallbackJs(getCallbackId(), result);
			LetoTrace.d("Page", String.format("[invokeCallback]%s", js));
			page.webView.evaluateJavascript(js, null);
		}
	}

}
