package com.mivorio.dev692039.app744820;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.e {
    /**
     * Reads one SerializablePalette through Java serialization. Any failure, including a wrong
     * class, becomes an IOException.
     */
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(InputStream in) throws IOException {
        try {
            ObjectInputStream input = new ObjectInputStream(in);
            SerializablePalette serializablePalette = (SerializablePalette) input.readObject();
            return new c_2<android.support.v7.d.b>(serializablePalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        // source must be an InputStream.
        return readPalette((InputStream) source);
    }

    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
