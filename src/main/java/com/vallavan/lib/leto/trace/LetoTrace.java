/*
 * Pass-through to android.util.Log for debug and error lines under a tag.
 */
package com.vallavan.lib.leto.trace;

import android.util.Log;

public class LetoTrace {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
