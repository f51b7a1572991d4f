/*
 * Handles the exit-download dialog for WebViewFragment. Confirm saves the game as record type 2
 * for the current user. If the game model names an APK URL and a package that is not installed,
 * confirm installs a copy already in the downloads folder or starts a single download and reports
 * it. Both confirm and cancel log the exit and finish the host activity. It works like
 * ActivityBackExitCallback but reads the URL, package and name from the fragment's gameModel and
 * the ids from the fragment's fields.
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

final class BackExitDownloadCallback implements ExitDownloadDialog.Listener {
    final WebViewFragment fragment;

    BackExitDownloadCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        String uid = LoginManager.getUserId(this.fragment.getActivity());
        GameUtil.saveGameRecord(this.fragment.getActivity(), uid, 2, this.fragment.gameModel);
        String url = this.fragment.gameModel.getApkurl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(this.fragment.gameModel.getApkpackagename()) &&
                !BaseAppUtil.isInstallApp(this.fragment.getActivity(), this.fragment.gameModel.getApkpackagename())) {
            // Naming the file by the URL's MD5 lets a finished earlier download of the same URL be
            // found and reused.
            File file = new File(this.fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(url));
            if (!file.exists()) {
                // downloadId 0 means nothing has started; the returned id is kept on the fragment,
                // so a repeat confirm or DownloadClickListener does not start another download.
                if (this.fragment.downloadId == 0L) {
                    this.fragment.downloadId = BaseAppUtil.downloadApk(this.fragment.getActivity(), url, this.fragment.gameModel.getName());
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("SRC_APP_ID", this.fragment.srcAppId);
                    hashMap.put("APP_ID", this.fragment.appId);
                    hashMap.put("PACKAGE_NAME", this.fragment.getActivity().getPackageName());
                    DownloadReport.reportApkDownload(this.fragment.getActivity(), hashMap);
                }
            } else {
                BaseAppUtil.installApk(this.fragment.getActivity(), file);
            }
        }

        LetoTrace.d(this.fragment.TAG, "back exit game：" + this.fragment.appId + " " + this.fragment.gameModel.getName());
        // Finishing the activity, not just the fragment, closes the whole game screen on both
        // buttons.
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onCancel() {
        LetoTrace.d(this.fragment.TAG, "back exit game：" + this.fragment.appId + " " + this.fragment.gameModel.getName());
        this.fragment.getActivity().finish();
    }
}
