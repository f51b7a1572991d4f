/*
 * Reads the stored login from the shared data store and turns it into a UserLoginInfo.
 */
package com.renrimex.blockchain.model.source;

import com.google.gson.Gson;
import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;

/**
 * The data kept on the device.
 */
public class CommonSource {
    /** The stored login, or null when nobody is logged in. */
    public static UserLoginInfo getUserInfo() {
        // DataSourceManager.init must run before this, because the store comes from it.
        String json = DataSourceManager.getPreferences().getString("user_login_info", null);
        // Returns null when no login JSON has been saved.
        return json == null ? null : new Gson().fromJson(json, UserLoginInfo.class);
    }
}
