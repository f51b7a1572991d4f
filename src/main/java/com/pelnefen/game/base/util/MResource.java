/*
 * Turns resource names written as dotted strings into the numeric ids that Android views and
 * string lookups need.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

/**
 * Finds a resource id by its "R.type.name" form through the app's resources.
 */
public class MResource {
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        // parts[1] is the type and parts[2] the name, so "R.string.title" looks up string "title".
        // The name needs at least three parts.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
