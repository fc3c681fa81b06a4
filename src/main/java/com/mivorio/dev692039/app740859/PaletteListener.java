/*
 * Callback that receives a Palette. PaletteTarget calls it when a load is ready.
 */
package com.mivorio.dev692039.app740859;

public interface PaletteListener {
    void onPalette(android.support.v7.graphics.Palette palette);
}
