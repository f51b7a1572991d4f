/*
 * Parses a JSON answer in two Gson passes: first the common block, then, only when that reports
 * success, the whole body as the requested class.
 */
package com.cmcm.cmgame.httpengine

import com.cmcm.cmgame.httpengine.bean.ResponseCommonData
import com.google.gson.Gson

object ResponseParsers {
    interface Parser {
        fun <T> parse(body: String, resultClass: Class<T>): T
    }

    /** Accepts a response whose common block says ret 0, and reads the result from the same JSON. */
    class Default : Parser {
        override fun <T> parse(body: String, resultClass: Class<T>): T {
            val gson = Gson()
            // A body that Gson reads as null, or one without the common block, throws.
            val common = gson.fromJson(body, ResponseCommonData::class.java)?.respCommon
                ?: throw IllegalStateException("no resp_common in response")
            // Any nonzero ret, for example ret 1, throws with the server's msg, and
            // ResponseCallback.deliver turns that into ERROR_RESPONSE.
            if (common.ret != 0) {
                throw IllegalStateException("ret ${common.ret}: ${common.msg}")
            }
            return gson.fromJson(body, resultClass)
        }
    }
}
