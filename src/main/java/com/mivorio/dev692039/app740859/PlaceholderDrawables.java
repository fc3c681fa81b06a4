/*
 * Builds a vertical gradient drawable once and caches it. The rectangle fades from fully
 * transparent at the top to the colour's alpha at the bottom. The alpha follows a cubic curve over
 * 12 evenly spaced stops. Later calls return the same cached instance, so callers share one
 * drawable.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderDrawables {

    /**
     * Holds up to 10 entries, but this class uses only one key.
     */
    private static final LruCache<Integer, Drawable> cache = new LruCache<Integer, Drawable>(10);

    public static Drawable getPlaceholder() {

        final int cacheKey = 0xa50001c4;

        Drawable resultDrawable = cache.get(cacheKey);
        if (resultDrawable == null) {
            final int stepCount = 12;

            PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());

            final int[] colors = new int[stepCount];
            final float minFactor = .0f;
            final int color = 0xe5000000;
            final int red = Color.red(color);
            final int green = Color.green(color);
            final int blue = Color.blue(color);
            final int alpha = Color.alpha(color);
            for (int i = 0, n = colors.length; i < n; ++i) {
                // factor is (i/11)^3: i=0 gives 0, i=6 gives about 0.16, and i=11 gives 1. With
                // alpha 0xe5 (229), the stops run 0, then about 37, then 229, so most of the fade
                // happens near the bottom.
                final float factor = (float) Math.pow(i * 1.0f / (colors.length - 1), 3.0d);

                // The clamp keeps the factor between 0 and 1, so colorAlpha never goes above the
                // base alpha.
                final int colorAlpha = (int) (alpha * Math.max(minFactor, Math.min(1.0f, factor)));
                colors[i] = Color.argb(colorAlpha, red, green, blue);
            }
            paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // A new shader is built on every resize, so the gradient always spans the
                    // current height. Passing null positions spaces the 12 colours evenly.
                    return new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
                }
            });

            resultDrawable = paintDrawable;

            cache.put(cacheKey, resultDrawable);
        }
        return resultDrawable;
    }
}
