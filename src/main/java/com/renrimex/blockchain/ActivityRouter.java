/*
 * Starts the app's activities from any Context. jumpPage handles only targets of type "web" and
 * passes the page and stats parameters as extras under the public keys, so WebActivity can read
 * them. Other target types do nothing. start adds FLAG_ACTIVITY_NEW_TASK when the context is not
 * an Activity, which Android requires when starting from an application or service context.
 */
package com.renrimex.blockchain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrimex.blockchain.model.bean.TargetPage;
import com.renrimex.blockchain.model.bean.params.PageParams;
import com.renrimex.blockchain.model.bean.params.StatsParams;
import com.renrimex.blockchain.splash.SplashActivity;
import com.renrimex.blockchain.usercenter.UserLoginActivity;
import com.renrimex.blockchain.web.WebActivity;

/**
 * Opens the app's pages.
 */
public class ActivityRouter {
    public static final String EXTRA_PAGE_PARAMS = "page_params";
    public static final String EXTRA_STATS_PARAMS = "stats_params";

    /**
     * Takes an Activity, so no new-task flag is needed.
     */
    public static void openSplashActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    public static void openLoginActivity(Context context) {
        start(context, new Intent(context, UserLoginActivity.class));
    }

    /** Opens the page a target names; "web" is the web page. */
    public static void jumpPage(Context context, TargetPage targetPage, PageParams pageParams, StatsParams statsParams) {
        // The literal comes first, so a null type falls through without an exception. targetPage
        // itself must not be null.
        if ("web".equals(targetPage.getType())) {
            Intent intent = new Intent(context, WebActivity.class);
            // putExtra accepts these only because PageParams and StatsParams are Parcelable or
            // Serializable.
            intent.putExtra(EXTRA_PAGE_PARAMS, pageParams);
            intent.putExtra(EXTRA_STATS_PARAMS, statsParams);
            start(context, intent);
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
