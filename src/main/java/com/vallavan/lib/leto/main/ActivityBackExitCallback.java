/*
 * Handles the two buttons of the exit-download dialog shown when leaving a game in LetoActivity.
 * Confirm saves the game as record type 2 for the current user. Then, if the config names an APK
 * URL and a package that is not yet installed, it either installs a copy already in the app's
 * downloads folder or starts one download and reports it. Both buttons then log the exit and call
 * exitGame.
 */
package com.vallavan.lib.leto.main;

import android.os.Environment;
import android.text.TextUtils;

import com.vallavan.lib.leto.report.DownloadReport;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ExitDownloadDialog;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ActivityBackExitCallback implements ExitDownloadDialog.Listener {
    final LetoActivity activity;

    ActivityBackExitCallback(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        String uid = LoginManager.getUserId(this.activity);
        GameUtil.saveGameRecord(this.activity, uid, 2, this.activity.gameModel);
        String url = this.activity.appConfig.getApkUrl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(this.activity.appConfig.getPackageName
                ()) && !BaseAppUtil.isInstallApp(this.activity, this.activity.appConfig.getPackageName())) {
            // The local file name is the MD5 of the URL, so the same URL always maps to the same
            // file, and an earlier finished download is installed instead of fetched again.
            File file = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(url));
            if (!file.exists()) {
                // A downloadId of 0 means no download was started from this activity yet; once it
                // holds an id, a second confirm does not queue the same APK again.
                if (this.activity.downloadId == 0L) {
                    this.activity.downloadId = BaseAppUtil.downloadApk(this.activity, url, this.activity.appConfig.getGameName());
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("SRC_APP_ID", this.activity.appConfig.getSrcAppId());
                    hashMap.put("APP_ID", this.activity.appConfig.getAppId());
                    hashMap.put("PACKAGE_NAME", this.activity.getPackageName());
                    // The report carries the source app id, the game's app id and the host's own
                    // package name, not the APK's package.
                    DownloadReport.reportApkDownload(this.activity, hashMap);
                }
            } else {
                BaseAppUtil.installApk(this.activity, file);
            }
        }

        LetoTrace.d("LetoActivity", "back exit game：" + this.activity.appConfig.getAppId() + " " + this.activity
                .appConfig.getGameName());
        // exitGame is reached on every path of onConfirm, including when no APK applies or the
        // package is already installed.
        this.activity.exitGame();
    }

    @Override
    public final void onCancel() {
        LetoTrace.d("LetoActivity", "back exit game：" + this.activity.appConfig.getAppId() + " " + this.activity
                .appConfig.getGameName());
        this.activity.exitGame();
    }
}
