/*
 * LinearLayout panel that slides up from and down to the bottom of a RelativeLayout parent.
 * setOpen does nothing when the request equals the tracked state. Opening pins the panel to the
 * parent's bottom, shows it and can slide it up. Closing either slides it down with a fade and
 * hides it when that ends, or hides it at once. Slide duration comes from the slideDuration
 * attribute and defaults to 300 ms.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    /**
     * Milliseconds for the whole animation set.
     */
    private int duration = 300;
    /**
     * Logical open state; setOpen changes it at once, even while an animation is still running.
     */
    private boolean visible = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        duration = a.getInt(R.styleable.SlidingPanel_slideDuration, 300);
        a.recycle();
        // Loaded once and reused for each animated close.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setOpen(boolean isOpen, boolean animate) {
        Animation slideAnimation = null;

        if (isOpen != visible) {
            Rect currentVisibleRect = new Rect();
            // False when no part of the panel is on screen; a close then skips the animation and
            // hides the panel at once.
            boolean isVisible = getLocalVisibleRect(currentVisibleRect);

            // true makes both child animations use the set's interpolator.
            AnimationSet set = new AnimationSet(true);

            visible = isOpen;

            if (visible) {
                // Sets RelativeLayout params, so the panel expects a RelativeLayout parent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(params);
                setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one panel height below its place: for a 200 px panel the Y offset
                    // runs from 200 to 0. If the panel has not been laid out, the height is 0 and
                    // there is no visible slide.
                    slideAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else if (animate && isVisible) {
                slideAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                // Hiding waits for the slide to end, so the panel stays visible while it moves.
                slideAnimation.setAnimationListener(fadeOutListener);
                set.addAnimation(fadeAnimation);
            } else {
                setVisibility(View.GONE);
            }

            // Opening without animation, or closing by the GONE branch, leaves slideAnimation
            // null, so nothing is started.
            if (animate && slideAnimation != null) {
                set.addAnimation(slideAnimation);
                set.setDuration(duration);
                set.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(set);
            }
        }
    }

    /**
     * Sets the panel to GONE once the closing slide finishes.
     */
    Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationStart(Animation animation) {
        }

        public final void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
    };

    /**
     * Parcelable state holding one int position. The base state is read first and then the
     * position, matching the order in writeToParcel.
     */
    static class SavedState extends BaseSavedState {
        int position;

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        /**
         * Parcelable uses this to rebuild instances and arrays from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
