/*
 * Menu actions a screen can hand its items to; each returns true, so the caller treats the item as
 * handled.
 */
package com.mivorio.dev692039.app744820;

import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class MenuNavigation {
    /**
     * Leaves this screen for the one below it, the index.
     */
    static boolean navigateHome(AppCompatActivity activity) {
        activity.finish();
        return true;
    }

    /**
     * Shows the app's name and version name.
     */
    static boolean showAbout(AppCompatActivity activity) {
        // Stays empty if the package lookup fails, so the dialog still shows, with an empty
        // message.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The positive button has no listener; it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(version)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
        return true;
    }
}
