/*
 * Builds quit recommendations from the host's game list, one item per game that carries only its
 * game id.
 */
package com.cmcm.cmgame.gamedata

import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo

object QuitRecommendRepository {
    /** The local fallback: the host's own games. */
    fun getQuitRecommendList(): List<CmQuitRecommendInfo.QuitRecommendItemBean>? {
        // Null until the host sets CmGameSdk.gameInfoList; an empty list gives an empty result.
        return CmGameSdk.gameInfoList?.map { CmQuitRecommendInfo.QuitRecommendItemBean(it.gameId) }
    }
}
