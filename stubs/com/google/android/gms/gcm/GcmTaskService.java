package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the GCM Network Manager's task service: the scheduler runs onRunTask.
 */
public abstract class GcmTaskService extends Service {
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        // Null here; the real service returns the scheduler's binder.
        return null;
    }
}
