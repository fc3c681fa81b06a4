/*
 * A ViewPager that adds only a package-visible field for the current page's view. The two
 * constructors let it be built in code and inflated from XML.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo screen's pager.
 */
public class PhotoViewPager extends ViewPager {
    /** The view of the page shown; the photo screen clears it when another page is selected. */
    View currentPageView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
