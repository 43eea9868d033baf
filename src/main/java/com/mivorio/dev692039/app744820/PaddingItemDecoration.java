/*
 * RecyclerView decoration that gives every item the same gap on all four sides and pads the list
 * itself by that amount, with clipping to padding turned off.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int padding;

    public PaddingItemDecoration(Context context) {
        padding = DisplayUtils.dpToPx(context, 2.0F);
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is compared; once it equals the gap, the parent is not changed on
        // later calls. With clipping off, items can scroll through the padded edge.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }
        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
