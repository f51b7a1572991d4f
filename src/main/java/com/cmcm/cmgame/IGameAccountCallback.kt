/*
 * A single-method fun interface, so Kotlin callers can pass a lambda.
 */
package com.cmcm.cmgame

/**
 * Implemented by the host: receives the restore payload of the game account, to hand back later
 * through LoginManager2.setRestorePayLoad.
 */
fun interface IGameAccountCallback {
    fun onGameAccount(restorePayload: String)
}
