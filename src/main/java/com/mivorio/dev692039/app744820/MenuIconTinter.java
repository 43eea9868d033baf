/*
 * Tints a menu item's icon with one color, doing nothing when the item or its icon is null.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintIcon(MenuItem menuItem, int color) {
        if (menuItem != null) {
            Drawable drawable = menuItem.getIcon();
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                // wrap gives a tint-capable drawable, and mutate keeps the tint from reaching
                // other drawables that share its state.
                DrawableCompat.setTint(drawable.mutate(), color);
                menuItem.setIcon(drawable);
            }
        }
    }
}
