/*
 * Animation listener that sets its view to GONE when the animation ends. It holds the view weakly,
 * so a pending animation does not keep a discarded view alive.
 */
package com.mivorio.dev692039.app740859;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * This listener sets the target view visibility to View.GONE after animation end
 */
final class VisibilityHideListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int visibility;

    public VisibilityHideListener(View targetView) {
        this.viewRef = new WeakReference<>(targetView);
        // Always GONE, because no constructor takes another value.
        this.visibility = View.GONE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View targetView = viewRef.get();
        // A view that has already been reclaimed is skipped.
        if (targetView != null) {
            targetView.setVisibility(this.visibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
