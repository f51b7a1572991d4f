/*
 * Keeps the current login in memory. The stored login is loaded once, when the single instance is
 * created.
 */
package com.renrimex.blockchain.model.source;

import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;

/**
 * The user's data: the login the requests to the server carry.
 */
public class UserCenterRepository {
    private static UserCenterRepository sInstance;

    private UserLoginInfo mUserLoginInfo;

    /**
     * Synchronized, so the instance is created and the stored login loaded only once.
     */
    public static synchronized UserCenterRepository getsInstance() {
        if (sInstance == null) {
            sInstance = new UserCenterRepository();
            sInstance.mUserLoginInfo = CommonSource.getUserInfo();
        }
        return sInstance;
    }

    public UserLoginInfo getUserLoginInfo() {
        return mUserLoginInfo;
    }

    /**
     * Changes only the in-memory copy; nothing here writes it to the store.
     */
    public void setUserLoginInfo(UserLoginInfo userLoginInfo) {
        mUserLoginInfo = userLoginInfo;
    }
}
