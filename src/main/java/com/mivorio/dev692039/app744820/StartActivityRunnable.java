/*
 * Runnable that, when run, calls startActivity on the stored context with the stored intent. The
 * context is held strongly until the runnable is discarded.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public final void run() {
        context.startActivity(intent);
    }
}
