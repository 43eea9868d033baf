package com.mivorio.dev692039.app744820;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * A pallete decoder.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.e {
    /**
     * Data whose first byte is 0 holds a serialized palette after that byte. Any other first byte,
     * or -1 for an empty stream, is image data to compute a palette from.
     */
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                                com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream in, int width, int height) throws IOException {
        // Peeking needs mark and reset, which a BufferedInputStream supports.
        if (!in.markSupported()) {
            in = new BufferedInputStream(in);
        }

        if (!in.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A leading zero byte marks a cached palette; anything else is image data.
        in.mark(1);
        boolean isImage = in.read() != 0;
        in.reset();

        if (isImage) {
            com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(in, width, height);
            try {
                // Builds a palette with the eight custom targets added.
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a())
                        .a()
                        .a(CustomPaletteTargets.FIRST)
                        .a(CustomPaletteTargets.SECOND)
                        .a(CustomPaletteTargets.THIRD)
                        .a(CustomPaletteTargets.FOURTH)
                        .a(CustomPaletteTargets.FIFTH)
                        .a(CustomPaletteTargets.SIXTH)
                        .a(CustomPaletteTargets.SEVENTH)
                        .a(CustomPaletteTargets.EIGHTH)
                        .b();

                android.support.v7.d.b.a builder;

                // When the first build's list is empty, the palette is rebuilt from the same
                // bitmap with the builder's a list cleared.
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    builder = new android.support.v7.d.b.a(bitmapResource.a())
                            .a()
                            .a(CustomPaletteTargets.FIRST)
                            .a(CustomPaletteTargets.SECOND)
                            .a(CustomPaletteTargets.THIRD)
                            .a(CustomPaletteTargets.FOURTH)
                            .a(CustomPaletteTargets.FIFTH)
                            .a(CustomPaletteTargets.SIXTH)
                            .a(CustomPaletteTargets.SEVENTH)
                            .a(CustomPaletteTargets.EIGHTH);
                    builder.a.clear();
                    palette = builder.b();

                }
                return new c_2<android.support.v7.d.b>(palette);
            }finally {
                // The bitmap is released on every path, including a throw, since only the palette
                // is returned.
                bitmapResource.c();
            }
        } else {
            // Consumes the 0 marker seen by the peek, so the palette decoder starts at the
            // serialized data.
            final int read = in.read();
            if (read != 0) {
                throw new IOException("Cannot read palette magic.");
            } else {
                return paletteDecoder.a(in, width, height);
            }
        }
    }

    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        // source must be an InputStream, or the cast throws ClassCastException.
        return decodePalette((InputStream) source, width, height);
    }

    public final String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
