/*
 * Drives the index screen under Robolectric. The tests check that the launcher intent resolves to
 * Gallery127192 and that the grid holds three photos. They check that thumbnails decode into 80px
 * cells with the right dominant colour. They check that the bitmap loader serves a request made
 * just as its worker finishes, and that a tap opens the photo screen at the tapped index.
 */
package com.mivorio.dev692039.app740859;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The photo index screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void launcherStartsIndexWithApplicationAndTitle() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first resolved launcher activity is the one checked, so it must be the index.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(Gallery127192.class.getName(), name);

        Gallery127192 activity = Robolectric.buildActivity(Gallery127192.class).setup().visible().get();
        assertSame(MivorioApplication.getInstance(), activity.getApplication());
        assertEquals("Photo Gallery", activity.getTitle().toString());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(3, recycler.getAdapter().getItemCount());
    }

    @Test
    public void indexShowsDecodedThumbnailInEachGridCell() throws InterruptedException {
        Gallery127192 activity = Robolectric.buildActivity(Gallery127192.class).setup().visible().get();
        // Thumbnails load off the main thread; awaitImages sleeps and idles the main looper so
        // that posted results are applied.
        PhotoScreenTest.awaitImages();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // 320px wide: a third is 106, which gives 4 columns of 80.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Red, green and blue photos: their strongest channel.
        int[] shifts = {16, 8, 0};
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = ShareTest.indexCell(activity, i).findViewById(R.id.thumbnail);
            assertEquals(80, thumbnail.getLayoutParams().width);
            BitmapDrawable drawable = (BitmapDrawable) thumbnail.getDrawable();
            // The decoded bitmap is 32px wide while the view is 80px, so the view does the
            // scaling.
            assertEquals(32, drawable.getBitmap().getWidth());
            int pixel = drawable.getBitmap().getPixel(0, 0);
            for (int shift : shifts) {
                // For photo i, every other channel must be strictly weaker than its own, and its
                // own shift is skipped. For red, pixel >> 16 & 0xFF must exceed both the green
                // byte and the blue byte.
                assertTrue(shift == shifts[i] || (pixel >> shifts[i] & 0xFF) > (pixel >> shift & 0xFF));
            }
        }
        // GridSpacingDecoration: 2dp on each side of a cell and around the list.
        Rect offsets = new Rect();
        recycler.getDecoratedBoundsWithMargins(ShareTest.indexCell(activity, 0), offsets);
        // 2dp is 2px at this density; an 80px cell plus 2px above and below gives the 84px
        // decorated height.
        assertEquals(2, recycler.getPaddingLeft());
        assertEquals(84, offsets.height());
    }

    @Test
    public void loaderServesARequestMadeJustAsItsWorkerFinishes() throws InterruptedException {
        String folder = "Gallery127192/gallery_740859_692039_127192/";
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Each of the 200 rounds uses a new loader, to hit the narrow moment between the worker
        // posting a result and checking its queue again.
        for (int round = 0; round < 200; round++) {
            BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
            List<BitmapDrawable> served = new ArrayList<>();
            loader.load(folder + "thumb_red.jpg", served::add);
            // Once the first image is posted, the worker is about to look at the queue again.
            long end = System.nanoTime() + 1_000_000_000L;
            // Spins until the main looper has a posted message, meaning the first result is out,
            // or until one second passes.
            while (main.isIdle() && System.nanoTime() < end) {
                Thread.onSpinWait();
            }
            // This second request can arrive while the worker is deciding whether to stop; both
            // requests must still be served.
            loader.load(folder + "thumb_green.jpg", served::add);
            // Waits up to about 500 ms (100 rounds of 5 ms) for both callbacks, running
            // main-looper tasks between sleeps.
            for (int i = 0; i < 100 && served.size() < 2; i++) {
                Thread.sleep(5);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("round " + round, 2, served.size());
        }
    }

    @Test
    public void tapGoesPastTheEmptyAdsToPhotoScreenAtItsIndex() {
        Gallery127192 activity = Robolectric.buildActivity(Gallery127192.class).setup().visible().get();
        // No ad handler shows anything, so the ad layout stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.contentAdLayout)).getChildCount());
        // No interstitial ever loads, so the tap's action runs at once.
        ShareTest.indexCell(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery127192_Content.class.getName(), intent.getComponent().getClassName());
        // The extra carries the tapped cell, so cell 1 gives 1; the default of -1 would mean the
        // extra was missing.
        assertEquals(1, intent.getIntExtra("index_position", -1));

        // The started intent is fed into a new photo screen to check that the pager opens on that
        // page.
        Gallery127192_Content photo = Robolectric.buildActivity(Gallery127192_Content.class, intent).setup().get();
        assertEquals(1, photo.pager.getCurrentItem());
    }
}
