/*
 * ImageView that reads a tint attribute, either a colour or a colour state list, and applies it as
 * a colour filter in SRC_IN mode, which recolours the image's non-transparent pixels. When the
 * list depends on view state, the filter is reapplied on every drawable state change. That way,
 * for example, pressed and normal colours follow the view.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList = null;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTint(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A list that is not stateful gives one colour, and initTint has already set it.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    private void initTint(Context context, AttributeSet attrs, int defStyle) {
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);

                // A resource id goes through AppCompatResources so that colour-state-list
                // resources load on older platforms. Without an id, the attribute is read directly
                // as a colour or list.
                int resId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
                if (resId != 0) {
                    this.tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, resId);
                } else {
                    this.tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
                }
                // The array is recycled before applyTint, which uses only the stored tintList.
                a.recycle();

                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            // does nothing
        }
    }

    private void applyTint() {
        if (tintList != null) {
            // Transparent is the fallback when no state in the list matches the current drawable
            // state.
            int color = tintList.getColorForState(this.getDrawableState(), Color.TRANSPARENT);
            setColorFilter(color, tintMode);
        }
    }
}
