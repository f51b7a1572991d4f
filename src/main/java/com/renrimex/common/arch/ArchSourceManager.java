/*
 * Stores the Application in a static field and then runs the caller's doInit synchronously on the
 * calling thread, so the callback has finished when init returns.
 */
package com.renrimex.common.arch;

import android.app.Application;

/**
 * Starts the app's base layer; the app sets up its network in the callback.
 */
public class ArchSourceManager {
    public interface Callback {
        void doInit();
    }

    private static Application sApplication;

    public static void init(Application application, Callback callback) {
        sApplication = application;
        callback.doInit();
    }
}
