/*
 * Converts dp to pixels by screen density, so 10 dp at density 3 gives 30 px, and reads the screen
 * width in pixels.
 */
package com.cmcm.cmgame.utils

import android.content.Context

object DisplayUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
