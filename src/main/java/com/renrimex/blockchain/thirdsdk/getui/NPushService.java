/*
 * The service the Getui push SDK runs in; it cannot be bound.
 */
package com.renrimex.blockchain.thirdsdk.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui push SDK runs in.
 */
public class NPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused.
        return null;
    }
}
