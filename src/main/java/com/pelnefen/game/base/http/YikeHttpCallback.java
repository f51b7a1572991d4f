/*
 * Only fixes the log tag; the decode type still comes from the subclass's type argument, as in
 * HttpCallbackDecode.
 */
package com.pelnefen.game.base.http;

import android.content.Context;

/**
 * Callback of the CGC (yike) server's requests; its answers have the same form as the platform's.
 */
public abstract class YikeHttpCallback<T> extends HttpCallbackDecode<T> {
    public YikeHttpCallback(Context context) {
        super(context, "YikeHttpCallback");
    }
}
