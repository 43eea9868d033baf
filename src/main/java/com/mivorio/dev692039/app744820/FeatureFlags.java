/*
 * Holds a single switch that always answers false, leaving the wallpaper actions on.
 */
package com.mivorio.dev692039.app744820;

final class FeatureFlags {
    /**
     * The wallpaper actions are on.
     */
    static boolean isWallpaperDisabled() {
        return false;
    }
}
