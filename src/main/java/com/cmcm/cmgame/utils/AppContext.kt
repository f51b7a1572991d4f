/*
 * Holds the application context and the host's account callback stored by CmGameSdk.initCmGameSdk,
 * for code that has no context of its own.
 */
package com.cmcm.cmgame.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cmcm.cmgame.IGameAccountCallback

object AppContext {
    private var context: Context? = null
    private var gameAccountCallback: IGameAccountCallback? = null

    fun init(context: Context, gameAccountCallback: IGameAccountCallback?) {
        // Keeps the application context, never the passed activity, so nothing here outlives a
        // screen.
        this.context = context.applicationContext
        this.gameAccountCallback = gameAccountCallback
    }

    /** The application context; before init, the running application's. */
    @JvmStatic
    fun getContext(): Context {
        // Before init, a reflective call to ActivityThread.currentApplication finds the running
        // application.
        return context ?: Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context
    }

    fun gameAccountCallback(): IGameAccountCallback? = gameAccountCallback

    /** Starts a screen from any context: outside an activity it opens in a new task. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        // A non-activity context, such as the application one, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
