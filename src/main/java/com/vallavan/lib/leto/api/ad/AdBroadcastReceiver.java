/*
 * Reacts to system broadcasts on behalf of a rewarded-video module. When the download that the ad
 * player started finishes, it looks that download up in DownloadManager, installs the resulting
 * APK if the file exists and then tells the player. When a package is installed that matches the
 * current ad's app name, or any package when the ad's action type is 2, it tells the player as
 * well. It reads the owner's adPlayer and adBean fields, so it acts only while those are set.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.BaseAppUtil;

import java.io.File;

final class AdBroadcastReceiver extends BroadcastReceiver
{
    final RewardedVideoAdModule owner;
    
    AdBroadcastReceiver(RewardedVideoAdModule module)
    {
        super();
        owner = module;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        LetoTrace.d("AdDownloadReceiver", "recv: " + intent.getAction());
        if(intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE"))
        {
            // If the extra is missing, the default of -1 is used, and the next check then passes
            // only if the player's downloadId is also -1.
            long downloadId = intent.getLongExtra("extra_download_id", -1);
            // Downloads that the current ad player did not start are ignored, so other apps'
            // DownloadManager traffic never triggers an install.
            if(owner.adPlayer == null || owner.adPlayer.downloadId != downloadId)
                return;
                
            DownloadManager downloadManager = 
                (DownloadManager)context.getSystemService("download");
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(new long[] {
                downloadId
            });
            Cursor c = downloadManager.query(query);
            if(c != null && c.moveToFirst())
            {
                int status = c.getInt(c.getColumnIndex("status"));
                // Only STATUS_SUCCESSFUL is handled; running, paused or failed downloads fall
                // through and just close the cursor.
                switch(status)
                {
                case DownloadManager.STATUS_SUCCESSFUL:
                    String path;
                    String uriString = c.getString(c.getColumnIndex("local_uri"));
                    path = null;
                    // Above API 23 the file path comes from the local_uri column, for example a
                    // file URI whose path is /…/a.apk. At or below API 23 it comes from the
                    // local_filename column instead.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                    {
                        if(uriString != null)
                            path = Uri.parse(uriString).getPath();
                    } else
                    {
                        path = c.getString(c.getColumnIndex("local_filename"));
                    }
                    File file = new File(path);
                    if(file.exists())
                        BaseAppUtil.installApk(context, file);

                    if (owner.adPlayer != null) {
                        owner.adPlayer.onDownloadComplete();
                    }

                    break;                                                    
                }
                
            } else {
                // When no row matches, the player's download id is reset to 0, so later broadcasts
                // for the old id no longer match.
                if (owner.adPlayer != null)
                    owner.adPlayer.downloadId = 0;
            }
            if(c != null)
                c.close();
        } else if("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED".equals(intent.getAction()))
        {    
            intent.getLongArrayExtra("extra_click_download_ids");
        } else if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // data string is "package:" followed by the installed package name
            if (owner.adBean != null
                    && (intent.getDataString().substring(8).equalsIgnoreCase(owner.adBean.dappName) || owner.adBean.adActionType == 2)) {
                if (owner.adPlayer != null) {
                    owner.adPlayer.onPackageInstalled();
                }
            }
        }
    }
}
