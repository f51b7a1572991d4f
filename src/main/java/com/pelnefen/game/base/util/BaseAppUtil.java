/*
 * Stateless wrappers around display metrics, PackageManager, DownloadManager and FileProvider;
 * each call queries the framework afresh. The lookups turn framework failures into null, false or
 * 0, so callers test the result instead of catching. installApk does not catch, and throws when
 * the file provider is not set up.
 */
package com.pelnefen.game.base.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class BaseAppUtil {
    /**
     * The current pixel width, so it changes with rotation.
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A string meta-data value of the application, or null. */
    public static String getMetaStringValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric android:value is stored as an integer, so getString returns null for it as
            // well as for a missing key.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The distribution channel, from the application meta-data MGC_CHANNEL.
     */
    public static String getChannelID(Context context) {
        return getMetaStringValue(context, "MGC_CHANNEL");
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Flags 0 only asks whether the package exists; any failure, such as
            // NameNotFoundException, counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts a download into the app's download dir, named by the url's MD5. Returns the download
     * id, or 0 when the download could not start.
     */
    public static long downloadApk(Context context, String url, String title) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(title);
            // The file name is MD5.md5 of the url, so the same url always targets the same name in
            // the app's external Downloads dir.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, MD5.md5(url));
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            return manager.enqueue(request);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void installApk(Context context, File file) {
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a context that is not an activity; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
