/*
 * Base for interstitial ad helpers. A subclass reports whether an ad is ready and which AdMode
 * applies, and show() stores an action to run at the point that mode picks. BEFORE_SHOW runs the
 * action at once. WHILE_SHOWING, or no ad being ready, runs it right after the readiness check.
 * ON_CLOSE waits for onClosed, while onFailed runs the action under both ON_FAILURE and ON_CLOSE.
 * The static fields hold state shared with the broadcast receiver across every helper.
 */
package com.mivorio.dev692039.app744820;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static AudioServiceReceiver receiver = null;
    static Context appContext = null;
    static boolean capturePending = false;
    static AudioItem pendingItem = null;
    /**
     * Holds the action stored by show() until the mode's chosen moment; runPendingAction clears
     * it, so it runs at most once.
     */
    private Runnable pendingAction = null;
    boolean enabled = true;

    protected abstract boolean canShow(final android.app.Activity activity);

    protected abstract boolean hasAd();

    protected abstract boolean isReady();

    protected abstract void load();

    private void runPendingAction()
    {
        if (pendingAction != null)
        {
            pendingAction.run();
            // Cleared after running, so a second call, such as show() under BEFORE_SHOW when no ad
            // is ready, does nothing.
            pendingAction = null;
        }
    }

    public final boolean show(final Runnable pendingAction)
    {
        this.pendingAction = pendingAction;

        if (getMode() == AdMode.BEFORE_SHOW)
        {
            runPendingAction();
            AdLoader.resumeAds();
        }

        boolean isReady = isReady();
        if (! isReady || getMode() == AdMode.WHILE_SHOWING)
        {
            runPendingAction();
            AdLoader.resumeAds();
        }

        // The returned value tells the caller whether an ad was ready; when it is false the action
        // has already run.
        return isReady;
    }

    protected abstract int getMode();

    protected void onDismissed()
    {
    }

    protected final void onFailed()
    {
        if (getMode() == AdMode.ON_FAILURE || getMode() == AdMode.ON_CLOSE)
        {
            runPendingAction();
        }
        // Ads are resumed on every failure, whatever the mode.
        AdLoader.resumeAds();
    }

    protected final void onClosed()
    {
        int mode = getMode();
        if (mode == AdMode.ON_CLOSE)
        {
            runPendingAction();
        }
        // The action runs on close only under ON_CLOSE; other modes have already run it in show().
        AdLoader.resumeAds();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            //Get Broadcast Action
            if(intent != null) {
                String action = intent.getAction();
                //Check if the action matches the static Action String
                if ("".equals(action)) {

                    //Get Extra Data if available
                    String key = "";
                    String value = intent.getStringExtra(key);
                    // The extra's text is turned into a PlaybackState. A Paused state while
                    // capturePending is set stores the parcelable extra in pendingItem and clears
                    // the flag, so only one item is captured per request.
                    switch (PlaybackEvents.PlaybackState.valueOf(value))
                    {
                        case Paused:
                            if (capturePending)
                            {
                                pendingItem = intent.getParcelableExtra("");
                                capturePending = false;
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }
}
