/*
 * Keeps the user id and mobile in a private SharedPreferences file. The request classes read them,
 * and saveLogin, called from the login dialog, overwrites both.
 */
package com.pelnefen.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The signed-in user of the SDK. Until a login stores one, the user is a guest whose id is made
 * once and kept.
 */
public class LoginManager {
    static final String PREFS = "leto_login";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_MOBILE = "mobile";

    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            // A guest id is "guest_" plus 32 hex digits, the UUID without its four dashes. apply
            // writes in the background, but later reads see the value at once.
            userId = "guest_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }

    public static String getMobile(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_MOBILE, "");
    }

    public static void saveLogin(Context context, String userId, String mobile) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_ID, userId).putString(KEY_MOBILE, mobile).apply();
    }
}
