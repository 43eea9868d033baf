package com.mivorio.dev692039.app744820;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {
    /**
     * Maps a string key to each known target: six from the library and the eight custom ones.
     */
    private final static Map<String, android.support.v7.graphics.Target> swatchKeys = new HashMap<String, android.support.v7.graphics.Target>();

    static {
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

        swatchKeys.put(swatchKey(CustomPaletteTargets.FIRST), CustomPaletteTargets.FIRST);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SECOND), CustomPaletteTargets.SECOND);
        swatchKeys.put(swatchKey(CustomPaletteTargets.THIRD), CustomPaletteTargets.THIRD);
        swatchKeys.put(swatchKey(CustomPaletteTargets.FOURTH), CustomPaletteTargets.FOURTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.FIFTH), CustomPaletteTargets.FIFTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SIXTH), CustomPaletteTargets.SIXTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SEVENTH), CustomPaletteTargets.SEVENTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.EIGHTH), CustomPaletteTargets.EIGHTH);
    }

    android.support.v7.graphics.Palette palette;

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Writes the swatches (rgb, population) and the key of each target.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Rebuilds the palette from the written swatches, with the known targets whose keys were written.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<android.support.v7.graphics.Palette.Swatch>();
        for (int count = in.readInt(); count > 0; count--) {
            swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
        }
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            android.support.v7.graphics.Target target = swatchKeys.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        palette = builder.generate();
    }

    /**
     * Joins the target's fields with underscores in a fixed order. Targets with equal fields share
     * a key, and the later put replaces the earlier.
     */
    private static String swatchKey(android.support.v7.graphics.Target s) {
        StringBuilder builder = new StringBuilder();
        builder.append(s.isExclusive());
        builder.append("_").append(s.getPopulationWeight());
        builder.append("_").append(s.getLightnessWeight());
        builder.append("_").append(s.getMinimumLightness());
        builder.append("_").append(s.getTargetLightness());
        builder.append("_").append(s.getMaximumLightness());
        builder.append("_").append(s.getSaturationWeight());
        builder.append("_").append(s.getMinimumSaturation());
        builder.append("_").append(s.getTargetSaturation());
        builder.append("_").append(s.getMaximumSaturation());
        return builder.toString();
    }
}
