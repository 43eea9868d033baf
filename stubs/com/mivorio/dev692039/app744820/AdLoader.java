// Stand-in for the ad network's banner loader, which is not rebuilt here: it shows no ad.
package com.mivorio.dev692039.app744820;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {
    public static void load(Activity activity, LinearLayout container) {
    }

    public static void loadBanner(Activity activity, LinearLayout container, AdFormats.AdPlacement placement) {
    }

    public static void resumeAds() {
    }
}
