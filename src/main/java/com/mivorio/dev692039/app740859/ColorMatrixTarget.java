/*
 * Shows Glide-loaded drawables in an ImageView with an optional ColorMatrix filter, which is also
 * applied to the placeholder when a load starts. A ready drawable may be wrapped when nearly
 * square, is filtered and passed to the superclass, then kept and started looping, so that
 * setColorMatrix, onStart and onStop can later refilter, restart or stop it.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorMatrixTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
	/**
	 * Null until the first onResourceReady; after that, the last drawable shown, which the later
	 * calls act on.
	 */
	private com.bumptech.glide.load.resource.drawable.GlideDrawable loadedDrawable;
	private int loopCount = -1;
	private ColorMatrix colorMatrix;

	public ColorMatrixTarget(ImageView view, ColorMatrix colorMatrix) {
		super(view);
		this.colorMatrix = colorMatrix;
	}

	@Override
	protected final void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
		showDrawable(resource);
	}

	private void showDrawable(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
		view.setImageDrawable(resource);
	}

	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
		com.bumptech.glide.load.resource.drawable.GlideDrawable drawable = resource;

		if (!resource.isAnimated()) {
			// A view of 0 height gives an infinite or NaN ratio, which fails the test below, so no
			// wrapping happens. Example: a 1000x960 view gives 1.042, within 0.05 of 1.
			float viewRatio = (float) view.getWidth() / (float) view.getHeight();
			float drawableRatio = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
			// nearly square view and drawable: wrap the drawable to fill the view's width
			if (Math.abs(viewRatio - 1.0F) <= 0.05F && Math.abs(drawableRatio - 1.0F) <= 0.05F) {
				drawable = new com.bumptech.glide.request.target.SquaringDrawable(resource, view.getWidth());
			}
		}

		if (drawable != null && colorMatrix != null) {
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			// mutate() gives this drawable its own state, so the filter does not tint other
			// drawables that share the same image.
			drawable.mutate();
			drawable.setColorFilter(filter);
		}

		super.onResourceReady(drawable, transition);
		// The drawable is kept so that setColorMatrix(), onStart() and onStop() can refilter, restart or stop
		// it.
		loadedDrawable = drawable;
		// -1 is Glide's loop-forever count, so animated images keep repeating.
		drawable.setLoopCount(loopCount);
		drawable.start();
	}

	@Override
	public void onLoadFailed(Exception e, Drawable drawable) {
		super.onLoadFailed(e, drawable);
	}

	@Override
	public void onLoadCleared(Drawable drawable) {
		super.onLoadCleared(drawable);
	}

	public final void setColorMatrix(ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;
		// A null matrix is only stored, and the kept drawable keeps whatever filter it already
		// has.
		if (loadedDrawable != null && colorMatrix != null) {
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			loadedDrawable.mutate();
			loadedDrawable.setColorFilter(filter);
			loadedDrawable.setLoopCount(loopCount);
			showDrawable(loadedDrawable);
		}
	}

	@Override
	public final void onLoadStarted(Drawable placeholder) {
		if (colorMatrix != null) {
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			placeholder.mutate();
			placeholder.setColorFilter(filter);
		}
		view.setImageDrawable(placeholder);
	}

	@Override
	public final void setDrawable(Drawable drawable) {
		super.setDrawable(drawable);
	}

	@Override
	public final void onStart() {
		if (loadedDrawable != null) {
			loadedDrawable.start();
		}
	}

	@Override
	public final void onStop() {
		if (loadedDrawable != null) {
			loadedDrawable.stop();
		}
	}
}
