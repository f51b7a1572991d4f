/*
 * Posts account requests to the SDK server with OkHttp and hands each answer to a
 * ResponseCallback. A request's path comes from its ThreadScheduler.Scheduler, which also runs the
 * blocking call on its own thread. The form always carries the current token, uid and restore
 * payload from LoginManager2. ReportSender shares the same client and base URL.
 */
package com.cmcm.cmgame.httpengine

import com.cmcm.cmgame.httpengine.callback.ResponseCallback
import com.cmcm.cmgame.login.LoginManager2
import com.cmcm.cmgame.login.ThreadScheduler
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The SDK's requests to its account server. A request carries the account (token, uid, restore
 * payload) and goes to the API its scheduler serves.
 */
object HttpManager {
    private const val DEFAULT_SERVER = "http://localhost/"

    val client = OkHttpClient()

    /**
     * The base comes from the server.url system property, else the default. The path is appended
     * as is, so the base must end in a slash before a path such as cmgame/account/tourist.
     */
    fun url(path: String): String = System.getProperty("server.url", DEFAULT_SERVER) + path

    fun newRequest() = AccountRequest()

    class AccountRequest {
        // Requests go to the tourist API on its thread unless subscribeOn picks another scheduler.
        private var scheduler = ThreadScheduler.network()

        fun subscribeOn(scheduler: ThreadScheduler.Scheduler): AccountRequest {
            this.scheduler = scheduler
            return this
        }

        fun <T> enqueue(callback: ResponseCallback<T>) {
            // The scheduler is read at enqueue time, so a later subscribeOn does not move a
            // request already queued.
            val path = scheduler.path
            scheduler.execute {
                try {
                    // The form is built on the worker thread, so it holds the account values at
                    // send time, not at enqueue time.
                    val form = FormBody.Builder()
                        .add("token", LoginManager2.getToken2())
                        .add("uid", LoginManager2.getUid2().toString())
                        .add("restore_payload", LoginManager2.getRestorePayLoad2())
                        .build()
                    // use closes the response on every path, including the thrown non-2xx case.
                    client.newCall(Request.Builder().url(url(path)).post(form).build()).execute().use {
                        if (!it.isSuccessful) {
                            // A non-2xx status becomes an IOException, so it takes the same
                            // ERROR_NETWORK path as a failed connection.
                            throw IOException("HTTP ${it.code()} from $path")
                        }
                        // Parsing happens in deliver, and fromCache is true only when OkHttp
                        // answered from its cache.
                        callback.deliver(it.body()!!.string(), it.cacheResponse() != null)
                    }
                } catch (e: IOException) {
                    callback.deliverError(ResponseCallback.ERROR_NETWORK, e)
                }
            }
        }
    }
}
