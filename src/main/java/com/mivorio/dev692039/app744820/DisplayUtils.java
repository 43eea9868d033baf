/*
 * Converts density-independent pixels to whole pixels with the display's metrics.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {
    /**
     * The pixels for dp density-independent pixels on this display.
     */
    static int dpToPx(Context context, float dp) {
        // The cast truncates: at density 1.5, 3 dp is 4.5 and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
