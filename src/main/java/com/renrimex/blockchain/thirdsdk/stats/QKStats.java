/*
 * Sends a named user event as a "qk_event" statistic.
 */
package com.renrimex.blockchain.thirdsdk.stats;

import android.content.Context;

import com.renrimex.blockchain.statistics.AbstractStatistic;

/**
 * Named user events, sent as statistics.
 */
public class QKStats {
    public static void init(Context context) {
        // Keeps the application context, so no page is held.
        QKStatsInitializier.sContext = context.getApplicationContext();
    }

    public static void onEvent(Context context, final String name) {
        // An anonymous subclass, because AbstractStatistic's constructor is protected; its
        // initialiser adds "name".
        new AbstractStatistic("qk_event") {
            {
                put("name", name);
            }
        }.sendStatistic();
    }
}
