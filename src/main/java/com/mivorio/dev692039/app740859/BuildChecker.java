/*
 * Reports the wallpaper actions as unsupported when the device manufacturer is Amazon, compared
 * ignoring case, so any casing matches.
 */
package com.mivorio.dev692039.app740859;

import android.os.Build;

/**
 * Tells which devices the wallpaper actions are hidden on.
 */
final class BuildChecker {
    private BuildChecker() {
    }

    /** Amazon's Fire devices don't let apps change the wallpaper. */
    static boolean isWallpaperUnsupported() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
