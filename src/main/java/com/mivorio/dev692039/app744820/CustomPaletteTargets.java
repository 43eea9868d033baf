/*
 * Builds eight Palette targets that split lightness from 0 to 1 into equal bands, each aiming at
 * the middle of its band.
 */
package com.mivorio.dev692039.app744820;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, one per eighth of the lightness range.
 */
final class CustomPaletteTargets {
    static final Target FIRST = band(0);
    static final Target SECOND = band(1);
    static final Target THIRD = band(2);
    static final Target FOURTH = band(3);
    static final Target FIFTH = band(4);
    static final Target SIXTH = band(5);
    static final Target SEVENTH = band(6);
    static final Target EIGHTH = band(7);

    /**
     * Band 2, for example, runs from 0.25 to 0.375 with target 0.3125; neighbouring bands share
     * their edges.
     */
    private static Target band(int index) {
        return new Target.Builder()
                .setMinimumLightness(index / 8f)
                .setTargetLightness((index + 0.5f) / 8f)
                .setMaximumLightness((index + 1) / 8f)
                .build();
    }
}
