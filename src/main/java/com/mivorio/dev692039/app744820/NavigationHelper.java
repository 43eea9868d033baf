/*
 * Finds the current activity's position in a string-array resource of class names and sends
 * options-menu clicks to MenuNavigation.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {
    static int getActivityIndex(Context context) {
        final String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        final String className = context.getClass().getName();
        // Array entries are relative to the package. With package com.x, the entry Main matches
        // the class com.x.Main.
        final String prefix = context.getPackageName() + '.';

        int index = 0;
        for (String name : classNames) {
            if (className.equals(prefix + name)) {
                return index;
            }
            index++;
        }
        // Returned when no entry matches; a match returns the first matching index.
        return -1;
    }

    static boolean handleMenuItem(AppCompatActivity appCompatActivity, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                return MenuNavigation.navigateHome(appCompatActivity);
            case R.id.about:
                return MenuNavigation.showAbout(appCompatActivity);
            default:
                // Any other id is reported as not handled.
                return false;
        }
    }
}
