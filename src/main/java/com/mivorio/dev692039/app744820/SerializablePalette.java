/*
 * Lets Java serialization store and restore a Palette by writing only each swatch's color and
 * population and a string key for each target. Keys map back to Target objects through a static
 * table of six standard and eight custom targets. A key not in that table is dropped on reading.
 * Reading rebuilds the Palette by generating it again from the stored swatches with the recovered
 * targets, so the targets are matched to swatches again rather than restored.
 */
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
     * Keys come from targetKey, so two targets with identical settings share one key and the later
     * put replaces the earlier one.
     */
    private final static Map<String, android.support.v7.graphics.Target> targetsByKey = new HashMap<String, android.support.v7.graphics.Target>();

    static {
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

        targetsByKey.put(targetKey(CustomPaletteTargets.FIRST), CustomPaletteTargets.FIRST);
        targetsByKey.put(targetKey(CustomPaletteTargets.SECOND), CustomPaletteTargets.SECOND);
        targetsByKey.put(targetKey(CustomPaletteTargets.THIRD), CustomPaletteTargets.THIRD);
        targetsByKey.put(targetKey(CustomPaletteTargets.FOURTH), CustomPaletteTargets.FOURTH);
        targetsByKey.put(targetKey(CustomPaletteTargets.FIFTH), CustomPaletteTargets.FIFTH);
        targetsByKey.put(targetKey(CustomPaletteTargets.SIXTH), CustomPaletteTargets.SIXTH);
        targetsByKey.put(targetKey(CustomPaletteTargets.SEVENTH), CustomPaletteTargets.SEVENTH);
        targetsByKey.put(targetKey(CustomPaletteTargets.EIGHTH), CustomPaletteTargets.EIGHTH);
    }

    /**
     * Not final because readObject assigns it after deserialization; it is written only through
     * writeObject's custom format.
     */
    android.support.v7.graphics.Palette palette;

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Writes the swatches (rgb, population) and the key of each target.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Format: swatch count, then rgb and population per swatch, then target count and one UTF
        // key per target. readObject must read in exactly this order.
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(targetKey(target));
        }
    }

    /**
     * Rebuilds the palette from the written swatches, with the known targets whose keys were written.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<android.support.v7.graphics.Palette.Swatch>();
        // A count of zero or less reads no swatches, which leaves an empty swatch list.
        for (int count = in.readInt(); count > 0; count--) {
            // Java evaluates arguments left to right, so the first int is the rgb and the second
            // the population, matching writeObject.
            swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
        }
        // clearTargets drops the builder's defaults so only the written targets are used.
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            android.support.v7.graphics.Target target = targetsByKey.get(in.readUTF());
            // An unknown key is skipped, but it has already been read, so the stream stays
            // aligned.
            if (target != null) {
                builder.addTarget(target);
            }
        }
        palette = builder.generate();
    }

    /**
     * Joins isExclusive and nine weight, lightness and saturation values with underscores. Equal
     * settings give equal keys, with the numbers formatted by StringBuilder.append.
     */
    private static String targetKey(android.support.v7.graphics.Target target) {
        StringBuilder builder = new StringBuilder();
        builder.append(target.isExclusive());
        builder.append("_").append(target.getPopulationWeight());
        builder.append("_").append(target.getLightnessWeight());
        builder.append("_").append(target.getMinimumLightness());
        builder.append("_").append(target.getTargetLightness());
        builder.append("_").append(target.getMaximumLightness());
        builder.append("_").append(target.getSaturationWeight());
        builder.append("_").append(target.getMinimumSaturation());
        builder.append("_").append(target.getTargetSaturation());
        builder.append("_").append(target.getMaximumSaturation());
        return builder.toString();
    }
}
