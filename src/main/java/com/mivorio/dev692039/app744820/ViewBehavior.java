/*
 * Contract for a view a screen may add. isEnabled, getResourceId and setupView are for subclasses,
 * while addToContainer is the public entry point and takes a position in the container.
 */
package com.mivorio.dev692039.app744820;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view that a screen may set up and add to one of its containers.
 */
public abstract class ViewBehavior {
    protected abstract boolean isEnabled();

    protected abstract int getResourceId();

    protected abstract boolean setupView(Activity activity, View item);

    public abstract boolean addToContainer(Activity activity, ViewGroup container, int position);
}
