/*
 * Fires an asynchronous GET to a tracking URL through OkHttpUtil, routing the outcome to the given
 * callback through AdDotHttpCallback; callers in the ad code pass null. Empty or null URLs are
 * skipped, and any exception raised while building the request is printed and swallowed, so
 * reporting never interrupts the caller.
 */
package com.vallavan.lib.leto.api.ad;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Request;

public final class AdDotReporter
{
    public static void sendDot(String url, final AdDotCallback callback)
    {
        LetoTrace.d("DotManager", "Ad Dot Url: " + url);
        if(TextUtils.isEmpty(url))
            return;
        
        try {
            Request request = new Request.Builder().get().url(url)
                .build();
            OkHttpUtil.enqueue(request, new AdDotHttpCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
