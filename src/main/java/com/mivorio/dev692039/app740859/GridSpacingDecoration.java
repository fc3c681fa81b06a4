package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing decoration that puts the same spacing on every side of each item
 * and pads the list by the same amount
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingDecoration(Context context) {
        spacing = DisplayUtils.dpToPx(context, 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is compared. With clipToPadding off, items scroll through the
        // padding area.
        int oldPadding = parent.getPaddingLeft();
        if (oldPadding != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        // At density 2, spacing is 4 px, so neighbours sit 8 px apart and edge items sit 8 px from
        // the list bounds.
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
