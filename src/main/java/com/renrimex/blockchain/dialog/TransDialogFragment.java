/*
 * Debug switches that follow the application's FLAG_DEBUGGABLE bit.
 */
package com.renrimex.blockchain.dialog;

import android.content.pm.ApplicationInfo;

import com.renrimex.blockchain.MyApplication;

/**
 * The debug switches: the local crash log and the debug logs are on in a debuggable build.
 */
public class TransDialogFragment {
    public static boolean check() {
        return isDebug();
    }

    public static boolean isDebug() {
        // Tests the single debuggable bit in the flags; any other bits set have no effect on the
        // result.
        return (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
