/*
 * Defines eight swatch targets. band sets the shared lightness range and weights, and vibrant or
 * muted adds the saturation limits before building the target.
 */
package com.mivorio.dev692039.app740859;

import android.support.v7.graphics.Target;

/**
 * The eight targets that PaletteStreamDecoder picks swatches for: four lightness bands, each
 * vibrant and muted. Their weights add up to exactly 1, so Palette's normalization leaves them,
 * and SerializablePalette's keys, as they are.
 */
final class PaletteTargets {
    /**
     * The bands run from light to dark and overlap: 0.7 to 1 and 0.45 to 0.75 share 0.7 to 0.75,
     * so a colour there can qualify for both.
     */
    static final Target FIRST = vibrant(0.8f, 0.7f, 1f);
    static final Target SECOND = muted(0.8f, 0.7f, 1f);
    static final Target THIRD = vibrant(0.6f, 0.45f, 0.75f);
    static final Target FOURTH = muted(0.6f, 0.45f, 0.75f);
    static final Target FIFTH = vibrant(0.35f, 0.2f, 0.5f);
    static final Target SIXTH = muted(0.35f, 0.2f, 0.5f);
    static final Target SEVENTH = vibrant(0.1f, 0f, 0.25f);
    static final Target EIGHTH = muted(0.1f, 0f, 0.25f);

    private PaletteTargets() {
    }

    private static Target vibrant(float lightness, float minLightness, float maxLightness) {
        // Vibrant targets need saturation of at least 0.35 and aim for 1. Muted targets aim for
        // 0.3 and are capped at 0.4, so a colour with saturation between 0.35 and 0.4 can fit
        // either.
        return band(lightness, minLightness, maxLightness).setMinimumSaturation(0.35f).setTargetSaturation(1f).build();
    }

    private static Target muted(float lightness, float minLightness, float maxLightness) {
        return band(lightness, minLightness, maxLightness).setTargetSaturation(0.3f).setMaximumSaturation(0.4f).build();
    }

    private static Target.Builder band(float lightness, float minLightness, float maxLightness) {
        // Lightness carries half the score, and saturation and population a quarter each.
        return new Target.Builder()
                .setTargetLightness(lightness).setMinimumLightness(minLightness).setMaximumLightness(maxLightness)
                .setSaturationWeight(0.25f).setLightnessWeight(0.5f).setPopulationWeight(0.25f);
    }
}
