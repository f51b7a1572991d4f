/*
 * Reads and writes single values in the private cmgame_sdk SharedPreferences file, opened through
 * AppContext on every call. Writes use apply, so they reach memory at once and disk in the
 * background.
 */
package com.cmcm.cmgame.utils

import android.content.Context
import android.content.SharedPreferences

object PreferencesUtils {
    private fun preferences(): SharedPreferences =
        AppContext.getContext().getSharedPreferences("cmgame_sdk", Context.MODE_PRIVATE)

    /**
     * A stored null falls back to the default.
     */
    fun getString(key: String, default: String): String = preferences().getString(key, default) ?: default

    fun getLong(key: String, default: Long): Long = preferences().getLong(key, default)

    fun putString(key: String, value: String) = preferences().edit().putString(key, value).apply()

    fun putLong(key: String, value: Long) = preferences().edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = preferences().edit().putBoolean(key, value).apply()
}
