/*
 * Animation listener that sets a view to GONE when the animation ends and does nothing on start or
 * repeat.
 */
package com.mivorio.dev692039.app744820;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    /**
     * Held weakly so the listener does not keep the view alive; if the view has been collected,
     * onAnimationEnd does nothing.
     */
    final WeakReference<View> viewRef;

    final int hiddenVisibility;

    public HideOnAnimationEnd(View view) {
        this.viewRef = new WeakReference<View>(view);
        this.hiddenVisibility = View.GONE;
    }

    public final void onAnimationStart(Animation animation) {

    }

    public final void onAnimationRepeat(Animation animation) {

    }

    public final void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(hiddenVisibility);
        }
    }
}
