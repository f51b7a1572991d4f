/*
 * Clears the stored long push data and tells the app variants apart by name.
 */
package com.renrimex.blockchain.lockscreen;

import android.content.Context;

import com.renrimex.blockchain.MyApplication;

/**
 * The long-lasting push messages kept for the lock screen, and the app variants.
 */
public class LongPushUtils {
    public static void cleanLongPushData(Context context) {
        // Removes every key in the "long_push" file, and apply writes the change in the
        // background.
        context.getSharedPreferences("long_push", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Calling equals on the literal gives false instead of failing when the variant is null.
     */
    public static boolean isYiKe() {
        return "yike".equals(MyApplication.multiAppsConfig.getVariant());
    }

    public static boolean isFlyUpGame() {
        return "flyupgame".equals(MyApplication.multiAppsConfig.getVariant());
    }
}
