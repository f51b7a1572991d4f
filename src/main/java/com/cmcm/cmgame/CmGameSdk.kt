/*
 * Holds the host's game list and, on init, hands the application and the account callback to
 * AppContext.
 */
package com.cmcm.cmgame

import android.app.Application
import com.cmcm.cmgame.gamedata.bean.GameInfo
import com.cmcm.cmgame.utils.AppContext

/**
 * The host app's entry to the H5 game SDK.
 */
object CmGameSdk {
    /** The games the host offers; a game is started by id from this list. */
    @JvmStatic
    var gameInfoList: List<GameInfo>? = null

    /**
     * Call once at startup; a later call replaces the stored context and callback.
     */
    @JvmStatic
    fun initCmGameSdk(application: Application, gameAccountCallback: IGameAccountCallback?) {
        AppContext.init(application, gameAccountCallback)
    }
}
