/*
 * Glide decoder that reads one serialized SerializablePalette from the stream and wraps its
 * Palette in a resource.
 */
package com.mivorio.dev692039.app744820;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {
    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream in) throws IOException {
        try {
            // Any failure, such as a stream error, an unknown class or a wrong cast, is rethrown
            // as an IOException that keeps the cause.
            ObjectInputStream input = new ObjectInputStream(in);
            SerializablePalette serializablePalette = (SerializablePalette) input.readObject();
            return new SimpleResource<android.support.v7.graphics.Palette>(serializablePalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    /**
     * Width and height are ignored; the source must be an InputStream.
     */
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        return readPalette((InputStream) source);
    }

    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
