/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves: an
 * ImageView with the members the app calls, without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        // Scale type stays ImageView's own; PhotoView forces MATRIX.
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
