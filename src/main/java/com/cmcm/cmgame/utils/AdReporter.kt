/*
 * Reports in-game ad events to the game_ad path and tells whether a time falls on today.
 */
package com.cmcm.cmgame.utils

import com.cmcm.cmgame.report.ReportSender
import java.util.Calendar

object AdReporter {
    /**
     * adType: 4 full-screen video, 5 native interstitial, 7 template banner, 8 template interstitial;
     * action: 1 show, 2 click, 3 close, 4 skip.
     */
    @JvmStatic
    fun report(gameName: String?, adType: Int, action: Int) {
        ReportSender.send(
            "cmgame/report/game_ad",
            "game_name" to (gameName ?: ""), "ad_type" to adType.toString(), "action" to action.toString()
        )
    }

    @JvmStatic
    fun isToday(timeMillis: Long): Boolean {
        // Compares calendar year and day of year in the device's default time zone. For example,
        // 23:59 yesterday gives false and 00:01 today gives true, and the same date last year
        // fails on the year.
        val now = Calendar.getInstance()
        val then = Calendar.getInstance()
        then.timeInMillis = timeMillis
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }
}
