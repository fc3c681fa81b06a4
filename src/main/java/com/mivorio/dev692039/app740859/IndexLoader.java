/*
 * Gives the photo index's display mode, which is always the grid constant; the context is not
 * read.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;

/**
 * Settings of the photo index.
 */
final class IndexLoader {
    private IndexLoader() {
    }

    /** The index shows its photos as a grid. */
    static int getDisplayMode(final Context context) {
        return Gallery127192.GRID_LAYOUT;
    }
}
