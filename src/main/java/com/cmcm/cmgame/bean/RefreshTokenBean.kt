/*
 * Gson fields of a token refresh answer: the refresh token and the restore payload, each null when
 * the JSON lacks it.
 */
package com.cmcm.cmgame.bean

import com.google.gson.annotations.SerializedName

class RefreshTokenBean {
    @SerializedName("refresh_token")
    var refreshToken: String? = null
    @SerializedName("restore_payload")
    var restorePayload: String? = null
}
