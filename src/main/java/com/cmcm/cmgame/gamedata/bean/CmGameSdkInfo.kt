/*
 * The game list, null until set, and the isFromRemote flag.
 */
package com.cmcm.cmgame.gamedata.bean

class CmGameSdkInfo {
    var gameList: List<GameInfo>? = null
    var isFromRemote: Boolean = false
}
