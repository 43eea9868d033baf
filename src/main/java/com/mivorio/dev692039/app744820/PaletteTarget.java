package com.mivorio.dev692039.app744820;

import android.graphics.drawable.Drawable;

/**
 * Glide target that hands the loaded palette to its callback.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;
        // Neither size is > 0, so the size check passes only if it takes this value as the
        // original-size marker its error message names.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable errorDrawable) {
        super.a(errorDrawable);
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        if (!com.bumptech.glide.h.h.a(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + this.width + " and height: " + this.height
                    + ", either provide dimensions in the constructor or call override()");
        }
        // Reports the fixed size to Glide.
        cb.a(this.width, this.height);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object obj, com.bumptech.glide.f.a.c transition) {
        // The loaded result must be the palette type, or the cast throws.
        android.support.v7.d.b palette = (android.support.v7.d.b) obj;
        // With a null callback the palette is dropped.
        if (callback != null) {
            callback.onPalette(palette);
        }
    }
}
