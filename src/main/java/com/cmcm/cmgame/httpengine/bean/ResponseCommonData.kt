/*
 * Wraps the resp_common JSON object; respCommon may be null, so callers must check it.
 */
package com.cmcm.cmgame.httpengine.bean

import com.google.gson.annotations.SerializedName

data class ResponseCommonData(
    @SerializedName("resp_common")
    var respCommon: CommonRes?
)
