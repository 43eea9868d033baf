/*
 * LinearLayout that, when drawn on a hardware-accelerated canvas, records that canvas's largest
 * bitmap width and height in BitmapDecoder's static limits. It turns its own drawing off at the
 * end of onDraw, so onDraw runs once unless drawing is turned on again.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attr)
    {
        super(context, attr);
        // ViewGroups skip onDraw by default, so drawing is turned on here for onDraw to run at
        // all.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attr, int defStyleAttr)
    {
        super(context, attr, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) 
	{
        super.onDraw(canvas);
        // The maximum bitmap size calls exist from API 14 and give a useful limit only on a
        // hardware-accelerated canvas, so software drawing leaves the limits untouched.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && canvas.isHardwareAccelerated()) {
            BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Drawing is turned off after the first pass, so the limits are read once rather than on
        // every frame.
        setWillNotDraw(true);
	}
}
