// Stand-in for the ad network's interstitial, which is not rebuilt here: it never has an ad.
package com.mivorio.dev692039.app744820;

import android.app.Activity;

/**
 * Never has an ad and is never ready, so show() runs the pending action at once.
 */
public final class InterstitialHelper extends InterstitialHelperBase {
    @Override
    protected final boolean canShow(Activity activity) {
        return false;
    }

    @Override
    protected final boolean hasAd() {
        return false;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final void load() {
    }

    @Override
    protected final int getMode() {
        return AdMode.ON_CLOSE;
    }
}
