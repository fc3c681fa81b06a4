/*
 * Puts a loaded bitmap into an ImageView only if the view's tag still holds this request's key. A
 * view reused for another image is therefore not overwritten by a stale result.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewLoadCallback implements BitmapLoader.Callback {
    /**
     * Soft reference, so if the view has been reclaimed, onLoaded does nothing.
     */
    private final SoftReference<ImageView> imageViewRef;
    private final String key;

    public ImageViewLoadCallback(ImageView imageView, String key) {
        this.imageViewRef = new SoftReference<>(imageView);
        this.key = key;
    }

    @Override
    public void onLoaded(final BitmapDrawable bitmap) {
        final ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            final Object tagKey = imageView.getTag();
            // A null tag, or a tag that is not a String, drops the result. The key comparison
            // ignores case.
            if (tagKey != null && tagKey instanceof String) {
                final String keyToCompare = (String) tagKey;

                final boolean requestCancelled = keyToCompare != null && !keyToCompare.equalsIgnoreCase(this.key);

                if (!requestCancelled) {
                    imageView.setImageDrawable(bitmap);
                    // Clearing the tag means a later delivery for the same key finds no tag and is
                    // ignored.
                    imageView.setTag(null);
                }
            }
        }
    }
}
