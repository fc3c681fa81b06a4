package com.mivorio.dev692039.app740859;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network that AdLoader can fill an ad slot from.
 */
public abstract class AdHandler {
    /** Whether the network can serve ads at all. */
    protected abstract boolean isAvailable();

    /** The network's id. */
    protected abstract int getTypeId();

    /** Gets an ad ready in adCache; false when there is none. */
    protected abstract boolean prepare(Activity activity, View adCache);

    /** Shows the ad in adView for the placement index; false when nothing was shown. */
    public abstract boolean show(Activity activity, ViewGroup adView, int index);
}
