/*
 * The ad config: a list of ad places and the isFromRemote flag; GameAdConfigHolder searches the
 * list by type.
 */
package com.cmcm.cmgame.gamedata.bean

class CmGameAdConfig {
    var adConfig: List<AdConfigItem>? = null
    var isFromRemote: Boolean = false

    /** One in-game ad place: its type, its Toutiao code id and, for template ads, the view size. */
    class AdConfigItem {
        var type: String? = null
        var codeId: String? = null
        /**
         * The template view size: width 320 and height 0 unless the config sets them.
         */
        var express_width: Int = 320
        var express_height: Int = 0
    }
}
