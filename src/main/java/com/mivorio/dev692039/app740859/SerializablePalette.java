package com.mivorio.dev692039.app740859;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holder that wraps the palette for Java serialization by PaletteObjectEncoder and
 * PaletteObjectDecoder.
 */
final class SerializablePalette implements Serializable {
    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    android.support.v7.d.b palette;

    /**
     * Static map from key strings to the swatch constants below, filled once when the class loads.
     */
    private static final Map<String, android.support.v7.d.c> swatchesByKey = new HashMap<>();

    /**
     * Fields are joined with underscores in a fixed order, and reordering them changes every key.
     * Equal fields give equal keys.
     */
    private static String keyOf(android.support.v7.d.c swatch) {
        StringBuilder builder = new StringBuilder();
                builder.append(swatch.j)
                .append("_").append(swatch.i[2])
                .append("_").append(swatch.i[1])
                .append("_").append(swatch.h[0])
                .append("_").append(swatch.h[1])
                .append("_").append(swatch.h[2])
                .append("_").append(swatch.i[0])
                .append("_").append(swatch.g[0])
                .append("_").append(swatch.g[1])
                .append("_").append(swatch.g[2]);
        return builder.toString();
    }

    static {
        swatchesByKey.put(keyOf(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchesByKey.put(keyOf(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchesByKey.put(keyOf(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchesByKey.put(keyOf(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchesByKey.put(keyOf(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchesByKey.put(keyOf(android.support.v7.d.c.d), android.support.v7.d.c.d);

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
