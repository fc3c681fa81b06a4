package com.mivorio.dev692039.app740859;

/**
 * The custom views' attribute sets.
 */
final class Attrs {
    private Attrs() {
    }

    static final class Styleable {
        /** Index 0: duration. */
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        /** Index 0: tint. */
        static final int[] TintableImageView = R.styleable.TintableImageView;

        private Styleable() {
        }
    }
}
