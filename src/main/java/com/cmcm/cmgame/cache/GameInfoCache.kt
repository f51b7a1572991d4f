/*
 * Holds process-wide copies of the SDK game list, classify tabs, ad config and quit-recommend
 * list. Each setter is synchronized and ignores null or empty input; it stores the first non-empty
 * value and afterwards replaces it only with one flagged isFromRemote, so remote data wins over
 * local regardless of arrival order. Getters read the fields without locking.
 */
package com.cmcm.cmgame.cache

import android.text.TextUtils
import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.gamedata.QuitRecommendRepository
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo
import com.cmcm.cmgame.gamedata.bean.GameInfo
import kotlin.jvm.JvmStatic

object GameInfoCache {
    private var sdkInfo: CmGameSdkInfo? = null
    private var tabsInfo: CmGameClassifyTabsInfo? = null
    private var adConfig: CmGameAdConfig? = null
    private var quitRecommendInfo: CmQuitRecommendInfo? = null

    @Synchronized
    fun setGameSdkInfo(globalConfig: CmGameSdkInfo?) {
        if (globalConfig != null && globalConfig.gameList != null && globalConfig.gameList!!.size > 0) {
            // Example: a local config arrives first and is kept; a remote one then replaces it; a
            // later local one is dropped because the stored value is non-null and the new one is
            // not remote.
            if (sdkInfo == null || globalConfig.isFromRemote) {
                sdkInfo = globalConfig
            }
        }
    }

    fun getGameSdkInfo(): CmGameSdkInfo? {
        return sdkInfo
    }

    @Synchronized
    fun setTabsInfo(tabsInfo: CmGameClassifyTabsInfo?) {
        if (tabsInfo != null && tabsInfo.tabs != null && tabsInfo.tabs!!.size > 0) {
            if (GameInfoCache.tabsInfo == null || tabsInfo.isFromRemote) {
                GameInfoCache.tabsInfo = tabsInfo
            }
        }
    }

    fun getTabsInfo(): CmGameClassifyTabsInfo? {
        return tabsInfo
    }

    @Synchronized
    fun setAdConfig(cmGameAdConfig: CmGameAdConfig?) {
        if (cmGameAdConfig != null && cmGameAdConfig.adConfig != null && cmGameAdConfig.adConfig!!.size > 0) {
            if (adConfig == null || cmGameAdConfig.isFromRemote) {
                adConfig = cmGameAdConfig
            }
        }
    }

    fun getAdConfig(): CmGameAdConfig? {
        return adConfig
    }

    @Synchronized
    fun setQuitRecommendInfo(info: CmQuitRecommendInfo?) {
        if (info != null && info.quitGameList != null && info.quitGameList!!.size > 0) {
            if (quitRecommendInfo == null || info.isFromRemote) {
                quitRecommendInfo = info
            }
        }
    }

    @JvmStatic
    fun getQuitGameList(): List<CmQuitRecommendInfo.QuitRecommendItemBean>? {
        // When nothing usable is cached, the local repository list is wrapped and passed through
        // the setter; if that list is null or empty the setter rejects it and null is returned.
        if (quitRecommendInfo == null || quitRecommendInfo!!.quitGameList == null || quitRecommendInfo!!.quitGameList!!.size <= 0) {
            //暂无请求到退出推广信息，读取本地兜底逻辑
            val quitRecommendList = QuitRecommendRepository.getQuitRecommendList()
            val cmQuitRecommendInfo = CmQuitRecommendInfo()
            cmQuitRecommendInfo.quitGameList = quitRecommendList
            setQuitRecommendInfo(cmQuitRecommendInfo)
        }
        return quitRecommendInfo?.quitGameList
    }

    /**
     * 根据游戏id获取游戏信息
     */
    fun getGameInfoById(gameId: String): GameInfo? {
        // Searches CmGameSdk.gameInfoList, not the cached sdkInfo, in order and returns the first
        // entry with a matching gameId; TextUtils.equals tolerates a null on either side.
        if (CmGameSdk.gameInfoList == null) {
            return null
        }
        for (info in CmGameSdk.gameInfoList!!) {
            if (TextUtils.equals(gameId, info.gameId)) {
                return info
            }
        }
        return null
    }
}
