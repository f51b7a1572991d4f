/*
 * Caches the ConnectivityManager once initNetworkManager has run, then answers whether the active
 * network is connected.
 */
package com.renrimex.common.tools.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class NetworkManager {
    private static ConnectivityManager sConnectivityManager;

    public static void initNetworkManager(Context context) {
        sConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected() {
        // Before initNetworkManager runs, the device counts as offline rather than causing an
        // error.
        if (sConnectivityManager == null) {
            return false;
        }
        NetworkInfo info = sConnectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
