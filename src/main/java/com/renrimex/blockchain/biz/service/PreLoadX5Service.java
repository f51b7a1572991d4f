/*
 * Warms up the X5 web core in a short-lived service, so the first web page does not pay that cost.
 */
package com.renrimex.blockchain.biz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Loads the X5 web core ahead of the first web page.
 */
public class PreLoadX5Service extends Service {
    public static void startPreLoadX5Service(Context context) {
        context.startService(new Intent(context, PreLoadX5Service.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses the application context, so the core does not hold on to the service.
        QbSdk.preInit(getApplicationContext());
        // Stops only if no newer start has arrived, and START_NOT_STICKY keeps the service from
        // being restarted after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
