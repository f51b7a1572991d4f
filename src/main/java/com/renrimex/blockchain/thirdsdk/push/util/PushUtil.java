/*
 * Chooses whether OPPO push is used.
 */
package com.renrimex.blockchain.thirdsdk.push.util;

import android.os.Build;

public class PushUtil {
    /** OPPO push runs on OPPO phones. */
    public static boolean isOppoPushEnable() {
        // The check ignores case.
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
