/*
 * The host shows its own login and reports the user through the given callback.
 */
package com.vallavan.lib.leto.listener;

import android.content.Context;

/**
 * The host's own login, used instead of the SDK's login dialog when set.
 */
public interface ILetoCustomLoginListener {
    void show(Context context, ILetoLoginResultCallback callback);
}
