/*
 * Clears WebView cookies and all web storage; cookie removal gives no callback when it finishes.
 */
package com.cmcm.cmgame.utils

import android.webkit.CookieManager
import android.webkit.WebStorage

object CacheCleaner {
    /** Drops what game pages stored for the previous account: cookies and web storage. */
    fun clearCache() {
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
    }
}
