/*
 * Forces Glide's singleton to be created for the context up front, so later image loads skip that
 * setup.
 */
package com.renrimex.common.arch.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's image loader (Glide).
 */
public class ImageLoader {
    public static void init(Context context) {
        Glide.get(context);
    }
}
