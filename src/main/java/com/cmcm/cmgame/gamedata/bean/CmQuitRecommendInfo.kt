/*
 * The list of quit recommendations, each only a game id, and the isFromRemote flag.
 */
package com.cmcm.cmgame.gamedata.bean

class CmQuitRecommendInfo {
    var quitGameList: List<QuitRecommendItemBean>? = null
    var isFromRemote: Boolean = false

    /** A game recommended when the player leaves a game. */
    class QuitRecommendItemBean(var gameId: String? = null)
}
