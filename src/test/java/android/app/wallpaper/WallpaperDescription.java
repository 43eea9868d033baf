/*
 * Puts on the test classpath a class that the WallpaperManager shadow refers to; getCropHints
 * answers with an empty array.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class; on SDK 35 it is missing.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<Rect>();
    }
}
