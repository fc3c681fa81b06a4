package com.mivorio.dev692039.app740859;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts the animation on the view, if the view is still there and not gone
 * when it's going to be started
 */

final class ViewAnimationRunnable implements Runnable {
	/**
	 * The view is held weakly so that a posted runnable does not keep a detached view alive.
	 */
	private final WeakReference<View> viewRef;
	private final Animation animation;

	public ViewAnimationRunnable(View view, Animation animation) {
		viewRef = new WeakReference<>(view);
		this.animation = animation;
	}


	@Override
	public final void run() {
		View view = viewRef.get();
		// Only GONE views are skipped. INVISIBLE views still start the animation.
		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
