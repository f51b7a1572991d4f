/*
 * Looks up in-game ad places in the ad config cached by GameInfoCache, matching each item's type
 * against one of the four type strings.
 */
package com.cmcm.cmgame.gamedata

import com.cmcm.cmgame.cache.GameInfoCache
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig

/**
 * The in-game ad places of the cached ad config, by type.
 */
object GameAdConfigHolder {
    const val TYPE_BANNER = "express_banner"
    const val TYPE_INTERACTION = "express_interaction"
    const val TYPE_FULL_SCREEN_VIDEO = "full_screen_video"
    const val TYPE_NATIVE_INTERSTITIAL = "native_interstitial"

    @JvmStatic
    fun getConfig(type: String): CmGameAdConfig.AdConfigItem? {
        // Returns the first matching item. It is null when no config is cached, when its list is
        // null or when nothing matches; for example, a config without an express_banner item makes
        // getBannerConfig null.
        return GameInfoCache.getAdConfig()?.adConfig?.firstOrNull { it.type == type }
    }

    @JvmStatic
    fun getBannerConfig() = getConfig(TYPE_BANNER)

    @JvmStatic
    fun getInteractionConfig() = getConfig(TYPE_INTERACTION)
}
