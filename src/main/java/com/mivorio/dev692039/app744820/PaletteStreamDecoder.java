/*
 * Glide decoder that turns either raw image bytes or a cached palette into a Palette resource. It
 * peeks at the first byte. A zero byte marks data written after PaletteStreamEncoder's marker:
 * that byte is consumed and the rest goes to the palette decoder. Any other byte, including end of
 * stream, is treated as an image: the bitmap decoder produces a Bitmap, a Palette is generated
 * from it with eight custom targets, and the bitmap resource is then recycled.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A pallete decoder.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.ResourceDecoder {
    /**
     * Reads the palette data that follows the zero marker byte.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    /**
     * Decodes image data into the bitmap the palette is computed from.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
                                com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream in, int width, int height) throws IOException {
        // Peeking needs mark and reset, so a stream without them is wrapped in a
        // BufferedInputStream.
        if (!in.markSupported()) {
            in = new BufferedInputStream(in);
        }

        if (!in.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A leading zero byte marks a cached palette; anything else is image data.
        in.mark(1);
        boolean isImage = in.read() != 0;
        // Rewinding lets the bitmap decoder, or the marker read below, see the peeked byte again.
        in.reset();

        if (isImage) {
            com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(in, width, height);
            try {
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                        .clearTargets()
                        .addTarget(CustomPaletteTargets.FIRST)
                        .addTarget(CustomPaletteTargets.SECOND)
                        .addTarget(CustomPaletteTargets.THIRD)
                        .addTarget(CustomPaletteTargets.FOURTH)
                        .addTarget(CustomPaletteTargets.FIFTH)
                        .addTarget(CustomPaletteTargets.SIXTH)
                        .addTarget(CustomPaletteTargets.SEVENTH)
                        .addTarget(CustomPaletteTargets.EIGHTH)
                        .generate();

                android.support.v7.graphics.Palette.Builder builder;

                // When the first build's list is empty, the palette is rebuilt from the same
                // bitmap with the builder's filters cleared.
                if (palette.getSwatches().isEmpty()) {
                    builder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(CustomPaletteTargets.FIRST)
                            .addTarget(CustomPaletteTargets.SECOND)
                            .addTarget(CustomPaletteTargets.THIRD)
                            .addTarget(CustomPaletteTargets.FOURTH)
                            .addTarget(CustomPaletteTargets.FIFTH)
                            .addTarget(CustomPaletteTargets.SIXTH)
                            .addTarget(CustomPaletteTargets.SEVENTH)
                            .addTarget(CustomPaletteTargets.EIGHTH);
                    // Clearing the builder's default color filters lets colors those filters would
                    // exclude form swatches, so an image that gave no swatches can still give
                    // some.
                    builder.clearFilters();
                    palette = builder.generate();

                }
                return new SimpleResource<android.support.v7.graphics.Palette>(palette);
            }finally {
                // Runs in finally so the bitmap is released whether generation succeeds or throws;
                // the palette has already been built from it.
                bitmapResource.recycle();
            }
        } else {
            // Consumes the zero marker the peek saw, so the palette decoder starts at the
            // serialized data.
            final int read = in.read();
            if (read != 0) {
                throw new IOException("Cannot read palette magic.");
            } else {
                return paletteDecoder.decode(in, width, height);
            }
        }
    }

    /**
     * Glide's untyped entry point; a source that is not an InputStream throws ClassCastException.
     */
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    /**
     * Glide's id for this decoder: the simple class name.
     */
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
