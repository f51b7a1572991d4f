/*
 * Keeps the notification monitor running. invoke makes a plain start, and invokeForeground makes a
 * foreground start on Android O and later.
 */
package com.renrimex.blockchain.notification.notificationtool.notificationtool;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Keeps the notification-bar listener's monitor running.
 */
public class NotificationCollectorMonitorService extends Service {
    /** Throws IllegalStateException where the system refuses a background start. */
    public static void invoke(Context context) {
        context.startService(new Intent(context, NotificationCollectorMonitorService.class));
    }

    /**
     * Does nothing below Android O.
     */
    public static void invokeForeground(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, NotificationCollectorMonitorService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which keeps it
        // running.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
