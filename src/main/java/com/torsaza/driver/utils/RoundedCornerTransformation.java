/*
 * Glide transformation that redraws a bitmap with rounded corners at its original size. transform
 * passes each bitmap to roundCorners, which paints the source through a shader into a pooled or
 * new ARGB_8888 bitmap. The radius is in pixels, 10 by default, and is part of getId, so different
 * radii are cached separately.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedCornerTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private float cornerRadius;
    public RoundedCornerTransformation(Context context) {
        super(context);
        cornerRadius = 10;
    }

    public RoundedCornerTransformation(Context context, float cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // Like the circle crop, this ignores outWidth and outHeight and keeps the source
        // dimensions.
        return roundCorners(pool, bitmap);
    }

    @Override
    public String getId() {
        return getClass().getName() + cornerRadius;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Takes a same-size bitmap from Glide's pool when one is free, and allocates only if the
        // pool has none.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectForRoundedCorners = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the rounded rectangle is painted, so pixels outside the corner arcs are never drawn
        // from the source.
        canvas.drawRoundRect(rectForRoundedCorners, cornerRadius, cornerRadius, paint);
        return result;
    }

}
