/*
 * Makes a support-library Palette storable with Java serialization. writeObject writes the swatch
 * count, each swatch's RGB and population, then the target count and a string key for each target.
 * readObject reads them in the same order, builds a Palette from the swatches, and adds back each
 * target whose key matches one of the six standard targets or the eight PaletteTargets constants.
 * A key is built from all of a target's settings, so targets with equal settings share one key.
 */
package com.mivorio.dev692039.app740859;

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
     * Keeps the given palette by reference. writeObject reads it directly, so it must not be null
     * when the object is serialized.
     */
    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Palette is not Serializable: writeObject stores its swatches and the keys of its targets,
     * and readObject builds it again from them.
     */
    transient android.support.v7.graphics.Palette palette;

    private void writeObject(ObjectOutputStream out) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        // The count goes first so readObject knows how many rgb/population pairs follow.
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        // Only each target's key is written, not its values. Reading therefore depends on
        // targetsByKey holding an equal target.
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(keyOf(target));
        }
    }

    /**
     * The same targets over the same swatches select the same swatch for each target. A key that
     * names no known target is skipped.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>();
        // Within each pair, rgb is read before population, matching the write order. A count of
        // zero or less yields no swatches.
        for (int i = in.readInt(); i > 0; i--) {
            int rgb = in.readInt();
            swatches.add(new android.support.v7.graphics.Palette.Swatch(rgb, in.readInt()));
        }
        // clearTargets drops the builder's default targets, so the rebuilt palette has only the
        // targets that were written.
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            android.support.v7.graphics.Target target = targetsByKey.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        // Swatch selection runs again here against the rebuilt swatch list.
        palette = builder.generate();
    }

    /**
     * Static map from key strings to the target constants below, filled once when the class loads.
     */
    private static final Map<String, android.support.v7.graphics.Target> targetsByKey = new HashMap<>();

    /**
     * Joins the exclusive flag and the nine weights and bounds with underscores. Two targets give
     * the same key exactly when all ten values print the same.
     */
    private static String keyOf(android.support.v7.graphics.Target target) {
        StringBuilder builder = new StringBuilder();
                builder.append(target.isExclusive())
                .append("_").append(target.getPopulationWeight())
                .append("_").append(target.getLightnessWeight())
                .append("_").append(target.getMinimumLightness())
                .append("_").append(target.getTargetLightness())
                .append("_").append(target.getMaximumLightness())
                .append("_").append(target.getSaturationWeight())
                .append("_").append(target.getMinimumSaturation())
                .append("_").append(target.getTargetSaturation())
                .append("_").append(target.getMaximumSaturation());
        return builder.toString();
    }

    static {
        // The static initializer runs when the class loads, before any instance can be
        // deserialized, so the map is full before readObject needs it. If two constants had equal
        // settings, the later put would win.
        targetsByKey.put(keyOf(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        targetsByKey.put(keyOf(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        targetsByKey.put(keyOf(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        targetsByKey.put(keyOf(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        targetsByKey.put(keyOf(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        targetsByKey.put(keyOf(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

        targetsByKey.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        targetsByKey.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        targetsByKey.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        targetsByKey.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        targetsByKey.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        targetsByKey.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        targetsByKey.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        targetsByKey.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }
}
