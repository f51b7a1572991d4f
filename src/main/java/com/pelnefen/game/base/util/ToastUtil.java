/*
 * Shows short toasts from either a literal message or a string resource id. Callers must be on a
 * thread with a Looper, usually the main thread.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void s(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void s(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
