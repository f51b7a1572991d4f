/*
 * The tab names, null until set, and the isFromRemote flag.
 */
package com.cmcm.cmgame.gamedata.bean

class CmGameClassifyTabsInfo {
    /** Tab names. */
    var tabs: List<String>? = null
    var isFromRemote: Boolean = false
}
