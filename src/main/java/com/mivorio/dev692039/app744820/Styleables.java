package com.mivorio.dev692039.app744820;

/**
 * The styleables of the custom views, declared in res/values/attrs.xml.
 */
final class Styleables {
    static final class Attrs {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
