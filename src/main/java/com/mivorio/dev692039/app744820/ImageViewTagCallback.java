/*
 * Image-load callback that puts the loaded drawable into an ImageView only while the view's String
 * tag equals the expected tag, ignoring case. Results for a recycled or reclaimed view are
 * dropped.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTagCallback implements ImageLoader.Callback {
    /**
     * Soft reference, so a reclaimed view makes the callback a no-op.
     */
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public ImageViewTagCallback(ImageView view, String expectedTag) {
        this.viewRef = new SoftReference<ImageView>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable drawable) {
        final ImageView view = viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof String) {
                String tagString = (String) tag;
                // Tags compare ignoring case.
                boolean matches = tagString.equalsIgnoreCase(expectedTag);

                if (matches) {
                    view.setImageDrawable(drawable);
                    // Clearing the tag means a later delivery for the same tag finds no String tag
                    // and is skipped.
                    view.setTag(null);
                }
            }
        }
    }
}
