/*
 * Builds paths under the app's internal files directory for the framework script and for per-game
 * folders. Nothing here creates those folders.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps the mini-game runtime framework and the unpacked games.
 */
public class StorageUtil {
    public static final String FRAMEWORK_FILE = "leto_framework.js";

    public static File getFrameworkDir(Context context) {
        return new File(context.getFilesDir(), "leto/framework");
    }

    public static boolean isFrameworkExists(Context context) {
        // isFile is false both when the script is missing and when a directory has that name.
        return new File(getFrameworkDir(context), FRAMEWORK_FILE).isFile();
    }

    public static File getGameDir(Context context, String appId) {
        // Each appId gets its own folder: appId 1001 maps to files/leto/games/1001.
        return new File(context.getFilesDir(), "leto/games/" + appId);
    }
}
