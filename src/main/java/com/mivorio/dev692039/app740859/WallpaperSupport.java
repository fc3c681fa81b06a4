/*
 * Fixed switches for the wallpaper flow. useChooser and hasFallback both return false, so the
 * direct path and the screen's own wallpaper setting are the ones chosen. applyFallback, when it
 * is used, starts ACTION_SET_WALLPAPER.
 */
package com.mivorio.dev692039.app740859;

import android.app.Activity;
import android.content.Intent;

/**
 * How the screens set a wallpaper beside the "set as" chooser.
 */
final class WallpaperSupport {
    private WallpaperSupport() {
    }

    /** Below API 9 the asset goes straight to WallpaperManager, unless this asks for the chooser. */
    static boolean useChooser() {
        return false;
    }

    /**
     * When no app takes ACTION_ATTACH_DATA, false has the screen set the wallpaper itself, and
     * true hands over to applyFallback.
     */
    static boolean hasFallback() {
        return false;
    }

    /** Opens the system's wallpaper picker. */
    static void applyFallback(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
