package com.llew.huawei.verifier;

import android.content.Context;

/**
 * Stand-in for the Huawei receiver-limit workaround: that limit lives only in Huawei's framework,
 * so there is nothing to lift here.
 */
public class LoadedApkHuaWei {
    public static void hookHuaWeiVerifier(Context context) {
    }
}
