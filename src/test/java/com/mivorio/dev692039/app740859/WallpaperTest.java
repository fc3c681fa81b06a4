/*
 * Robolectric tests drive "Set as wallpaper" from the index long-press menu and from the photo
 * screen's menus. Each use copies the asset into a public Pictures folder under a new name
 * (wallpaper.jpg, then wallpaper1.jpg), gets a MediaStore row for it, and offers that row's URI
 * through an ACTION_ATTACH_DATA chooser. An existing row with the same path is reused. When no
 * activity handles the chooser, the bytes go straight to WallpaperManager, and a toast follows the
 * first WALLPAPER_CHANGED broadcast only. Other tests cover the permission request, denial and
 * rationale dialog. A fresh LegacyMediaStore replaces MediaStore before each test; the
 * WallpaperService shadow is active only where @Config names it.
 */
package com.mivorio.dev692039.app740859;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Setting a photo as wallpaper from the index and the photo screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The only permission the tests grant or request; the rationale test flags its first element.
     */
    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * MediaStore as a device keeps it for an app with legacy storage (targetSdk 28): rows keep
     * the file path they are given. Robolectric's own fake refuses such paths.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Row i has id i + 1; the tests seed and read this list directly.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the selection and matches args[0] against every stored path, so the caller
            // must pass the file path as the first selection argument; a duplicate path yields one
            // row per copy.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            for (int i = 0; i < paths.size(); i++) {
                if (paths.get(i).equals(args[0])) {
                    cursor.addRow(new Object[] {i + 1});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA path is kept; all other inserted values are dropped.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The new id equals the list size after adding, so the first insert returns .../1,
            // which matches the i + 1 that query reports.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The wallpaper service. Robolectric 4.18.1's own WallpaperManager shadow needs a class that
     * SDK 35 lacks; this one keeps the stream it is given.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperService {
        /**
         * Static, so the value outlives the shadow instance and the test can read it after the
         * app's call.
         */
        static byte[] wallpaper;

        @Implementation
        protected void setStream(InputStream data) throws IOException {
            // Drains and closes the whole stream, so the field holds exactly the bytes the app
            // passed.
            wallpaper = ShareTest.read(data);
        }
    }

    private LegacyMediaStore mediaStore;

    @Before
    public void installMediaStore() {
        // Registering under MediaStore.AUTHORITY sends the app's resolver calls to this fake, and
        // a new instance per test starts with an empty path list.
        mediaStore = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static File saved(String name) {
        // The Pink Pony Wallpaper folder under public Pictures is where the app must save its
        // copies.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Pink Pony Wallpaper/" + name);
    }

    /** The "set as" chooser holds the MediaStore entry of the saved copy, which holds the photo. */
    private static Uri assertChooserForSavedCopy(Activity activity, String name, String asset) throws IOException {
        // Consumes the next started intent, so each call matches exactly one "set as" action.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertArrayEquals(ShareTest.read(activity.getAssets().open("Gallery127192/gallery_740859_692039_127192/" + asset)),
                ShareTest.read(new FileInputStream(saved(name))));
        // Returns the chooser's data URI so callers can check which MediaStore row was offered.
        return attach.getData();
    }

    @Test
    public void fromIndexLongPressSavesCopyAndOffersIt() throws IOException {
        // Granting up front skips the permission request, so the action runs at once.
        shadowOf(app()).grantPermissions(WRITE);
        Gallery127192 activity = Robolectric.buildActivity(Gallery127192.class).setup().visible().get();
        View cell = ShareTest.indexCell(activity, 1);
        assertTrue(activity.onContextItemSelected(ShareTest.longPressItem(cell, "Set as wallpaper")));
        // The first insert into an empty store gets id 1.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
                assertChooserForSavedCopy(activity, "wallpaper.jpg", "photo_green.jpg"));
        // The row stores the copy's absolute path.
        assertEquals(saved("wallpaper.jpg").getAbsolutePath(), mediaStore.paths.get(0));

        // wallpaper.jpg already exists from the first call, so the copy becomes wallpaper1.jpg and
        // gets a new row with id 2.
        activity.onContextItemSelected(ShareTest.longPressItem(cell, "Set as wallpaper"));
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"),
                assertChooserForSavedCopy(activity, "wallpaper1.jpg", "photo_green.jpg"));
    }

    @Test
    public void fromPhotoOptionsMenuAndLongPress() throws IOException {
        shadowOf(app()).grantPermissions(WRITE);
        // The media scanner already knows the first copy's path: its row is used.
        mediaStore.paths.add(saved("wallpaper.jpg").getAbsolutePath());
        // Page 2 holds the blue photo.
        Gallery127192_Content activity = PhotoScreenTest.open(2).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
                assertChooserForSavedCopy(activity, "wallpaper.jpg", "photo_blue.jpg"));
        // The query found the seeded path, so nothing was inserted.
        assertEquals(1, mediaStore.paths.size());

        View photo = PhotoScreenTest.page(activity, 2).findViewById(R.id.photo);
        assertTrue(activity.onContextItemSelected(ShareTest.longPressItem(photo, "Set as wallpaper")));
        assertChooserForSavedCopy(activity, "wallpaper1.jpg", "photo_blue.jpg");
    }

    @Test
    @Config(shadows = WallpaperService.class)
    public void withoutHandlerSetsWallpaperDirectlyAndToastsOnce() throws IOException {
        shadowOf(app()).grantPermissions(WRITE);
        // With activity checks on, starting an intent that nothing resolves throws, which sends
        // the app down its direct-wallpaper path.
        shadowOf(app()).checkActivities(true);
        Gallery127192_Content activity = PhotoScreenTest.open(0).get();
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // Page 0 is the red photo, and its bytes reach WallpaperManager.setStream through the
        // shadow.
        assertArrayEquals(ShareTest.read(activity.getAssets().open("Gallery127192/gallery_740859_692039_127192/photo_red.jpg")),
                WallpaperService.wallpaper);

        // The toast appears only after the broadcast and a looper idle.
        app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        // The second broadcast must not add a second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void asksPermissionFirstAndActsOnlyOnGrant() throws IOException {
        // No permission is granted here, so the action has to ask first.
        Gallery127192 activity = Robolectric.buildActivity(Gallery127192.class).setup().visible().get();
        activity.onContextItemSelected(ShareTest.longPressItem(ShareTest.indexCell(activity, 2), "Set as wallpaper"));
        // The request uses code 2, and Robolectric records it as a started permission-request
        // activity.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // A denial starts nothing and writes no file.
        activity.onRequestPermissionsResult(2, WRITE, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(saved("wallpaper.jpg").exists());

        // A grant alone completes the pending action for index cell 2, which is the blue photo.
        activity.onRequestPermissionsResult(2, WRITE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertChooserForSavedCopy(activity, "wallpaper.jpg", "photo_blue.jpg");
    }

    @Test
    public void rationaleDialogAsksOnlyFromPositiveButton() {
        // This flag makes the app show its rationale dialog before asking.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], true);
        Gallery127192_Content activity = PhotoScreenTest.open(0).get();
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No request is made while the dialog is showing.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Declining makes no request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only the positive button leads to the request with code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
