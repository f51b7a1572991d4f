/*
 * Starts the lock screen's ad title service, which relies on Service's default start handling and
 * cannot be bound.
 */
package com.renrimex.blockchain.lockscreen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the ad title service of the lock screen running.
 */
public class AdTitleService extends Service {
    /**
     * Only requests a plain start; no foreground variant is offered here.
     */
    public static void invoke(Context context) {
        context.startService(new Intent(context, AdTitleService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
