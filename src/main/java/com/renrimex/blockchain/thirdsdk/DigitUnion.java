/*
 * Reads the device's ANDROID_ID once and adds it as "du_id" to the shared request parameters.
 */
package com.renrimex.blockchain.thirdsdk;

import android.content.Context;
import android.provider.Settings;

import com.renrimex.blockchain.apputils.RequestParamsManager;

/**
 * The device id the requests to the app server carry.
 */
public class DigitUnion {
    private static String sDeviceKey;

    public static void initDigitUnion(Context context) {
        // Must run before requestDigitUnionId, because the key is only set here.
        sDeviceKey = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void requestDigitUnionId(Context context) {
        // The context parameter is not read.
        RequestParamsManager.sParameter.put("du_id", sDeviceKey);
    }
}
