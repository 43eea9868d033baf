/*
 * Glide encoder that wraps the resource's Palette in SerializablePalette and writes it with Java
 * serialization, returning whether the write finished.
 */
package com.mivorio.dev692039.app744820;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private static boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        SerializablePalette serpal = new SerializablePalette(resource.get());
        boolean success = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(serpal);
            // Flushes the buffered object data into os. The stream is not closed, so os stays open
            // for the caller.
            oos.flush();
            // Reached only when no IOException occurred; otherwise the method returns false.
            success = true;
        } catch (IOException e) {
        }
        return success;
    }

    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    /**
     * The resource must be a Resource of Palette, or the cast throws ClassCastException.
     */
    public final boolean encode(Object resource, OutputStream os) {
        return writePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) resource, os);
    }
}
