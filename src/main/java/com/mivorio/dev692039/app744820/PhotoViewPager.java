/*
 * A ViewPager with one package-visible field, cachedItem, that code in this package can set and
 * clear. The two constructors serve creation from code and layout inflation.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo screen. cachedItem is cleared whenever another page is selected.
 */
public class PhotoViewPager extends ViewPager {
    Object cachedItem;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
