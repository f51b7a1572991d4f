/*
 * A game the host offers; it is Serializable so H5GameActivity can carry it as an Intent extra.
 */
package com.cmcm.cmgame.gamedata.bean

import java.io.Serializable

class GameInfo : Serializable {
    var gameId: String? = null
    var name: String? = null
    /** The game's H5 page. */
    var gameUrl: String? = null
}
