/*
 * Builds a form from name-value pairs in their given order and posts it with HttpManager's shared
 * client under the same base URL. The call is asynchronous; a failure is only logged under
 * gamesdk_report and any response is closed unread, so callers never learn the outcome.
 */
package com.cmcm.cmgame.report

import android.util.Log
import com.cmcm.cmgame.httpengine.HttpManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Sends one statistics record to the SDK's server, in the background. */
object ReportSender {
    fun send(path: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder()
        for ((name, value) in fields) {
            form.add(name, value)
        }
        HttpManager.client.newCall(Request.Builder().url(HttpManager.url(path)).post(form.build()).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.w("gamesdk_report", "report failed: $path", e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing releases the connection; the body is not needed.
                    response.close()
                }
            })
    }
}
