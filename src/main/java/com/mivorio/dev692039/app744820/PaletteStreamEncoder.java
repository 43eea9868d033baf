/*
 * Glide encoder that writes one zero byte and then lets the wrapped encoder write the palette.
 * PaletteStreamDecoder uses that leading zero to tell a cached palette from image data.
 */
package com.mivorio.dev692039.app744820;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An palette encoder. Writes zero to mark the palette and then encodes the palette
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        this.encoder = encoder;
    }

    private boolean encodeStream(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        boolean result = false;
        try {
            // Must come before the palette bytes; without it the decoder would read the data as an
            // image.
            os.write(0);
            result = encoder.encode(resource, os);
        } catch (IOException e) {
        }
        // False when either write throws an IOException, otherwise the wrapped encoder's result.
        return result;
    }

    public final String getId() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    /**
     * Glide's untyped entry point; the resource must be a Resource of Palette.
     */
    public final boolean encode(Object resource, OutputStream os) {
        return encodeStream((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) resource, os);
    }
}
