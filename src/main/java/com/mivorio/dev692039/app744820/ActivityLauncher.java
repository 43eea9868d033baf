/*
 * Wraps an activity start in a runnable that either runs at once or is handed to the one
 * interstitial all screens share, depending on the calling screen.
 */
package com.mivorio.dev692039.app744820;

import android.content.Intent;

/**
 * Starts an activity, behind the interstitial when the calling screen asks for one.
 */
final class ActivityLauncher {
    /**
     * Static, so every screen that starts activities through here shares this one interstitial.
     */
    private static final InterstitialHelperBase interstitial = new InterstitialHelper();

    static void start(MivorioActivity activity, Intent intent) {
        StartActivityRunnable runnable = new StartActivityRunnable(activity, intent);
        if (activity.showInterstitial()) {
            interstitial.show(runnable);
        } else {
            runnable.run();
        }
    }
}
