/*
 * Manages the game account: an in-memory UserInfoBean guarded by lock, mirrored into preference
 * keys for token, uid, restore payload and a login flag. Getters prefer the in-memory user and
 * fall back to preferences, so values survive a restart before any login response. loginIfNeeded
 * picks auth login when a restore payload exists and guest login otherwise; both responses flow
 * into updateLoginInfo, which persists the account and notifies listeners. setRestorePayLoad
 * switches accounts after clearing caches, and refreshTokenIfNeeded renews the token at most once
 * per day as judged by AdReporter.isToday.
 */
package com.cmcm.cmgame.login

import android.text.TextUtils
import android.util.Log
import com.cmcm.cmgame.bean.LoginInfoBean
import com.cmcm.cmgame.bean.RefreshTokenBean
import com.cmcm.cmgame.bean.UserInfoBean
import com.cmcm.cmgame.httpengine.HttpManager
import com.cmcm.cmgame.httpengine.ResponseParsers
import com.cmcm.cmgame.httpengine.callback.ResponseCallback
import com.cmcm.cmgame.report.LoginReporter
import com.cmcm.cmgame.utils.AdReporter
import com.cmcm.cmgame.utils.AppContext
import com.cmcm.cmgame.utils.CacheCleaner
import com.cmcm.cmgame.utils.PreferencesUtils

object LoginManager2 {
    private val lock = Any()
    private var userInfo: UserInfoBean? = null
    /**
     * Payload received before the SDK was initialized; held here until getTruelyRestorePayload
     * writes it to storage.
     */
    private var restorePayLoad: String? = null

    private fun getUserInfo(): UserInfoBean? = synchronized(lock) { userInfo }

    private fun setUserInfo(userInfo: UserInfoBean?) = synchronized(lock) {
        this.userInfo = userInfo
    }

    fun getToken2(): String {
        val userInfo = getUserInfo()
        if (userInfo != null) {
            return userInfo.token
        }
        // Reached only while no UserInfoBean is held in memory, e.g. after a restart, or after
        // clearLoginInfo, which also empties this key.
        return PreferencesUtils.getString("key_biz_token_cache", "")
    }

    fun getUid2() : Long {
        val userInfo = getUserInfo()
        if (userInfo != null) {
            return userInfo.uid
        }
        return PreferencesUtils.getLong("key_user_id_cache", 0L)
    }

    fun getRestorePayLoad2(): String {
        val userInfo = getUserInfo()
        if (userInfo != null) {
            return userInfo.restorePayLoad
        }
        return PreferencesUtils.getString("key_restore_payload_cache", "")
    }

    /**
     * 用于判断是否有游戏账号，包括游客登录和已登录两种情况
     */
    fun isLoggedIn(): Boolean {
        // Guest and authenticated accounts both count; only an empty token, in memory or in
        // preferences, means no account.
        return getToken2().length > 0
    }

    // 优先使用已保存的RestorePayload，否则使用初始化前暂存的值
    private fun getTruelyRestorePayload(): String {
        Log.i(
            "gamesdk_Request",
            "getTruelyRestorePayload restorePayLoad empty: ${TextUtils.isEmpty(getRestorePayLoad2())} tmpRestorePayLoad empty: ${TextUtils.isEmpty(restorePayLoad)}"
        )
        // The saved payload wins; otherwise a parked pre-init payload is written to preferences
        // and memory through the one-argument setRestorePayLoad and then returned; with neither,
        // the result is empty.
        return if (!TextUtils.isEmpty(getRestorePayLoad2())) getRestorePayLoad2() else if (!TextUtils.isEmpty(
                restorePayLoad
            )
        ) {
            setRestorePayLoad(restorePayLoad!!)
            restorePayLoad!!
        } else {
            ""
        }
    }

    fun setRestorePayLoad(hasInitedSdk: Boolean, restorePayLoad: String?) {
        // Null or empty payloads are ignored entirely, so they never clear the current account.
        if (restorePayLoad.isNullOrEmpty()) {
            return
        }
        Log.i(
            "gamesdk_Request",
            "setRestorePayload hasInitedSdk: ${hasInitedSdk}"
        )
        // Before init, any existing account is wiped and the payload is only parked, leaving the
        // login request to loginIfNeeded.
        if (!hasInitedSdk) {
            CacheCleaner.clearCache()
            clearLoginInfo()

            this.restorePayLoad = restorePayLoad
        } else {
            val savedRestorePayLoad = PreferencesUtils.getString("key_restore_payload_cache", "")
            Log.i(
                "gamesdk_Request",
                "setRestorePayload hasInitedSdk: ${hasInitedSdk} savedRestorePayLoad empty: ${TextUtils.isEmpty(savedRestorePayLoad)}"
            )
            // Re-supplying the payload already saved is a no-op; a different one replaces the
            // account: caches and login data are cleared, the new payload is saved, then auth
            // login runs.
            if (restorePayLoad == savedRestorePayLoad) {
                return
            }
            CacheCleaner.clearCache()
            clearLoginInfo()
            setRestorePayLoad(restorePayLoad)

            requestAuthLogin()
        }

    }

    /**
     * 未登录时获取账号：有RestorePayload则走AuthLogin，否则游客登录
     */
    fun loginIfNeeded() {
        if (isLoggedIn()) {
            return
        }
        // getTruelyRestorePayload also persists a parked pre-init payload as a side effect of this
        // check.
        if (!TextUtils.isEmpty(getTruelyRestorePayload())) {
            requestAuthLogin()
            return
        }
        requestTouristAccount(createTouristCallback())
    }

    private fun requestTouristAccount(callback: ResponseCallback<LoginInfoBean>) {
        Log.d("gamesdk_Request", "get tourist account")
        HttpManager.newRequest()
            .subscribeOn(ThreadScheduler.network())
            .enqueue(callback)
    }

    private fun createTouristCallback(): ResponseCallback<LoginInfoBean> {
        return ResponseCallback(LoginInfoBean::class.java, ResponseParsers.Default())
            .onSuccess { loginInfo, _ -> updateLoginInfo(loginInfo) }
            .onError { _, e ->
                Log.e("gamesdk_Request", "游客登录失败", e)
                LoginReporter().report(
                    1,
                    3,
                    "请求异常"
                )
            }
    }


    /**
     * Runs under lock; the nested setUserInfo takes the same monitor again, which JVM monitors
     * allow. An empty token is reported and leaves the current account untouched.
     */
    private fun updateLoginInfo(loginInfo: LoginInfoBean): Unit = synchronized(lock) {
        val token = loginInfo.userInfo.token
        if (token.length == 0) {
            Log.e("gamesdk_Request", "更新用户数据，token为空")
            LoginReporter().report(
                1,
                2,
                "请求到的数据为空"
            )
            return
        }
        setUserInfo(loginInfo.userInfo)
        PreferencesUtils.putString("key_biz_token_cache", loginInfo.userInfo.token)
        PreferencesUtils.putLong("key_user_id_cache", loginInfo.userInfo.uid)
        PreferencesUtils.putString(
            "key_restore_payload_cache",
            loginInfo.userInfo.restorePayLoad
        )
        PreferencesUtils.putBoolean("key_account_is_login", true)

        Log.i(
            "gamesdk_Request",
            "updateLoginInfo restorePayLoad empty: ${TextUtils.isEmpty(loginInfo.userInfo.restorePayLoad)}"
        )

        // The host is told the payload only when one came back, so a response without one triggers
        // no onGameAccount call.
        if (!TextUtils.isEmpty(loginInfo.userInfo.restorePayLoad)) {
            AppContext.gameAccountCallback()?.onGameAccount(loginInfo.userInfo.restorePayLoad)
        }
        LoginStatusNotifier.notifyLoginSuccess()
    }

    fun notifyLoginStatus() {
        LoginStatusNotifier.notifyLoginStatus()
    }

    /**
     * Also resets the cmcp value, sets its expiry to -1 and zeroes key_last_refresh_token, so the
     * daily check cannot skip the next refreshTokenIfNeeded call.
     */
    fun clearLoginInfo() {
        setUserInfo(null)
        PreferencesUtils.putString("key_biz_token_cache", "")
        PreferencesUtils.putLong("key_user_id_cache", 0)
        PreferencesUtils.putString("key_restore_payload_cache", "")
        PreferencesUtils.putBoolean("key_account_is_login", false)

        //cmcp
        PreferencesUtils.putString("cmcp", "")
        PreferencesUtils.putLong("cmcp-expire-time", -1L)

        //刷新token
        PreferencesUtils.putLong("key_last_refresh_token", 0L)
    }

    fun refreshTokenIfNeeded() {
        if (!isLoggedIn()) {
            Log.i("gamesdk_Request", "未登录，不需要刷新token")
            return
        }
        val lastRefreshToken = PreferencesUtils.getLong("key_last_refresh_token", 0L)
        // Zero means never refreshed or cleared; only a positive timestamp that AdReporter.isToday
        // accepts skips the request.
        if (lastRefreshToken > 0 && AdReporter.isToday(lastRefreshToken)) {
            Log.i("gamesdk_Request", "今天刷新token已完成")
            return
        }
        Log.i("gamesdk_Request", "开始刷新token")
        // The timestamp is written only on a successful response with a non-empty token, so errors
        // leave the next call free to retry.
        requestRefreshToken()
            .onSuccess(RefreshSuccessCallback::invoke)
            .onError(RefreshErrorCallback::invoke)
    }

    private fun requestAuthLogin() {
        Log.i("gamesdk_Request", "开始AuthLogin")
        requestLogin().onSuccess(AuthLoginSuccessCallback::invoke)
            .onError(AuthLoginErrorCallback::invoke)

    }

    /**
     * A response with an empty token is reported here without calling updateLoginInfo, so the
     * existing account stays as it is.
     */
    private val AuthLoginSuccessCallback = { loginInfo: LoginInfoBean, _: Boolean ->
        if (loginInfo.userInfo.token.length == 0) {
            LoginReporter().report(
                4,
                2,
                "请求到的数据为空"
            )
        } else {
            updateLoginInfo(loginInfo)
        }
    }

    private val RefreshSuccessCallback =
        { refreshToken: RefreshTokenBean, _: Boolean ->
            val newToken = refreshToken.refreshToken
            if (TextUtils.isEmpty(newToken)) {
                LoginReporter().report(
                    2,
                    2,
                    "请求到的数据为空"
                )
            } else {
                // Only the token and, if present, the payload are updated; uid and the login flag
                // keep their values.
                setToken(newToken!!)
                val restorePayload: String? = refreshToken.restorePayload
                if (!TextUtils.isEmpty(restorePayload)) {
                    setRestorePayLoad(restorePayload!!)
                    AppContext.gameAccountCallback()?.onGameAccount(restorePayload)
                }
                PreferencesUtils.putLong("key_last_refresh_token", System.currentTimeMillis());
            }
        }

    private val RefreshErrorCallback = { type: Int, e: Exception ->
        Log.e("gamesdk_Request", "请求刷新token接口异常了 type:$type", e)
        LoginReporter().report(
            2,
            3,
            "请求异常"
        )
    }

    private val AuthLoginErrorCallback = { type: Int, e: Exception ->
        Log.e("gamesdk_Request", "请求AuthLogin接口异常了 type:$type", e)
        LoginReporter().report(
            4, 3, "请求异常"
        )
    }

    /**
     * The two request builders differ only in scheduler and response type; the callback is
     * returned so callers attach success and error handlers.
     */
    private fun requestRefreshToken(): ResponseCallback<RefreshTokenBean> {
        val callback = ResponseCallback(RefreshTokenBean::class.java, ResponseParsers.Default())
        HttpManager.newRequest()
            .subscribeOn(ThreadScheduler.refresh())
            .enqueue(callback)
        return callback
    }

    private fun requestLogin(): ResponseCallback<LoginInfoBean> {
        val callback = ResponseCallback(LoginInfoBean::class.java, ResponseParsers.Default())
        HttpManager.newRequest()
            .subscribeOn(ThreadScheduler.login())
            .enqueue(callback)
        return callback
    }


    /**
     * Updates the in-memory bean when one exists and always writes preferences, so getToken2
     * returns the new token either way.
     */
    private fun setToken(newToken: String) {
        getUserInfo()?.let { it.token = newToken }
        PreferencesUtils.putString("key_biz_token_cache", newToken)
    }

    private fun setRestorePayLoad(restorePayLoad: String) {
        getUserInfo()?.let { it.restorePayLoad = restorePayLoad }
        PreferencesUtils.putString("key_restore_payload_cache", restorePayLoad)
    }
}
