package com.google.android.gms.gcm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GCM Network Manager (a Play services scheduler, not rebuilt): keeps the
 * scheduled tasks.
 */
public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;

    private static GcmNetworkManager sInstance;
    private final List<PeriodicTask> mTasks = new ArrayList<>();

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GcmNetworkManager();
        }
        return sInstance;
    }

    public synchronized void schedule(PeriodicTask task) {
        // Only stored, never run, unlike GCM Network Manager, which schedules onRunTask.
        mTasks.add(task);
    }
}
