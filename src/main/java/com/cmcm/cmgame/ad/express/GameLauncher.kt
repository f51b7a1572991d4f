/*
 * Provides two static entry points: one walks the process's internal activity records by
 * reflection and finishes any reward video activity matching a fixed class name, the other opens
 * the H5 game screen for a GameInfo, routing through a permission request first when
 * PermissionUtils reports the permission as missing.
 */
package com.cmcm.cmgame.ad.express

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.cmcm.cmgame.activity.H5GameActivity
import com.cmcm.cmgame.activity.PermissionRequestActivity
import com.cmcm.cmgame.gamedata.bean.GameInfo
import com.cmcm.cmgame.report.GameReport
import com.cmcm.cmgame.utils.PermissionUtils
import kotlin.jvm.JvmStatic

object GameLauncher {
    /**
     * 强制关闭头条的激励视频界面
     */
    @JvmStatic
    fun closeTtRewardActivities(application: Application) {
        // Each reflective step throws if a field is absent or named differently on the running
        // platform; every such failure, and the null assertion below, lands in the catch and only
        // prints a stack trace.
        try {
            val mLoadedApkField = Application::class.java.getDeclaredField("mLoadedApk")
            mLoadedApkField.isAccessible = true
            val mLoadedApk = mLoadedApkField[application]

            val mActivityThreadField = mLoadedApk.javaClass.getDeclaredField("mActivityThread")
            mActivityThreadField.isAccessible = true
            val mActivityThread = mActivityThreadField[mLoadedApk]

            val mActivitiesField = mActivityThread.javaClass.getDeclaredField("mActivities")
            mActivitiesField.isAccessible = true
            val mActivities = mActivitiesField[mActivityThread]
            // Only a Map of activity records is walked; any other type skips the loop silently.
            if (mActivities is Map<*, *>) {
                for (entry in mActivities.entries) {
                    val value = entry.value
                    val activityField = value!!.javaClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    val activity = activityField[value] as Activity
                    Log.d(
                        "TTReward", "activity name = " +
                                activity.packageName + "," + activity.localClassName
                    )
                    // Matches on localClassName, so finish is called only when that value equals
                    // this exact string.
                    if ("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity" == activity.localClassName
                    ) {
                        activity.finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun launchGame(context: Context, gameInfo: GameInfo, from: GameReport.ReportSource?) {
        // Without permission the game opens only from onGranted; the anonymous callback overrides
        // nothing else, so a denial leaves the game unopened here.
        if (!PermissionUtils.hasPermission()) {
            PermissionRequestActivity.requestPermission(
                context,
                object : PermissionRequestActivity.PermissionCallback{
                    override fun onGranted() {
                        H5GameActivity.showGameWithGameInfo(
                            context,
                            gameInfo,
                            from
                        )
                    }
                },
                1
            )
        } else {
            H5GameActivity.showGameWithGameInfo(
                context,
                gameInfo,
                from
            )
        }
    }
}
