/*
 * Reads the MAC address of the current Wi-Fi connection through the system Wi-Fi service and never
 * returns null.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class MacUtil {
    /**
     * The Wi-Fi MAC address as the system reports it, or "" when it can't be read.
     */
    public static String getMacAddress(Context context) {
        try {
            // Any exception in this block, including a null manager or connection info, falls back
            // to "".
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = manager.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
