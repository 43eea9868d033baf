/*
 * ViewBehavior that reports itself disabled, gives resource id 0, and returns false from setupView
 * and addToContainer without touching the activity, view or container.
 */
package com.mivorio.dev692039.app744820;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBehaviorFive extends ViewBehavior {
    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getResourceId() {
        return 0;
    }

    @Override
    protected final boolean setupView(Activity activity, View item) {
        return false;
    }

    @Override
    public final boolean addToContainer(Activity activity, ViewGroup container, int position) {
        return false;
    }
}
