/*
 * A GCM periodic task that restarts the lock-screen service each time it runs.
 */
package com.renrimex.blockchain.thirdsdk.push.gcm;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.renrimex.blockchain.lockscreen.IxvoRoLockScreenService;

/**
 * The periodic wake-up: keeps the lock-screen service running.
 */
public class CustomService extends GcmTaskService {
    @Override
    public int onRunTask(TaskParams params) {
        // A plain start that can throw IllegalStateException where the system refuses a background
        // start.
        IxvoRoLockScreenService.invoke(this, "gcm");
        return GcmNetworkManager.RESULT_SUCCESS;
    }
}
