/*
 * Every method starts a Glide request tied to the given context and either puts the result into an
 * ImageView or hands the drawable to an IGlideLoadListener. Rounded and circular images go through
 * two transformations in order. CenterCrop first crops the image to the view's size, then Corners
 * clips that cropped bitmap. Corners takes its radius in pixels, which loadRoundedCorner converts
 * from dp.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * Image loading through Glide.
 */
public class GlideUtil {
    public static void load(Context context, String url, ImageView view, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).into(view);
    }

    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp) {
        loadRoundedCorner(context, url, view, radiusDp, true, true, true, true);
    }

    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp,
                                         boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        Glide.with(context).load(url).transform(new CenterCrop(context),
                new Corners(context, DensityUtil.dip2px(context, radiusDp), topLeft, topRight, bottomLeft, bottomRight)).into(view);
    }

    public static void loadCircle(Context context, String url, ImageView view) {
        // -1 tells Corners to draw a circle. In a square view the result is a true circle; in a
        // non-square view it is a pill shape.
        Glide.with(context).load(url).transform(new CenterCrop(context), new Corners(context, -1, true, true, true, true)).into(view);
    }

    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                listener.onResourceReady(resource);
            }
        });
    }

    /**
     * Rounds the chosen corners; a negative radius makes a circle.
     */
    private static class Corners extends BitmapTransformation {
        private final int _radius;
        private final boolean[] _corners;

        Corners(Context context, int radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
            super(context);
            _radius = radius;
            // The order is top-left, top-right, bottom-left, bottom-right, matching the checks in
            // transform.
            _corners = new boolean[]{topLeft, topRight, bottomLeft, bottomRight};
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth();
            int h = source.getHeight();
            // For example, a 200 by 120 bitmap with radius -1 gets r = 60.
            float r = _radius < 0 ? Math.min(w, h) / 2f : _radius;
            // Reuses a pooled ARGB_8888 bitmap of the source size when Glide has one; the output
            // keeps the source's size.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP tiling with no matrix maps the source at its own coordinates, so every shape
            // drawn with this paint shows the matching image pixels.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            // square off the corners that stay sharp
            if (!_corners[0]) canvas.drawRect(0, 0, r, r, paint);
            if (!_corners[1]) canvas.drawRect(w - r, 0, w, r, paint);
            if (!_corners[2]) canvas.drawRect(0, h - r, r, h, paint);
            if (!_corners[3]) canvas.drawRect(w - r, h - r, w, h, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses getId as part of its cache key, so the radius and all four flags go into
            // it; radius 24 with only the top corners rounded gives "Corners24truetruefalsefalse".
            return "Corners" + _radius + _corners[0] + _corners[1] + _corners[2] + _corners[3];
        }
    }
}
