/*
 * Reads the user's guid through GameProvider's user content uri, using "" when no guid is stored.
 */
package com.renrimex.blockchain.apputils;

import android.content.Context;

import com.renrimex.blockchain.biz.provider.GameProvider;

public class ParamsUtil {
    /** The logged-in user's guid, or "" when nobody is logged in. */
    public static String getAuthenticationID(Context context) {
        return GameProvider.getString(context, GameProvider.USER_CONTENT_URI, "guid", "");
    }
}
