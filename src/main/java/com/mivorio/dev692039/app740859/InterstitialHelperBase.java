/*
 * Base for interstitial ad helpers, where subclasses report the ad's state and this class decides
 * when a caller's follow-up action runs. getDisplayState picks that moment: before the request,
 * after it, once the ad is shown, or once it is shown or has failed. Subclasses call onAdShown or
 * onAdFailed from their ad callbacks, and each path reports completion to AdLoader.
 */
package com.mivorio.dev692039.app740859;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    private Runnable pendingAction;

    protected abstract int getDisplayState();
    protected abstract boolean isAdReady();
    protected abstract boolean isAdLoaded();
    protected abstract void loadAd();
    protected abstract boolean showAd(Activity activity);

    boolean enabled = true;

    static Context context;

    static AudioServiceReceiver audioReceiver;

    static boolean audioPaused;

    static AudioItem lastAudioItem;

    /**
     * The action is cleared after it runs, so a stored action runs at most once.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * With BEFORE_REQUEST the action runs at once. If no ad is loaded, or the mode is
     * AFTER_REQUEST, it runs now as well; otherwise it waits for onAdShown or onAdFailed. Returns
     * whether an ad was loaded.
     */
    public final boolean showAdThen(Runnable action) {
        pendingAction = action;
        if (getDisplayState() == DisplayState.BEFORE_REQUEST) {
            runPendingAction();
            AdLoader.onInterstitialDone();
        }
        boolean result = isAdLoaded();
        if (!result || (getDisplayState() == DisplayState.AFTER_REQUEST)) {
            runPendingAction();
            AdLoader.onInterstitialDone();
        }
        return result;
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null) {
                String action = intent.getAction();
                if ("".equals(action)) {
                    String state = intent.getStringExtra("");
                    switch (Playback.PlaybackState.valueOf(state))
                    {
                        case Paused:
                            if (audioPaused) {
                                lastAudioItem = intent.getParcelableExtra("");
                                audioPaused = false;
                            }
                            break;
                    }
                }
            }
        }
    }

    protected void onAdClosed() {
        // Sub-classes can override this
    }

    protected final void onAdShown() {
        int state = getDisplayState();
        if ((state == DisplayState.ON_SHOWN) || (state == DisplayState.ON_SHOWN_OR_FAILED)) {
            runPendingAction();
        }
        AdLoader.onInterstitialDone();
    }

    protected final void onAdFailed() {
        if (getDisplayState() == DisplayState.ON_SHOWN_OR_FAILED) {
            runPendingAction();
        }
        AdLoader.onInterstitialDone();
    }
}
