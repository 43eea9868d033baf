/*
 * Image-load callback for a PhotoView that shows the loaded drawable only if the view's String tag
 * still equals the expected tag, ignoring case. After a match the tag is cleared.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewTagCallback implements ImageLoader.Callback {
    /**
     * Soft reference; once the view is reclaimed, deliveries are dropped.
     */
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewTagCallback(PhotoView view, String expectedTag) {
        this.viewRef = new SoftReference<PhotoView>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable drawable) {
        final PhotoView view = viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof String) {
                String tagString = (String) tag;
                // Tags compare ignoring case.
                boolean matches = tagString.equalsIgnoreCase(expectedTag);

                if (matches) {
                    view.setImageDrawable(drawable);
                    // With the tag cleared, a repeat delivery for the same tag no longer matches
                    // and cannot replace the image.
                    view.setTag(null);
                }
            }
        }
    }
}
