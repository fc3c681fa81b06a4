package com.mivorio.dev692039.app740859;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorMatrixTarget extends com.bumptech.glide.f.b.c {
	private com.bumptech.glide.load.resource.a.b gifDrawable;
	private int loopCount = -1;
	private ColorMatrix colorMatrix;

	public ColorMatrixTarget(ImageView view, ColorMatrix colorMatrix) {
		super(view);
		this.colorMatrix = colorMatrix;
	}

	@Override
	protected final void a(Object obj) {
		com.bumptech.glide.load.resource.a.b resource = (com.bumptech.glide.load.resource.a.b) obj;
		showDrawable(resource);
	}

	private void showDrawable(com.bumptech.glide.load.resource.a.b resource) {
		((ImageView) h).setImageDrawable(resource);
	}

	@Override
	public void a(com.bumptech.glide.load.resource.a.b resource,
			com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> transition) {
		com.bumptech.glide.load.resource.a.b drawable = resource;

		// Both ratios are tested within 5%, so a 100x98 view (ratio 1.02) counts as square. A zero
		// height gives Infinity or NaN, which fails the test, so no wrapping happens.
		if (!resource.a()) {
			float viewRatio = (float) ((ImageView) h).getWidth() / (float) ((ImageView) h).getHeight();
			float drawableRatio = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
			// nearly square view and drawable: wrap the drawable to fill the view's width
			if (Math.abs(viewRatio - 1.0F) <= 0.05F && Math.abs(drawableRatio - 1.0F) <= 0.05F) {
				drawable = new com.bumptech.glide.f.b.h(resource, ((ImageView) h).getWidth());
			}
		}

		if (drawable != null && colorMatrix != null) {
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			// Mutating first keeps the filter from spreading to other drawables that share the
			// same constant state.
			drawable.mutate();
			drawable.setColorFilter(filter);
		}

		super.a(drawable, transition);
		// The drawable is kept so that setColorMatrix(), a() and b() can refilter, restart or stop
		// it.
		gifDrawable = drawable;
		drawable.a(loopCount);
		drawable.start();
	}

	@Override
	public void a(Exception e, Drawable drawable) {
		super.a(e, drawable);
	}

	@Override
	public void a(Drawable drawable) {
		super.a(drawable);
	}

	public final void setColorMatrix(ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;
		// A null matrix is only stored. Any filter already applied stays in place.
		if (gifDrawable != null && colorMatrix != null) {
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			gifDrawable.mutate();
			gifDrawable.setColorFilter(filter);
			gifDrawable.a(loopCount);
			showDrawable(gifDrawable);
		}
	}

	@Override
	public final void c(Drawable placeholder) {
		if (colorMatrix != null) {
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			// The placeholder gets the same filter as the loaded resource, so the tint does not
			// change when loading finishes.
			placeholder.mutate();
			placeholder.setColorFilter(filter);
		}
		((ImageView) h).setImageDrawable(placeholder);
	}

	@Override
	public final void b(Drawable drawable) {
		super.b(drawable);
	}

	@Override
	public final void a() {
		if (gifDrawable != null) {
			gifDrawable.start();
		}
	}

	@Override
	public final void b() {
		if (gifDrawable != null) {
			gifDrawable.stop();
		}
	}
}
