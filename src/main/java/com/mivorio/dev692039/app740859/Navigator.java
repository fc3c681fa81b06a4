/*
 * Moves between screens. launch wraps the start in a StartActivityRunnable and passes it through
 * AdLoader's interstitial. navigateUp finds the parent screen in the screen's own
 * activity_000_classes list. showAbout opens a dialog with the about text.
 */
package com.mivorio.dev692039.app740859;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Moves between the app's screens.
 */
final class Navigator {
    private Navigator() {
    }

    /** Starts the intent once the interstitial, if any, allows it. */
    static void launch(final Activity activity, final Intent intent) {
        AdLoader.showInterstitialThen(activity, new StartActivityRunnable(activity, intent));
    }

    /**
     * Goes to the screen one level up in activity_000_classes. Returns false for the top screen or
     * an unlisted one.
     */
    static boolean navigateUp(final AppCompatActivity activity) {
        // Only an index of 1 or more has a parent entry to go to.
        final int index = ActivityHelper.getActivityIndex(activity);
        if (index <= 0) {
            return false;
        }

        // The cast requires the activity to be a MivorioActivity; the parent sits at index - 1, so
        // index 2 opens classNames[1] under the package name.
        final String[] classNames = ((MivorioActivity) activity).getActivityClasses();
        final Intent intent = new Intent();
        intent.setClassName(activity, activity.getPackageName() + "." + classNames[index - 1]);
        // CLEAR_TOP removes the screens above the parent when the parent is already in the task,
        // and finish drops the current screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }

    static boolean showAbout(final AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.about)
                .setMessage(R.string.about_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Returns true so a menu handler can report the About item as handled.
        return true;
    }
}
