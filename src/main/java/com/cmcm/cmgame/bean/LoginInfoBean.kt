/*
 * The login answer as Gson reads it: its user_info object, an empty UserInfoBean by default.
 */
package com.cmcm.cmgame.bean

import com.google.gson.annotations.SerializedName

class LoginInfoBean {
    @SerializedName("user_info")
    var userInfo: UserInfoBean = UserInfoBean()
}
