/*
 * Serves decoded asset images to the screens. loadDrawable answers from the cache when it can;
 * otherwise it queues a decode on one background thread and returns null, so callers must treat
 * null as pending. The worker opens the asset, decodes it with BitmapDecoder, stores the drawable
 * in the cache and posts the callback to the main looper. getInstance keeps one instance per
 * process.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The image loader both screens share. Assets are decoded on a background thread, kept in a small
 * cache and handed to the callback on the main thread.
 */
public final class AdHelper implements ImageLoader {
    private static AdHelper instance;

    private final AssetManager assets;
    private final Resources resources;
    /**
     * sizeOf is not overridden, so the limit counts entries, not bytes: at most 16 drawables stay.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(16);
    /**
     * One worker thread, so decodes run one at a time in the order they are asked for. Two misses
     * on the same path before the first finishes both decode.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdHelper(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
    }

    public static synchronized AdHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to an activity.
            instance = new AdHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable for assetPath, or null after starting to load it for callback.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ImageLoader.Callback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap;
                try {
                    InputStream in = new BufferedInputStream(assets.open(assetPath));
                    try {
                        // decodeSampled reads the bounds first and resets to this mark.
                        in.mark(Integer.MAX_VALUE);
                        bitmap = BitmapDecoder.decodeSampled(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    // A missing or unreadable asset ends the task quietly: nothing is cached and
                    // the callback is never called.
                    return;
                }
                // A null decode also skips the cache and the callback, so the next request for
                // that path tries again.
                if (bitmap != null) {
                    final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    cache.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.onImageLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }
}
