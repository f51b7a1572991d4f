/*
 * The process entry point, which sets up shared singletons in a fixed order during onCreate.
 */
package com.renrimex.blockchain;

import android.app.Application;

import com.renrimex.blockchain.main.MyActivityLifecycleCallbacks;
import com.renrimex.blockchain.main.ProcessInit;

/**
 * The application: configures this app's variant, runs the process init and tracks the pages.
 */
public class MyApplication extends Application {
    public static MultiAppsConfig multiAppsConfig;

    private static MyApplication sInstance;
    private static MyActivityLifecycleCallbacks sLifecycleCallbacks;

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static MyActivityLifecycleCallbacks getLifecycleCallbacks() {
        return sLifecycleCallbacks;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the later steps can already call getInstance. Before
        // onCreate, getInstance returns null.
        sInstance = this;
        multiAppsConfig = new MultiAppsConfig(this);
        // Runs after multiAppsConfig exists, so the init code can read the variant settings.
        ProcessInit.getInstance().startInit(this);
        sLifecycleCallbacks = new MyActivityLifecycleCallbacks();
        // Registered at startup so every activity started later is tracked. getLifecycleCallbacks
        // returns null until this point.
        registerActivityLifecycleCallbacks(sLifecycleCallbacks);
        ProcessInit.initRxTrueTime(this);
    }
}
