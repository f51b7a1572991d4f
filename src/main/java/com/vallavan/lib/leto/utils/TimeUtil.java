/*
 * Time formatting helpers: a countdown in Chinese units, and a formatted date for a millisecond
 * timestamp.
 */
package com.vallavan.lib.leto.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * The time left from now until timeMillis, in days and hours, hours and minutes, or minutes.
     */
    public static String fromToday(long timeMillis) {
        // Past times clamp to 0, and only whole minutes count: 1565 minutes ahead gives 1天2小时, 125
        // gives 2小时5分, and 59.9 gives 59分.
        long minutes = Math.max(0, timeMillis - System.currentTimeMillis()) / 60000;
        if (minutes >= 24 * 60) {
            return String.format("%d天%d小时", minutes / (24 * 60), minutes / 60 % 24);
        }
        return minutes >= 60 ? String.format("%d小时%d分", minutes / 60, minutes % 60) : String.format("%d分", minutes);
    }

    public static String stampToDate(String timeMillis, SimpleDateFormat format) {
        return format.format(new Date(Long.parseLong(timeMillis)));
    }
}
