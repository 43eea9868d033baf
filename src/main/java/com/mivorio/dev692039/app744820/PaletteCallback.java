/*
 * Receives a Palette; PaletteTarget delivers to it.
 */
package com.mivorio.dev692039.app744820;

public interface PaletteCallback {
    void onPalette(android.support.v7.graphics.Palette palette);
}
