package com.pelnefen.game.base.util;

import android.content.Context;

public class BaseAppUtil {
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
