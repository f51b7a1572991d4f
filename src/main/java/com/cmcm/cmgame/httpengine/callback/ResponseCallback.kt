/*
 * Turns a raw body into one call of one of two handlers, posted to the main looper so the
 * HttpManager worker never runs them itself. Parse failures arrive as ERROR_RESPONSE, and network
 * failures arrive as ERROR_NETWORK through deliverError.
 */
package com.cmcm.cmgame.httpengine.callback

import android.os.Handler
import android.os.Looper
import com.cmcm.cmgame.httpengine.ResponseParsers

/**
 * Receives one response on the main thread: onSuccess gets the parsed result and whether it came
 * from the HTTP cache; onError gets the error type and the cause.
 */
class ResponseCallback<T>(private val resultClass: Class<T>, private val parser: ResponseParsers.Parser) {
    companion object {
        const val ERROR_NETWORK = 1
        const val ERROR_RESPONSE = 2
    }

    /**
     * Bound to the main looper, so the callback can be built on any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var successHandler: ((T, Boolean) -> Unit)? = null
    private var errorHandler: ((Int, Exception) -> Unit)? = null

    fun onSuccess(handler: (T, Boolean) -> Unit): ResponseCallback<T> {
        successHandler = handler
        return this
    }

    fun onError(handler: (Int, Exception) -> Unit): ResponseCallback<T> {
        errorHandler = handler
        return this
    }

    fun deliver(body: String, fromCache: Boolean) {
        // Parsing runs on the calling worker thread, before anything is posted.
        val result = try {
            parser.parse(body, resultClass)
        } catch (e: Exception) {
            deliverError(ERROR_RESPONSE, e)
            return
        }
        // The handler is read when the post runs, so one that was never set is simply skipped.
        mainHandler.post { successHandler?.invoke(result, fromCache) }
    }

    fun deliverError(type: Int, e: Exception) {
        mainHandler.post { errorHandler?.invoke(type, e) }
    }
}
