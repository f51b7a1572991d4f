/*
 * Keeps one process-wide sixty-second count-down that runs only between onRestart and onStop and
 * is timed with elapsedRealtime; onStop folds the elapsed time into the stored remainder, and
 * every method locks on the class.
 */
package com.renrimex.blockchain.widget.redpack;

import android.os.SystemClock;

/**
 * The count-down to the next red pack: it runs while the app is in front.
 */
public class RedPackCountDownComponent {
    private static final long COUNT_DOWN_MS = 60 * 1000;

    private static long sRemainingMs = COUNT_DOWN_MS;
    /**
     * -1 while stopped, otherwise the moment running began; e.g. 60000 left, started at t and read
     * at t+15000 gives 45000, and the result never drops below 0.
     */
    private static long sRunningSince = -1;

    public static synchronized void onRestart() {
        if (sRunningSince < 0) {
            sRunningSince = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void onStop() {
        sRemainingMs = getRemainingTime();
        sRunningSince = -1;
    }

    public static synchronized long getRemainingTime() {
        if (sRunningSince < 0) {
            return sRemainingMs;
        }
        return Math.max(0, sRemainingMs - (SystemClock.elapsedRealtime() - sRunningSince));
    }
}
