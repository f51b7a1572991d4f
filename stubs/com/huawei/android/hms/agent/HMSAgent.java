package com.huawei.android.hms.agent;

import android.app.Application;

/**
 * Stand-in for Huawei's HMS push agent (a push service, not rebuilt): remembers the application
 * and asks for no token where no HMS core runs.
 */
public class HMSAgent {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void getToken() {
    }
}
