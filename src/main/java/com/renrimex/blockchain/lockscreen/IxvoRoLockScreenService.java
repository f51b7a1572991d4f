/*
 * Runs while started and opens the lock-screen page every time the screen turns off. invoke makes
 * a plain start and invokeForeground a foreground start, and both pass a reason extra. The
 * screen-off receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly
 * as long as the service.
 */
package com.renrimex.blockchain.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/**
 * Shows the lock-screen page each time the screen turns off.
 */
public class IxvoRoLockScreenService extends Service {
    public static final String EXTRA_REASON = "reason";

    /**
     * Registered in code, because ACTION_SCREEN_OFF is only delivered to receivers registered at
     * run time.
     */
    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a non-activity
            // context.
            startActivity(new Intent(context, IxvoRoLockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    /** Throws IllegalStateException where the system refuses a background start. */
    public static void invoke(Context context, String reason) {
        context.startService(intent(context, reason));
    }

    /**
     * Does nothing below Android O.
     */
    public static void invokeForeground(Context context, String reason) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent(context, reason));
        }
    }

    /**
     * Shared by both start paths, so the reason extra is attached the same way in each.
     */
    private static Intent intent(Context context, String reason) {
        return new Intent(context, IxvoRoLockScreenService.class).putExtra(EXTRA_REASON, reason);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This registration must be matched by the unregister in onDestroy, or the receiver would
        // leak.
        registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
