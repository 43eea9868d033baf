package com.mivorio.dev692039.app744820;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {
    /**
     * Maps a string key to each known target: six from the library and the eight custom ones.
     */
    private final static Map<String, android.support.v7.d.c> swatchKeys = new HashMap<String, android.support.v7.d.c>();

    static {
        swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

        swatchKeys.put(swatchKey(CustomPaletteTargets.FIRST), CustomPaletteTargets.FIRST);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SECOND), CustomPaletteTargets.SECOND);
        swatchKeys.put(swatchKey(CustomPaletteTargets.THIRD), CustomPaletteTargets.THIRD);
        swatchKeys.put(swatchKey(CustomPaletteTargets.FOURTH), CustomPaletteTargets.FOURTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.FIFTH), CustomPaletteTargets.FIFTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SIXTH), CustomPaletteTargets.SIXTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SEVENTH), CustomPaletteTargets.SEVENTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.EIGHTH), CustomPaletteTargets.EIGHTH);
    }

    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins the target's fields with underscores in a fixed order. Targets with equal fields share
     * a key, and the later put replaces the earlier.
     */
    private static String swatchKey(android.support.v7.d.c s) {
        StringBuilder builder = new StringBuilder();
        builder.append(s.j);
        builder.append("_").append(s.i[2]);
        builder.append("_").append(s.i[1]);
        builder.append("_").append(s.h[0]);
        builder.append("_").append(s.h[1]);
        builder.append("_").append(s.h[2]);
        builder.append("_").append(s.i[0]);
        builder.append("_").append(s.g[0]);
        builder.append("_").append(s.g[1]);
        builder.append("_").append(s.g[2]);
        return builder.toString();
    }
}
