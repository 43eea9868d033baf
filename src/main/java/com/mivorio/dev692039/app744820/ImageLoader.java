/*
 * The contract AdHelper implements; Callback receives the drawable once an asynchronous load
 * completes.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.drawable.BitmapDrawable;

/**
 * Loads images off the main thread and delivers them through a Callback.
 */
public interface ImageLoader {
    interface Callback {
        void onImageLoaded(BitmapDrawable drawable);
    }
}
