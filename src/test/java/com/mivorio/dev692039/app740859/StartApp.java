/*
 * Resolves the launcher activity through the package manager instead of naming a class, builds it
 * with that same intent, and waits for background thumbnail loads. It then walks the view tree
 * from the content root depth-first and prints one indented line per view.
 */
package com.mivorio.dev692039.app740859;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric as Android would: the manifest's Application, then its launcher
 * activity, set up and visible. Prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity; if there are several, the
        // first match is used.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // An explicit component makes the built activity receive exactly the launch intent.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().visible().get();
        // The thumbnails are decoded on BitmapLoader's worker thread and handed back on the main one.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms give the worker about a second, and each idle delivers the
            // results posted so far; a slower decode shows as "no image".
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName() + ", title \"" + activity.getTitle() + "\"");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id that did not come from resources, such as one
            // made with View.generateViewId.
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Sizes print as 0x0 for any view that has not been measured and laid out.
        line.append(" ").append(view.getWidth()).append("x").append(view.getHeight());
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append("\"");
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            // Prints the top-left pixel with alpha masked off, so 0xFF00FF00 prints as #00FF00; a
            // null or non-bitmap drawable prints "no image".
            line.append(drawable instanceof BitmapDrawable ? String.format(" image %dx%d, colour #%06X",
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) & 0xFFFFFF) : " no image");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of recursion adds two spaces, so the indent shows nesting depth.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
