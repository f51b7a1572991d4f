/*
 * Wraps Color.parseColor so that bad input never throws.
 */
package com.pelnefen.game.base.util;

import android.graphics.Color;

public class ColorUtil {
    /**
     * Parses "#RRGGBB" or "#AARRGGBB"; a missing or malformed colour reads as black.
     */
    public static int parseColor(String color) {
        // Catching Exception covers both IllegalArgumentException and a null argument.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
