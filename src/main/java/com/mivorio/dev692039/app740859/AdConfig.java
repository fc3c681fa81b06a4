/*
 * Holds ad constants; Placement's CONTENT index tells AdHandler.show which banner slot is being
 * filled.
 */
package com.mivorio.dev692039.app740859;

/**
 * Ad settings.
 */
final class AdConfig {
    private AdConfig() {
    }

    /** Where a banner goes, handed to AdHandler.show as its index. */
    static final class Placement {
        static final int CONTENT = 0;

        private Placement() {
        }
    }
}
