/*
 * Holds the app's pages on a stack and closes one on request.
 */
package com.renrimex.blockchain.biz;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of pages the app keeps track of.
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();

    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Drops the page from the stack first, then calls finish only if the page is not already
     * finishing, so it is never finished twice.
     */
    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
