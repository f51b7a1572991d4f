/*
 * Posts a failed account request's kind, reason and message as form fields to the login report
 * path through ReportSender.
 */
package com.cmcm.cmgame.report

/** The record of a failed account request. kind: 1 tourist, 2 refresh, 4 auth login; reason: 2 empty data, 3 request failed. */
class LoginReporter {
    fun report(kind: Int, reason: Int, message: String) {
        ReportSender.send(
            "cmgame/report/login",
            "kind" to kind.toString(), "reason" to reason.toString(), "message" to message
        )
    }
}
