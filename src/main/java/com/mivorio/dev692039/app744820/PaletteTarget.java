/*
 * Glide target that asks for the image at its original size and passes the loaded object, cast to
 * Palette, to an optional PaletteCallback. Clear and failure events go only to the base class, so
 * the callback hears only of success.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {
    /**
     * Package-visible and may be null; onResourceReady checks it at delivery time, so changing or
     * clearing it before then takes effect.
     */
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;
        // Asks Glide for the image's original size.
        this.width = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
        this.height = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
        super.onLoadCleared(errorDrawable);
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // The message shows that SIZE_ORIGINAL passes this check, so the constructor's values
        // reach onSizeReady directly.
        if (!com.bumptech.glide.util.Util.isValidDimensions(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + this.width + " and height: " + this.height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.animation.GlideAnimation transition) {
        // The load must be set up to produce a Palette, or this cast throws ClassCastException.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) obj;
        if (callback != null) {
            callback.onPalette(palette);
        }
    }
}
