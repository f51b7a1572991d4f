package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for the Tongdun anti-fraud SDK (a device-fingerprint service, not rebuilt): after init
 * it reports "successful" and answers a fingerprint made from the device's own ids.
 */
public class FMAgent {
    public static final String ENV_PRODUCTION = "production";

    private static String sStatus = "";
    private static String sFingerprint = "";

    /**
     * In this stub, init never contacts any service: the status always becomes "successful" and
     * the fingerprint is only a local hash. The real SDK collects device data remotely.
     */
    public static synchronized void init(Context context, String env) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        sFingerprint = Integer.toHexString((androidId + Build.FINGERPRINT + env).hashCode());
        sStatus = "successful";
    }

    public static synchronized String getInitStatus() {
        return sStatus;
    }

    public static synchronized String onEvent(Context context) {
        return sFingerprint;
    }
}
