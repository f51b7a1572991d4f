/*
 * Returns a "leto" folder under the app's cache directory and tries to create it, with any missing
 * parents, on every call.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

import java.io.File;

public class LetoFileUtil {
    public static File getLetoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "leto");
        dir.mkdirs();
        return dir;
    }
}
