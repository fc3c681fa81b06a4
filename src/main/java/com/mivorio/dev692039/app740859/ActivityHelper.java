/*
 * Static helpers for activities. One finds where the current activity's class stands in a
 * string-array resource of class names. The other sends the toolbar's home item to
 * Navigator.navigateUp and the about item to Navigator.showAbout.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {
    static int getActivityIndex(final Context context) {
        final String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        final String activityClassName = context.getClass().getName();
        final String activityClassNamePrefix = context.getPackageName() + ".";

        // Each array entry gets the application package name and a dot put in front of it, and the
        // result is compared with the full class name of the context.
        for (int i = 0, n = classNames.length; i < n; i++) {
            final String className = activityClassNamePrefix + classNames[i];
            if (activityClassName.equals(className)) {
                return i;
            }
        }

        // -1 means no entry matched, which is also the result for an empty array.
        return -1;
    }

    static boolean handleMenuItem(final AppCompatActivity activity, final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return Navigator.navigateUp(activity);
            case R.id.about:
                return Navigator.showAbout(activity);
        }

        // Any other item id is not handled here, so false lets the caller pass it on to the
        // default menu handling.
        return false;
    }
}
