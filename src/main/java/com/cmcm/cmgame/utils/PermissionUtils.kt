/*
 * Lists the permissions the games need, which PermissionRequestActivity asks for, and checks that
 * every one of them is granted to the app.
 */
package com.cmcm.cmgame.utils

import android.Manifest
import android.content.pm.PackageManager

object PermissionUtils {
    /** What the games need: storage for their saved files. */
    val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun hasPermission(): Boolean {
        val context = AppContext.getContext()
        return PERMISSIONS.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }
}
