/*
 * Checks InterstitialHelperBase through a subclass whose readiness and mode are fixed at
 * construction. Without a ready ad, show returns false and runs the action at once in every mode.
 * With one, the action runs at the time the mode names, once per show. The last test drives the
 * audio receiver directly and reads the static capture fields it shares with the base class.
 */
package com.mivorio.dev692039.app744820;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When the pending action runs, and the audio receiver's capture.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {
    static final class Interstitial extends InterstitialHelperBase {
        final int mode;
        final boolean ready;

        Interstitial(int mode, boolean ready) {
            this.mode = mode;
            this.ready = ready;
        }

        /**
         * One flag answers canShow, hasAd and isReady, so ready means all three hold.
         */
        protected boolean canShow(Activity activity) { return ready; }
        protected boolean hasAd() { return ready; }
        protected boolean isReady() { return ready; }
        protected void load() { }
        protected int getMode() { return mode; }
    }

    int runs;
    /**
     * Each run increments runs, which is reset before each case.
     */
    final Runnable action = () -> runs++;

    @Test
    public void withoutAReadyAdTheActionRunsOnceInEveryMode() {
        for (int mode : new int[]{AdMode.BEFORE_SHOW, AdMode.WHILE_SHOWING, AdMode.ON_CLOSE, AdMode.ON_FAILURE}) {
            runs = 0;
            Interstitial ad = new Interstitial(mode, false);
            assertFalse(ad.show(action));
            // Close and failure events after a declined show must not run the action again.
            ad.onClosed();
            ad.onFailed();
            assertEquals(1, runs);
        }
        // The app's own stand-in never has an ad.
        runs = 0;
        // InterstitialHelper, the one ActivityLauncher uses, also declines and runs the action at
        // once.
        assertFalse(new InterstitialHelper().show(action));
        assertEquals(1, runs);
    }

    @Test
    public void aReadyAdRunsTheActionWhenItsModeSays() {
        Interstitial before = new Interstitial(AdMode.BEFORE_SHOW, true);
        // BEFORE_SHOW runs the action inside show, and a later close adds nothing.
        assertTrue(before.show(action));
        assertEquals(1, runs);
        before.onClosed();
        assertEquals(1, runs);

        runs = 0;
        new Interstitial(AdMode.WHILE_SHOWING, true).show(action);
        assertEquals(1, runs);

        runs = 0;
        Interstitial onClose = new Interstitial(AdMode.ON_CLOSE, true);
        onClose.show(action);
        assertEquals(0, runs);
        onClose.onClosed();
        // A second close is ignored, because the first one consumed the action.
        onClose.onClosed();
        assertEquals(1, runs);
        // A new show arms the action again, and in ON_CLOSE mode a failure also releases it.
        onClose.show(action);
        onClose.onFailed();
        assertEquals(2, runs);

        runs = 0;
        Interstitial onFailure = new Interstitial(AdMode.ON_FAILURE, true);
        onFailure.show(action);
        // In ON_FAILURE mode a close does not run the action; only the first failure does.
        onFailure.onClosed();
        assertEquals(0, runs);
        onFailure.onFailed();
        onFailure.onFailed();
        assertEquals(1, runs);
    }

    @Test
    public void theReceiverTakesOnlyTheFirstPausedEventAfterCaptureIsAsked() {
        // The given action and extra names are empty, so the state and the item share one extra:
        // the item read back from a Paused event is null.
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        Intent paused = new Intent("").putExtra("", PlaybackEvents.PlaybackState.Paused.name());
        AudioItem kept = new AudioItem();
        // The static fields persist between tests in one process, so both are set explicitly
        // first.
        InterstitialHelperBase.pendingItem = kept;
        // With capture off, the event leaves pendingItem untouched.
        InterstitialHelperBase.capturePending = false;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        assertSame(kept, InterstitialHelperBase.pendingItem);

        // With capture on, the event replaces pendingItem and turns capture off.
        InterstitialHelperBase.capturePending = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        assertNull(InterstitialHelperBase.pendingItem);
        assertFalse(InterstitialHelperBase.capturePending);
        // Capture is now off, so a repeated event keeps the item.
        InterstitialHelperBase.pendingItem = kept;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        assertSame(kept, InterstitialHelperBase.pendingItem);
    }
}
