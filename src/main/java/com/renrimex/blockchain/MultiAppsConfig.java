/*
 * Reads this build's per-app settings from string resources, calling through the application
 * context on every getter call. The one side effect is setConfigServerUrls. It writes the wallet
 * page URL into Config's static settings and must run before anything reads that URL.
 */
package com.renrimex.blockchain;

import android.content.Context;

import com.dalmerel.game.R;
import com.renrimex.blockchain.apputils.Config;
import com.renrimex.blockchain.lockscreen.IxvoRoLockScreenActivity;

/**
 * The settings of the app variant this build is (values in res/values/host_app.xml).
 */
public class MultiAppsConfig {
    private final Context mContext;

    public MultiAppsConfig(Context context) {
        // Keeping the application context means an Activity passed in is not held for the object's
        // lifetime.
        mContext = context.getApplicationContext();
    }

    /** Points the server pages at the one base-URL setting, or the app's own server. */
    public void setConfigServerUrls() {
        // A "server.url" system property overrides the resource. The base must end with "/", since
        // paths are appended directly: a base ending in "api/" gives "api/h5/wallet".
        String base = System.getProperty("server.url", mContext.getString(R.string.host_server_url));
        // Only the wallet H5 entry is set here. It is static, so the change is seen by the whole
        // process.
        Config.SERVER_URLS.USER_WALLET_INFO_H5.url = base + "h5/wallet";
    }

    public String getWeixinAppId() {
        return mContext.getString(R.string.host_weixin_app_id);
    }

    public String getWeixinAppSecret() {
        return mContext.getString(R.string.host_weixin_app_secret);
    }

    public String getSimpleAppName() {
        return mContext.getString(R.string.host_simple_app_name);
    }

    public String getPackageName() {
        // Comes from the Context rather than a resource, so it always matches the installed
        // package.
        return mContext.getPackageName();
    }

    public String getAppScheme() {
        return mContext.getString(R.string.host_app_scheme);
    }

    public String getBuglyId() {
        return mContext.getString(R.string.host_bugly_id);
    }

    /** "flyupgame", "yike" or another variant name. */
    public String getVariant() {
        return mContext.getString(R.string.host_app_variant);
    }

    /** This variant shows tools and news on its one lock-screen page. */
    public Class<?> getLockScreenToolsClass() {
        // Both lock-screen getters return the same activity class.
        return IxvoRoLockScreenActivity.class;
    }

    public Class<?> getLockScreenNewsClass() {
        return IxvoRoLockScreenActivity.class;
    }
}
