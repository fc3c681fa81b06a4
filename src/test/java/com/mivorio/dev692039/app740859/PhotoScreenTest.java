/*
 * Drives the photo screen. open builds it at a pager index passed as index_position, page gets a
 * page's view through the adapter, and awaitImages gives the loader time and runs its posted
 * results. The tests cover titles and decoded photos, caption toggling across swiping, recreation
 * and an interrupted slide, Up navigation, and the About dialog.
 */
package com.mivorio.dev692039.app740859;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The photo screen: pages, captions, Up and About. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
    static ActivityController<Gallery127192_Content> open(int index) {
        // Only the index extra is set; buildActivity supplies the component.
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery127192_Content.class, intent).setup().visible();
    }

    static View page(Gallery127192_Content activity, int position) {
        // The adapter's item for the position must be a PhotoViewerFragment, and its view is the
        // inflated page.
        return ((PhotoViewerFragment) activity.pagerAdapter.instantiateItem(activity.pager, position)).getView();
    }

    static void awaitImages() throws InterruptedException {
        // 25 rounds of 20 ms, about half a second, with the main looper idled each round so that
        // decoded bitmaps are set on their views.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void opensAtIndexWithPhotoTitleAndCaption() throws Exception {
        Gallery127192_Content activity = open(2).get();
        awaitImages();
        assertEquals(2, activity.pager.getCurrentItem());
        View page = page(activity, 2);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A blue photo.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // Captions start out shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());
        PhotoView photo = page.findViewById(R.id.photo);
        BitmapDrawable drawable = (BitmapDrawable) photo.getDrawable();
        assertEquals(64, drawable.getBitmap().getWidth());
        // The top-left pixel's red byte must be 0x19.
        assertEquals(0x19, drawable.getBitmap().getPixel(0, 0) >> 16 & 0xFF);
    }

    @Test
    public void swipingGivesTheNextPageTheCaptionState() {
        Gallery127192_Content activity = open(0).get();
        // The captions item switches captions off for every page.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        activity.pager.setCurrentItem(1, false);
        PhotoViewerFragment third = (PhotoViewerFragment) activity.pagerAdapter.instantiateItem(activity.pager, 2);
        // Page 2 is told to show captions while it is off screen; selecting it must hide the panel
        // again, to match the shared state.
        third.setCaptionsVisible(true, false);
        activity.pager.setCurrentItem(2, false);
        assertEquals(View.GONE, third.getView().findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void captionsToggleAndSurviveRecreation() throws Exception {
        ActivityController<Gallery127192_Content> controller = open(1);
        Gallery127192_Content activity = controller.get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        // The current page slides its panel out, the others hide it at once.
        View panel = page(activity, 1).findViewById(R.id.caption_panel);
        assertNotNull(panel.getAnimation());
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.caption_panel).getVisibility());
        // One second of main-looper time lets the slide finish, after which the panel is GONE.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());

        // Recreation rebuilds the fragments from their saved arguments, so the hidden state comes
        // back from the recorded flag.
        controller.recreate();
        activity = controller.get();
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.caption_panel).getVisibility());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void captionsShownAgainWhileSlidingOutStayShown() {
        Gallery127192_Content activity = open(1).get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        // Moving to another page while the slide is still running leaves page 1 in the middle of
        // its animation.
        activity.pager.setCurrentItem(2, false);
        // Page 1 is still sliding its panel out when it is told to show it at once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The instant show must win over the end of the slide; the panel must stay visible.
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void upReturnsToIndex() {
        Gallery127192_Content activity = open(0).get();
        // android.R.id.home is the Up item: it must be handled, start the index, and finish the
        // photo screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery127192.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutItemShowsAboutScreen() {
        Gallery127192_Content activity = open(0).get();
        // clickMenuItem returns true when the item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        android.app.Dialog about = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The dialog's text is read from the view with the id android.R.id.message.
        assertEquals(activity.getString(R.string.about_message),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }
}
