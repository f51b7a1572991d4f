/*
 * Each Scheduler owns one single-thread executor, so requests of the same kind run one at a time,
 * in order, while different kinds run side by side.
 */
package com.cmcm.cmgame.login

import java.util.concurrent.Executors

/**
 * The worker threads of the account requests, one per kind of request; each names the account
 * API its requests go to.
 */
object ThreadScheduler {
    class Scheduler(val path: String) {
        /**
         * Daemon threads named after the path, so they do not keep the process from exiting.
         */
        private val executor = Executors.newSingleThreadExecutor { task ->
            Thread(task, "gamesdk-$path").apply { isDaemon = true }
        }

        fun execute(task: Runnable) = executor.execute(task)
    }

    private val network = Scheduler("cmgame/account/tourist")
    private val refresh = Scheduler("cmgame/account/refresh_token")
    private val login = Scheduler("cmgame/account/auth_login")

    fun network() = network

    fun refresh() = refresh

    fun login() = login
}
