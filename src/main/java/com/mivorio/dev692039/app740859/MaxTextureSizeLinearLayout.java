/*
 * LinearLayout that, while drawing on a hardware-accelerated canvas, copies the canvas's largest
 * accepted bitmap width and height into SampledBitmapDecoder's static limits.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; turning that off lets the first draw reach onDraw.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                SampledBitmapDecoder.widthLimit = canvas.getMaximumBitmapWidth();
                SampledBitmapDecoder.heightLimit = canvas.getMaximumBitmapHeight();
            }
        }
        // Drawing is switched off after the first onDraw, whatever the canvas type, so later
        // passes skip this method.
        setWillNotDraw(true);
    }
}
