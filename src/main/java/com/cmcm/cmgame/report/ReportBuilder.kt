/*
 * Sends one ad event to the ad report path, turning each null text field into an empty string so
 * that the form always carries every key.
 */
package com.cmcm.cmgame.report

/** The record of one in-game ad event. action: 1 show, 2 click, 4 nothing to show, 20 close, 21 load failed, 22 video complete, 25 skip, 40 render failed. */
class ReportBuilder {
    fun report(
        key: String?, codeId: String?, title: String?, action: Byte,
        placeName: String, gameName: String?, adType: String, adSource: String
    ) {
        // action goes out as its decimal text, so 22 is sent as "22".
        ReportSender.send(
            "cmgame/report/ad",
            "key" to (key ?: ""), "code_id" to (codeId ?: ""), "title" to (title ?: ""),
            "action" to action.toString(), "place_name" to placeName, "game_name" to (gameName ?: ""),
            "ad_type" to adType, "ad_source" to adSource
        )
    }
}
