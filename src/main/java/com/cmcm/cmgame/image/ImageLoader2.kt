/*
 * Loads an image URL into an ImageView through Glide, with the load bound to the given context.
 */
package com.cmcm.cmgame.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader2 {
    @JvmStatic
    fun loadImage(context: Context, url: String, target: ImageView) {
        Glide.with(context).load(url).into(target)
    }
}
