package com.mivorio.dev692039.app740859;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder that wraps the palette for Java serialization by PaletteObjectEncoder and
 * PaletteObjectDecoder.
 */
final class SerializablePalette implements Serializable {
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
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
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
        for (int i = in.readInt(); i > 0; i--) {
            int rgb = in.readInt();
            swatches.add(new android.support.v7.graphics.Palette.Swatch(rgb, in.readInt()));
        }
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            android.support.v7.graphics.Target target = swatchesByKey.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        palette = builder.generate();
    }

    /**
     * Static map from key strings to the swatch constants below, filled once when the class loads.
     */
    private static final Map<String, android.support.v7.graphics.Target> swatchesByKey = new HashMap<>();

    /**
     * Fields are joined with underscores in a fixed order, and reordering them changes every key.
     * Equal fields give equal keys.
     */
    private static String keyOf(android.support.v7.graphics.Target swatch) {
        StringBuilder builder = new StringBuilder();
                builder.append(swatch.isExclusive())
                .append("_").append(swatch.getPopulationWeight())
                .append("_").append(swatch.getLightnessWeight())
                .append("_").append(swatch.getMinimumLightness())
                .append("_").append(swatch.getTargetLightness())
                .append("_").append(swatch.getMaximumLightness())
                .append("_").append(swatch.getSaturationWeight())
                .append("_").append(swatch.getMinimumSaturation())
                .append("_").append(swatch.getTargetSaturation())
                .append("_").append(swatch.getMaximumSaturation());
        return builder.toString();
    }

    static {
        swatchesByKey.put(keyOf(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        swatchesByKey.put(keyOf(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        swatchesByKey.put(keyOf(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        swatchesByKey.put(keyOf(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        swatchesByKey.put(keyOf(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        swatchesByKey.put(keyOf(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

        // These are added after the library constants, so any with an identical key replaces the
        // earlier entry.
        swatchesByKey.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        swatchesByKey.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        swatchesByKey.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        swatchesByKey.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        swatchesByKey.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        swatchesByKey.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        swatchesByKey.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        swatchesByKey.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }
}
