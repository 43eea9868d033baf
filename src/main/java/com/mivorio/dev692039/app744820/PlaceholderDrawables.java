/*
 * Builds a rectangular vertical gradient that goes from fully transparent at the top to the base
 * color's alpha at the bottom, and caches it. The stops are computed once, and a shader factory
 * stretches the gradient to whatever size the drawable is given. Later calls return the cached
 * instance.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

/**
 * A helper class to provide placeholder drawables.
 */
public final class PlaceholderDrawables {
    /**
     * Only one fixed key is used, so the cache holds at most this one drawable.
     */
    private static final LruCache<Integer, Drawable> cache = new LruCache<Integer, Drawable>(10);

    public static Drawable getPlaceholder() {
        final Integer key = -1526726204;
        Drawable result = cache.get(key);
        if (result == null) {
            final int height = 12;
            // numStops is 12. Taking at least 2 keeps the divisor numStops - 1 above zero.
            final int numStops = Math.max(height, 2);
            PaintDrawable paintDrawable = new PaintDrawable();
            result = paintDrawable;
            paintDrawable.setShape(new RectShape());
            final int[] colors = new int[numStops];
            final int red = Color.red(-452984832);
            final int green = Color.green(-452984832);
            final int blue = Color.blue(-452984832);
            final int alpha = Color.alpha(-452984832);

            // Alpha rises along a cubic curve from transparent to the base color's alpha.
            for (int ix = 0; ix < numStops; ix++) {
                // With 11 as the divisor, ix = 0 gives 0, ix = 11 gives 1, and ix = 6 gives
                // (6/11)^3, about 0.162 of the base alpha. The clamp keeps the factor between 0
                // and 1.
                float alphaFactor = Math.max(0.0f, Math.min(1.0f, (float) Math.pow(1.0f * ix / (numStops - 1), 3.0f)));

                colors[ix] = Color.argb((int) (alphaFactor * alpha), red, green, blue);
            }

            paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                final float startX = 0.0f;
                final float startY = 0.0f;

                final float endX = 0.0f;
                final float endY = 1.0f;

                public final Shader resize(int width, int height) {
                    // With both x values at 0, the gradient runs from (0, 0) to (0, height):
                    // straight down the drawable, clamped at the ends.
                    return new LinearGradient(startX * width, startY * height, endX * width, endY * height, colors, null,
                            Shader.TileMode.CLAMP);
                }
            });

            // Every caller gets this same instance, so any change to its bounds or state is
            // shared.
            cache.put(key, result);
        }
        return result;
    }

}
