/*
 * Download-button handler in WebViewFragment. It records the game as type 2 for the current user
 * and, when the model has an APK URL, starts one download. It shows a toast for success or failure
 * and reports a started download. A download already under way, marked by a nonzero downloadId, is
 * only logged.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.report.DownloadReport;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

final class DownloadClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    DownloadClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String uid = LoginManager.getUserId(this.fragment.getActivity());
        GameUtil.saveGameRecord(this.fragment.getActivity(), uid, 2, this.fragment.gameModel);
        if (this.fragment.gameModel != null) {
            String url = this.fragment.gameModel.getApkurl();
            if (!TextUtils.isEmpty(url)) {
                // downloadId is shared with BackExitDownloadCallback, so a download started from
                // either place blocks a second one from both.
                if (this.fragment.downloadId == 0L) {
                    this.fragment.downloadId = BaseAppUtil.downloadApk(this.fragment.getActivity(), url, this.fragment.gameModel.getName());
                    // A returned id of 0 counts as the download not starting; the toast then asks
                    // for storage permission and no report is sent.
                    if (this.fragment.downloadId == 0L) {
                        ToastUtil.s(this.fragment.getActivity(), this.fragment.getResources().getString
                                (MResource.getIdByName(this.fragment.getActivity(), "R.string.leto_toast_open_file_storage_permission")));
                    } else {
                        ToastUtil.s(this.fragment.getActivity(), this.fragment.getResources().getString
                                (MResource.getIdByName(this.fragment.getActivity(), "R.string.loading_download")));

                        // Only a started download is reported, with the source app id, the game's
                        // app id and the host package name.
                        Map<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("SRC_APP_ID", this.fragment.srcAppId);
                        hashMap.put("APP_ID", this.fragment.appId);
                        hashMap.put("PACKAGE_NAME", this.fragment.getActivity().getPackageName());
                        DownloadReport.reportApkDownload(this.fragment.getActivity(), hashMap);
                    }
                } else {
                    LetoTrace.d(this.fragment.TAG, "downloading ...");
                }

            }
        }
    }
}
