/*
 * Converts density-independent sizes to pixels, with the result rounded half up: 3dp at density
 * 1.5 is 4.5, which becomes 5px.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;

final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Pixels for dp at the display's density, rounded: 2dp is 4px at density 2. */
    static int dpToPx(final Context context, final int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
