/*
 * Tracks installed package names in a set, adding on install notices and removing on uninstall
 * notices, behind one lazily created instance.
 */
package com.renrimex.blockchain.biz;

import java.util.HashSet;
import java.util.Set;

/**
 * Knows which apps are installed, as the app learns of installs and removals.
 */
public class ApkInstallManager {
    private static ApkInstallManager sInstance;

    private final Set<String> mInstalled = new HashSet<>();

    /**
     * Synchronized, so two first calls at once still create a single instance.
     */
    public static synchronized ApkInstallManager getsInstance() {
        if (sInstance == null) {
            sInstance = new ApkInstallManager();
        }
        return sInstance;
    }

    /**
     * A duplicate install leaves one entry; removing a name not in the set changes nothing.
     */
    public synchronized void notifyAppInstallStateChange(String packageName, boolean installed) {
        if (installed) {
            mInstalled.add(packageName);
        } else {
            mInstalled.remove(packageName);
        }
    }
}
