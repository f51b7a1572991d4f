/*
 * The account in a login answer as Gson maps it: token, numeric uid and restore payload,
 * defaulting to empty and zero.
 */
package com.cmcm.cmgame.bean

import com.google.gson.annotations.SerializedName

class UserInfoBean {
    @SerializedName("token")
    var token: String = ""
    @SerializedName("uid")
    var uid: Long = 0L
    @SerializedName("restore_payload")
    var restorePayLoad: String = ""
}
