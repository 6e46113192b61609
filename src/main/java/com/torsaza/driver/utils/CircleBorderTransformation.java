/*
 * Glide transformation that crops a bitmap to a centred circle and can draw a ring around it. The
 * three-argument constructor converts the border width from dp to pixels and prepares a stroke
 * paint. The one-argument constructor leaves the width at zero and the paint null, which gives a
 * plain circle. transform passes every bitmap to cropToCircle, and getId supplies Glide's cache
 * key.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 圆形图片，带边框
 */

public class CircleBorderTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    public CircleBorderTransformation(Context context) {
        super(context);
    }

    public CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
        super(context);
        // 屏幕密度
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // The output size depends only on the source; outWidth and outHeight are not used.
        return cropToCircle(pool, bitmap);
    }

    @Override
    public String getId() {
        // Width and colour are part of the key, so transformations with different borders do not
        // share cached results.
        return getClass().getName() + borderWidth + (borderPaint != null ? borderPaint.getColor() : 0);
    }

    private Bitmap cropToCircle(BitmapPool pool, Bitmap source){
        if (source == null) return null;
        // Example: a 200x300 source with a 20 px border gives size 190 and offsets x=5, y=55, so
        // the square is cut from the middle.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth/2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the right size when Glide has one, otherwise allocates a new
        // one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // Shrinking the radius by half the stroke keeps the whole ring inside the bitmap: with
            // r=95 and width 20 the ring covers 75 to 95.
            canvas.drawCircle(r, r, r-(borderWidth/2), borderPaint);
        }
        return result;
    }
}
