/*
 * Registers a receiver for ACTION_USER_PRESENT on the application context, so it lasts as long as
 * the process, and calls IxvoRoLockScreenService.invoke with "keepalive" on every unlock.
 */
package com.renrimex.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renrimex.blockchain.lockscreen.IxvoRoLockScreenService;

/**
 * Keeps the lock-screen service alive: starts it again each time the user unlocks the phone.
 */
public class KeepAliveManager {
    public static void initInMainProcess(Context context) {
        // Each call adds a separate receiver, so two calls mean two invokes per unlock.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IxvoRoLockScreenService.invoke(context, "keepalive");
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }
}
