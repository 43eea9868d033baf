/*
 * Decodes an image stream into a Bitmap scaled down by a power of two, so each side fits 1024
 * pixels or the smaller limit set in maxWidth and maxHeight. The header is read first to get the
 * size, then the stream is rewound and the pixels are decoded.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {

    /**
     * A value of zero or less means the 1024 default; only values below 1024 lower the bound.
     */
    static int maxWidth;

    static int maxHeight;

    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int maxWidth = BitmapDecoder.maxWidth > 0 ? BitmapDecoder.maxWidth : 1024;
        int maxHeight = BitmapDecoder.maxHeight > 0 ? BitmapDecoder.maxHeight : 1024;

        if (1024 > maxWidth) {
            reqWidth = maxWidth;
        }
        if (1024 > maxHeight) {
            reqHeight = maxHeight;
        }

        // Double the sample size until the scaled image fits within the requested bounds.
        while ((height / inSampleSize) > reqHeight
                || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }

        // Example: a 3000x2000 image with bounds of 1024 goes from 1 to 2 to 4, where 750 by 500
        // fits, so the result is 4. A zero or negative size skips the loop and gives 1.
        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream in) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            // Rewinds to the stream's mark so the second decode starts at the header again. An
            // IOException here is ignored.
            in.reset();
        } catch (IOException ex) {
        }
        return BitmapFactory.decodeStream(in, null, options);
    }
}
