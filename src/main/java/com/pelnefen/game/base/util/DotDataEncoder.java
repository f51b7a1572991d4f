/*
 * A thin stateless wrapper around android.util.Base64.
 */
package com.pelnefen.game.base.util;

import android.util.Base64;

/**
 * Encodes the data of an ad dot for the "mgc" query value: Base64 without line breaks.
 */
public class DotDataEncoder {
    /**
     * DEFAULT would insert a newline every 76 characters, which would split the query value.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
