/*
 * Posts the given name/value pairs as a form to the APK download report URL, without waiting for
 * an answer.
 */
package com.vallavan.lib.leto.report;

import android.content.Context;

import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Reports a started APK download to the platform's statistics.
 */
public class DownloadReport {
    public static void reportApkDownload(Context context, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty string, since OkHttp's FormBody.Builder.add does
            // not take null.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        OkHttpUtil.enqueue(new Request.Builder().url(SdkApi.getApkDownloadReportUrl()).post(form.build()).build(), null);
    }
}
