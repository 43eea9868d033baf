/*
 * Base activity: onCreate applies the subclass's theme before super.onCreate, then calls
 * setLayout, where a subclass inflates its views and sets up its bar. Subclasses supply the
 * titles, the layout, whether a toolbar exists and whether starts go behind the interstitial,
 * which ActivityLauncher reads. The options menu comes from one shared resource, and every
 * selection is offered to NavigationHelper first.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of both screens: theme, layout, action bar and the menu entries they share.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Switches kept in the app's default SharedPreferences. A missing key reads as false.
     */
    public static class SettingsStore {
        public boolean isEnabled(Context context, String key) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getPageTitle();

    protected abstract String getTitleText();

    /**
     * Read by ActivityLauncher.start to decide whether the start waits on the interstitial.
     */
    protected abstract boolean showInterstitial();

    protected abstract void setLayout();

    protected abstract boolean hasToolbar();

    protected int getThemeStyle() {
        // Default theme. Subclasses override it, and the value is applied before any view exists.
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate; set later, the window would already be
        // built with the manifest theme.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        setLayout();
    }

    /**
     * A top-level screen: the window's action bar shows the title, without Up.
     */
    protected void initNavigation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleText());
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * The layout's Toolbar becomes the action bar, with Up.
     */
    protected void setupActionBar() {
        // Needs a Toolbar with the id toolbar in the content view, so call this only after
        // setLayout has set the layout.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getTitleText());
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items NavigationHelper leaves unhandled fall through to AppCompatActivity's own
        // handling.
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
