/*
 * LinearLayout that slides in from, and out to, the bottom of a RelativeLayout parent.
 * setPanelShown records the new state. When showing, it pins the panel to the parent's bottom and
 * slides it up by its own height. When hiding a panel that is on screen, it slides down and fades,
 * and hideListener sets GONE at the end. The duration comes from a layout attribute and defaults
 * to 300 ms.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int duration = 300;
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // When the attribute is absent, the current 300 ms is kept.
        this.duration = a.getInt(R.styleable.SlidingPanel_duration, this.duration);
        // The TypedArray is recycled back to the framework pool and must not be read afterwards.
        a.recycle();

        this.fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setPanelShown(boolean shown, boolean animate) {
        // Asking for the state the panel is already in does nothing, so a running animation is not
        // restarted.
        if (shown == this.shown) {
            return;
        }

        Rect scrollBounds = new Rect();
        // false when no part of the panel is on screen. Hiding then skips the animation and goes
        // straight to GONE.
        boolean visible = getLocalVisibleRect(scrollBounds);

        Animation animation = null;
        // true makes the children share the set's interpolator, so the slide and the fade ease
        // together.
        AnimationSet animationSet = new AnimationSet(true);

        this.shown = shown;
        if (this.shown) {
            // These params only take effect under a RelativeLayout parent, and they replace any
            // params set in the layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setLayoutParams(layoutParams);
            setVisibility(View.VISIBLE);
            if (animate) {
                // The slide starts one panel height below and ends in place. Before the first
                // layout, getHeight() is 0, so the panel simply appears.
                animation = new TranslateAnimation(0, 0, getHeight(), 0);
            }
        } else {
            if (animate && visible) {
                // Slides down by its own height and fades at the same time. hideListener sets GONE
                // only at the end, and only if no show came since, so the panel stays laid out
                // while it moves.
                animation = new TranslateAnimation(0, 0, 0, getHeight());
                animation.setAnimationListener(hideListener);
                animationSet.addAnimation(fadeAnimation);
            } else {
                setVisibility(View.GONE);
            }
        }

        // Reached with an animation only when showing with animate set, or when hiding an
        // on-screen panel with animate set. The fade is added only when hiding.
        if (animate && animation != null) {
            animationSet.addAnimation(animation);
            animationSet.setDuration(this.duration);
            animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
            startAnimation(animationSet);
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!shown) {
                setVisibility(View.GONE);
            }
        }
    };

    /**
     * Parcels the base view state followed by one int, and reads them back in the same order.
     */
    static class SavedState extends BaseSavedState {
        int savedValue;

        private SavedState(Parcel in) {
            super(in);
            this.savedValue = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.savedValue);
        }

        /**
         * Parcelable requires a static CREATOR in order to rebuild instances and arrays from a
         * Parcel.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
