/*
 * Formats the manufacturer, model, Android release and API level into one space-separated line
 * such as "<maker> <model> Android 10 API 29".
 */
package com.renrimex.common.tools.system;

import android.os.Build;

public class AndroidUtil {
    /** The device and system, in one line. */
    public static String printSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT;
    }
}
