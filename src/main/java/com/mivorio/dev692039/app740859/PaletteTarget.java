/*
 * Glide target that hands a loaded resource, cast to Palette, to a PaletteListener. Width and
 * height are fixed at Integer.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL, so Glide loads at
 * the image's original size. Clear and failure events go to the base class only, and the listener
 * is not told about them.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {

    /**
     * Package-private and non-final. When it is null, ready results are dropped.
     */
    PaletteListener listener;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteListener listener) {
        this.listener = listener;
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        // Unchecked cast: a resource of any other type throws ClassCastException here.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
        if (listener != null) {
            listener.onPalette(palette);
        }
    }

    @Override
    public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // With both values at SIZE_ORIGINAL the check passes, and Glide receives SIZE_ORIGINAL
        // right away instead of waiting for a view to be measured.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
