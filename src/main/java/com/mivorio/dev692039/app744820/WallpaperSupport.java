/*
 * Answers two fixed questions about offering a wallpaper, both false, and can start the system's
 * set-wallpaper action.
 */
package com.mivorio.dev692039.app744820;

import android.app.Activity;
import android.content.Intent;

/**
 * How a wallpaper is offered: through the "Set as" chooser, and the system's picker as fallback.
 */
final class WallpaperSupport {
    static boolean preferChooser() {
        return false;
    }

    static boolean hasFallback() {
        return false;
    }

    static void showFallback(Activity activity) {
        // startActivity throws ActivityNotFoundException if no app handles ACTION_SET_WALLPAPER.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
