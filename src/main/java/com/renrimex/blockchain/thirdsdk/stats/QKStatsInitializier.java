/*
 * Holds a shared context.
 */
package com.renrimex.blockchain.thirdsdk.stats;

import android.content.Context;

/**
 * The context the stats are sent from.
 */
public class QKStatsInitializier {
    public static Context sContext;
}
