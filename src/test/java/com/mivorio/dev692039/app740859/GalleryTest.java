package com.mivorio.dev692039.app740859;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo index screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void launcherStartsIndexWithApplicationAndTitle() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(Gallery127192.class.getName(), name);

        Gallery127192 activity = Robolectric.buildActivity(Gallery127192.class).setup().visible().get();
        assertSame(MivorioApplication.getInstance(), activity.getApplication());
        assertEquals("Photo Gallery", activity.getTitle().toString());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(3, recycler.getAdapter().getItemCount());
    }
}
