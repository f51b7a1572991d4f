/*
 * Holds the ReportSource enum that H5GameActivity receives as an Intent extra and logs.
 */
package com.cmcm.cmgame.report

class GameReport {
    /** Where a game was started from. */
    enum class ReportSource {
        GAME_LIST,
        QUIT_RECOMMEND
    }
}
