/*
 * Reads the user's lock-screen tools switch from the default preferences, which is false until it
 * is set.
 */
package com.renrimex.blockchain.lockscreen;

import android.preference.PreferenceManager;

import com.renrimex.blockchain.MyApplication;

public class LockScreenUtils {
    /** Whether the user turned the lock-screen tools on. */
    public static boolean useTools() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getBoolean("lock_screen_tools", false);
    }
}
