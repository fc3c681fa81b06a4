/*
 * Robolectric tests check that sharing from the index's long-press menu and from the photo
 * screen's long-press and options menus starts a chooser that wraps an image/jpeg ACTION_SEND of
 * the green photo's provider URI. They also check that the provider returns the same bytes as the
 * asset, and check its type, its query columns and its error for a missing asset. The static
 * helpers build a view's context menu, find an index cell and drain a stream, and WallpaperTest
 * calls them too.
 */
package com.mivorio.dev692039.app740859;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Sharing a photo, and FileAssetProvider serving it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The path is relative to the assets root, and GREEN_URI puts it after the provider authority.
     * The byte comparisons below prove that the URI path leads back to this same asset.
     */
    static final String GREEN = "Gallery127192/gallery_740859_692039_127192/photo_green.jpg";
    static final Uri GREEN_URI = Uri.parse("content://com.mivorio.dev692039.app740859.provider.FileAssetProvider/" + GREEN);

    /** The long-press menu that the view builds, with the item whose title is given. */
    static MenuItem longPressItem(View view, String title) {
        // Filling a menu builder directly runs the view's context-menu creation without a real
        // long press, so the items are the ones the app adds for that view.
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // Items are matched by title text, so renaming a menu string breaks the lookup, and
            // the first item with a matching title wins.
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                return menu.getItem(i);
            }
        }
        // An AssertionError fails the test and names the title that was not found.
        throw new AssertionError("no item " + title);
    }

    static View indexCell(Gallery127192 activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // findViewByPosition gives null for an item that has not been laid out, which is why the
        // tests build the activity visible before calling this.
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads at most 4096 bytes per call until read returns -1, so assets of any size are
        // copied whole.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The stream is closed only after a full read; an IOException leaves it open.
        in.close();
        return out.toByteArray();
    }

    private static void assertSharesGreen(Activity activity) throws IOException {
        // getNextStartedActivity consumes the intent it returns, so every call needs a fresh
        // share, as in the photo-screen test, which shares twice.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(GREEN_URI, uri);
        // Comparing the asset's bytes with the resolver's stream proves that the provider serves
        // the asset unchanged.
        assertArrayEquals(read(activity.getAssets().open(GREEN)), read(activity.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void shareFromIndexLongPress() throws IOException {
        Gallery127192 activity = Robolectric.buildActivity(Gallery127192.class).setup().visible().get();
        MenuItem share = longPressItem(indexCell(activity, 1), "Share");
        // Pins the Share item to group 3, so a change to the menu's grouping fails here.
        assertEquals(3, share.getGroupId());
        // A true result means the activity handled the item rather than passing it on.
        assertTrue(activity.onContextItemSelected(share));
        assertSharesGreen(activity);
    }

    @Test
    public void shareFromPhotoLongPressAndOptionsMenu() throws IOException {
        // Page 1 holds the same green photo as index cell 1, since both paths assert GREEN.
        Gallery127192_Content activity = PhotoScreenTest.open(1).get();
        View photo = PhotoScreenTest.page(activity, 1).findViewById(R.id.photo);
        assertTrue(activity.onContextItemSelected(longPressItem(photo, "Share")));
        assertSharesGreen(activity);

        // The earlier chooser was already consumed, so this check sees only the intent from the
        // options menu.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        assertSharesGreen(activity);
    }

    @Test
    public void providerServesAssetsToOtherApps() throws IOException {
        // Uses the application's resolver instead of an activity's, as a receiving app would.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals("image/jpeg", resolver.getType(GREEN_URI));
        byte[] asset = read(RuntimeEnvironment.getApplication().getAssets().open(GREEN));
        assertArrayEquals(asset, read(resolver.openTypedAssetFileDescriptor(GREEN_URI, "image/*", null).createInputStream()));

        // With a null projection the provider must still report a display name, size, MIME type
        // and DATA; DATA holds only the file name, not a path.
        Cursor cursor = resolver.query(GREEN_URI, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo_green.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        assertEquals("photo_green.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        cursor.close();
    }

    @Test
    public void providerReportsMissingAsset() {
        Uri missing = Uri.parse("content://com.mivorio.dev692039.app740859.provider.FileAssetProvider/Gallery127192/none.jpg");
        try {
            RuntimeEnvironment.getApplication().getContentResolver().openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The exact message is asserted, so changing its wording breaks this test.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(missing, null, null, null, null);
        // A missing asset still yields a cursor, but without a SIZE column; getColumnIndex gives
        // -1 for an absent column.
        assertEquals(-1, cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        cursor.close();
    }
}
