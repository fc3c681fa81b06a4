/*
 * Fills a banner slot by trying each AdHandler in HANDLERS order until one is available, prepares
 * an ad in the layout and shows it, and logs a banner impression only after a successful show. All
 * interstitial work goes through one shared InterstitialHelperBase. showInterstitialThen hands it
 * the action and calls showAd only when showAdThen returns true. onInterstitialDone asks the same
 * helper for the next load.
 */
package com.mivorio.dev692039.app740859;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Fills the screens' ad slots through the AdHandlers and runs actions around the interstitial.
 * The app's handlers and interstitial are stand-ins for ad networks: none ever has an ad.
 */
final class AdLoader {
    /**
     * Order matters: the first handler that is available, prepares and shows wins, so earlier
     * entries take priority over later ones.
     */
    private static final AdHandler[] HANDLERS = {new NullHandlerA(), new NullHandlerB(), new NullHandlerC(),
            new NullHandlerD(), new NullHandlerE(), new NullHandlerF()};

    /** Stand-in for an interstitial network: no ad is ever loaded, so actions run at once. */
    private static final class NoAdInterstitial extends InterstitialHelperBase {
        @Override
        protected int getDisplayState() {
            // AFTER_REQUEST has the helper run a pending action right after the request instead of
            // waiting for an ad to be shown or to fail.
            return DisplayState.AFTER_REQUEST;
        }

        @Override
        protected boolean isAdReady() {
            return false;
        }

        @Override
        protected boolean isAdLoaded() {
            return false;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected boolean showAd(Activity activity) {
            return false;
        }
    }

    private static final InterstitialHelperBase interstitial = new NoAdInterstitial();

    private AdLoader() {
    }

    static void loadContentAd(final MivorioActivity activity, final ViewGroup adLayout) {
        loadBanner(activity, adLayout, AdConfig.Placement.CONTENT);
    }

    /** Shows the first ad that an available handler has, when the screen has ads on. */
    static void loadBanner(final MivorioActivity activity, final ViewGroup adLayout, final int placement) {
        // A missing layout or a screen with ads turned off returns here, before any handler is
        // asked.
        if (adLayout == null || !activity.isAdEnabled()) {
            return;
        }
        for (AdHandler handler : HANDLERS) {
            // The && chain short-circuits: prepare runs only on an available handler, and show
            // only after prepare returned true; a false at any step moves on to the next handler.
            if (handler.isAvailable() && handler.prepare(activity, adLayout)
                    && handler.show(activity, adLayout, placement)) {
                // Logged at most once per call, since the return stops the loop; when no handler
                // shows anything, nothing is logged.
                Analytics.logBannerAd();
                return;
            }
        }
    }

    /** Runs the action around the interstitial, showing it when one is loaded. */
    static void showInterstitialThen(final Activity activity, final Runnable action) {
        // The action is handed over first, so it is already pending by the time showAd runs.
        if (interstitial.showAdThen(action)) {
            interstitial.showAd(activity);
        }
    }

    /** Asks for the next interstitial once the last one is done. */
    static void onInterstitialDone() {
        interstitial.loadAd();
    }
}
