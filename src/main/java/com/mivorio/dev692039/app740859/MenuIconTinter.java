/*
 * Tints a menu item's icon and sets it back on the item. The icon is wrapped for tint support and
 * then mutated, so other users of the same drawable's shared state keep their colour.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tint(MenuItem item, int color) {
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                Drawable newIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(newIcon.mutate(), color);
                item.setIcon(newIcon);
            }
        }
    }
}
