/*
 * Passes the login state to registered listeners on the calling thread. The copy-on-write list
 * lets a listener add or remove itself while being notified. notifyLoginSuccess always reports
 * true, while notifyLoginStatus asks LoginManager2 first.
 */
package com.cmcm.cmgame.login

import java.util.concurrent.CopyOnWriteArrayList

object LoginStatusNotifier {
    fun interface LoginStatusListener {
        fun onLoginStatus(isLoggedIn: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<LoginStatusListener>()

    @JvmStatic
    fun addListener(listener: LoginStatusListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: LoginStatusListener) {
        listeners.remove(listener)
    }

    fun notifyLoginSuccess() {
        listeners.forEach { it.onLoginStatus(true) }
    }

    fun notifyLoginStatus() {
        val isLoggedIn = LoginManager2.isLoggedIn()
        listeners.forEach { it.onLoginStatus(isLoggedIn) }
    }
}
