/*
 * Wraps a click listener so that taps closer than MIN_INTERVAL ms to the last accepted one are
 * dropped before onClicked runs.
 */
package com.vallavan.lib.leto.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards click listeners against repeated taps.
 */
public class ClickGuard {
    private static final long MIN_INTERVAL = 500;

    public static abstract class GuardedOnClickListener implements View.OnClickListener {
        private long _lastClickTime;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            // 0 means no tap yet. Dropped taps don't move the time, so of taps at 1000, 1300 and
            // 1600 ms, onClicked runs for the first and third only.
            if (_lastClickTime != 0 && now - _lastClickTime < MIN_INTERVAL) {
                return;
            }
            _lastClickTime = now;
            onClicked();
        }

        public abstract boolean onClicked();
    }
}
