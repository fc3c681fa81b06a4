/*
 * Int constants, ordered from earliest to latest, that choose when InterstitialHelperBase runs its
 * pending action; a helper returns one of them from getDisplayState.
 */
package com.mivorio.dev692039.app740859;

/**
 * When InterstitialHelperBase runs its pending action.
 */
final class DisplayState {
    /** Before the ad is requested. */
    static final int BEFORE_REQUEST = 0;
    /** Right after the request. */
    static final int AFTER_REQUEST = 1;
    /** Once the ad has been shown. */
    static final int ON_SHOWN = 2;
    /** Once the ad has been shown or has failed. */
    static final int ON_SHOWN_OR_FAILED = 3;

    private DisplayState() {
    }
}
