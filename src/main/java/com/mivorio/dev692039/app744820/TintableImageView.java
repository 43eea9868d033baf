/*
 * ImageView that tints its image with a color filter from the tintColorList styled attribute,
 * using SRC_IN. Whenever the drawable state changes and the list is stateful, it picks the color
 * for the current state again, so the tint follows states such as pressed or focused. The list is
 * read once, in construction.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    /**
     * SRC_IN keeps the image's shape and alpha but replaces its colors with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tintList;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
initFromAttributes(context, attrs, defStyleAttr);
    }

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            if(context != null) {
                final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);
                // A resource reference goes through AppCompatResources so color-list resources
                // resolve. Otherwise the attribute value is read directly, which can be null.
                int tintListId = a.getResourceId(R.styleable.TintableImageView_tintColorList, 0);
                if (tintListId != 0) {
                    tintList = AppCompatResources.getColorStateList(context, tintListId);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintColorList);
                }
                a.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            return;
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintList != null) {
            // A list that is not stateful has one color for every state, and that color was
            // already applied during construction.
            if(tintList.isStateful()) {
                applyTint();
            }
        }
    }

    private void applyTint() {
        if (tintList != null) {
            // Uses color 0 when the list has no entry for the current state.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }
}
