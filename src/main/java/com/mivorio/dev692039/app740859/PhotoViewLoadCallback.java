/*
 * Puts a loaded bitmap into a PhotoView only while the view's String tag still equals this
 * request's key, ignoring case. A view that was rebound to another key keeps its new image.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewLoadCallback implements BitmapLoader.Callback {
    /**
     * Soft reference, so a reclaimed view silently makes onLoaded a no-op.
     */
    private final SoftReference<PhotoView> photoViewRef;
    private final String key;

    public PhotoViewLoadCallback(PhotoView photoView, String key) {
        this.photoViewRef = new SoftReference<>(photoView);
        this.key = key;
    }

    @Override
    public void onLoaded(final BitmapDrawable bitmap) {
        final PhotoView photoView = photoViewRef.get();
        if (photoView != null) {
            final Object tagKey = photoView.getTag();
            // A missing or non-String tag counts as no request, and the bitmap is discarded.
            if (tagKey != null && tagKey instanceof String) {
                final String keyToCompare = (String) tagKey;

                final boolean requestCancelled = keyToCompare != null && !keyToCompare.equalsIgnoreCase(this.key);

                if (!requestCancelled) {
                    photoView.setImageDrawable(bitmap);
                    // Resetting the tag marks the request as served, so later deliveries for this
                    // view are dropped.
                    photoView.setTag(null);
                }
            }
        }
    }
}
