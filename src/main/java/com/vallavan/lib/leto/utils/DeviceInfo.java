/*
 * Static readers of device values, each returning a string and never null: a missing value or a
 * failed read gives "".
 */
package com.vallavan.lib.leto.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device ids and addresses; a value that can't be read is "".
 */
public class DeviceInfo {
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUserAgent(Context context) {
        // The user agent is read from the http.agent system property.
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // getDeviceId throws without the phone-state permission, and the catch turns that and any
        // other failure into "".
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The first IPv4 address of the device that is not a loopback address. */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and their addresses are scanned in the order the system lists them, so
            // with several IPv4 addresses the first one listed wins. A null interface list makes
            // Collections.list throw, which also ends in "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address
        }
        return "";
    }
}
