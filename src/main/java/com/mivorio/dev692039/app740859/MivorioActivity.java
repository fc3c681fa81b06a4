/*
 * Base screen that every activity subclasses. onCreate picks the theme from isDetailScreen before
 * super.onCreate, sets the title, turns on Up for detail screens and logs a page view under
 * getScreenName. A subclass calls initActivity to set its own layout, which happens only when
 * usesDefaultLayout returns false. The options menu adds About as a secondary item. Each item
 * selection goes to ActivityHelper first and falls back to the platform's handling when that
 * returns false.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, title, Up button, page view, the options menu with About, and
 * the hooks each screen fills in.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Says whether ads are on for an ad network name. The name "none" turns them off.
     */
    public static class AppStateHelper {
        public boolean isEnabled(final Context context, final String adNetwork) {
            // The match is exact and case-sensitive: only the literal "none" turns ads off, while
            // null, empty or "None" leave them on.
            return !"none".equals(adNetwork);
        }
    }

    /** Activity class names, relative to the package, by screen depth (activity_000_classes). */
    public abstract String[] getActivityClasses();

    /** Name of the screen in page views. */
    protected abstract String getScreenName();

    protected abstract String getTitleText();

    protected abstract boolean isAdEnabled();

    /** Sets the screen's own layout. */
    protected abstract void setupContentView();

    /** True when the screen keeps the window's default content instead of its own layout. */
    protected boolean usesDefaultLayout() {
        return true;
    }

    /** A detail screen sits below the index: it gets the DetailOverrides theme and an Up button. */
    protected boolean isDetailScreen() {
        return false;
    }

    public int getThemeResId() {
        return isDetailScreen() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window and action bar are built
        // with it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setTitle(getTitleText());

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar, so the Up button
        // is set only when a bar exists.
        if (actionBar != null && isDetailScreen()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Analytics.logPageView(getScreenName());
    }

    /** Sets the layout of a screen that does not keep the default one. */
    protected final void initActivity() {
        if (!usesDefaultLayout()) {
            setupContentView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // CATEGORY_SECONDARY places About after the primary items a screen adds.
        menu.add(Menu.NONE, R.id.about, Menu.CATEGORY_SECONDARY, R.string.about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The || short-circuits, so super runs only for items that ActivityHelper did not handle.
        return ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
