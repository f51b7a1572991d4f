/*
 * Writes a debug line to logcat under the given tag.
 */
package com.cmcm.cmgame.utils

import android.util.Log

object LogUtil {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
