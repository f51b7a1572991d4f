/*
 * Registers this app with OPPO push using the settings in Config.
 */
package com.renrimex.blockchain.thirdsdk.push;

import com.coloros.mcssdk.PushManager;
import com.renrimex.blockchain.MyApplication;
import com.renrimex.blockchain.apputils.Config;

/**
 * Registers with OPPO push.
 */
public class OppoPush {
    public void initPush() {
        // Config.appPackage and appSimpleName must be filled before this call.
        PushManager.getInstance().register(MyApplication.getInstance(), Config.appPackage, Config.appSimpleName);
    }
}
