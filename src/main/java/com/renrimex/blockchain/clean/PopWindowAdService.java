/*
 * Each start checks the app's lifecycle callbacks once and opens the pop-window ad page only when
 * the app is in the background and needPopWindowAd allows it. The service then stops itself.
 */
package com.renrimex.blockchain.clean;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renrimex.blockchain.MyApplication;
import com.renrimex.blockchain.main.MyActivityLifecycleCallbacks;

/**
 * Shows the pop-window ad page when the app has gone to the background and no page that must
 * not be covered is showing.
 */
public class PopWindowAdService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyActivityLifecycleCallbacks callbacks = MyApplication.getLifecycleCallbacks();
        // Does nothing when the lifecycle callbacks are not available.
        if (callbacks != null && !callbacks.isForeground() && callbacks.needPopWindowAd()) {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            startActivity(new Intent(this, PopWindowAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Stops only if no newer start is pending; START_NOT_STICKY means the service is not
        // restarted after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
