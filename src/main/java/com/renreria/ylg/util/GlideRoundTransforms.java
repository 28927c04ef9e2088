/*
 * Glide bitmap transformation that center-crops an image to the target size. It then draws the
 * result into a same-sized bitmap clipped to rounded corners. The radius is fixed at construction
 * from dp and the system display density.
 */
package com.renreria.ylg.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransforms extends BitmapTransformation {

    /**
     * The radius in pixels for this instance, e.g. 4dp at
     * density 3 gives 12px.
     */
    private float radius = 0f;


    /**
     * With a radius of 4dp
     *
     * @param context
     */
    public GlideRoundTransforms(Context context) {
        this(context, 4);
    }

    /**
     * @param context
     * @param dp      your expected round radius,in dp
     */
    public GlideRoundTransforms(Context context, int dp) {

        // Uses the system density rather than the passed context's; the context is not read.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the corners round on the final output size rather than on the
        // source size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, source);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // A pooled bitmap is reused when available, otherwise one is allocated. ARGB_8888 keeps an
        // alpha channel for the area outside the rounded rectangle, which drawRoundRect leaves
        // unpainted.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints source pixels at matching coordinates, so the round rect acts as
        // a clip mask over the image.
        paint.setShader(
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // nothing to do.
    }

    public String getId() {
        // For example, a 12.0px radius appends "12" to the class name.
        return getClass().getName() + Math.round(radius);
    }
}
