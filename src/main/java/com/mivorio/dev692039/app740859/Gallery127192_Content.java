/*
 * Shows the gallery's bundled photos in a swipeable pager and lets the user toggle captions, share
 * a photo or set it as wallpaper. PhotoPagerAdapter builds one PhotoViewerFragment per entry of
 * three parallel string arrays (file names, titles, captions). It keeps weak references to the
 * fragments it instantiates so caption changes can reach pages that are alive. captionsShown is
 * the shared caption state: it is restored from the saved bundle, handed to each new fragment and
 * pushed to live ones on swipes and menu toggles. Setting a wallpaper first checks the storage
 * write permission. It then copies the asset into the public Pictures directory, registers the
 * copy with the media store and offers it to "set as" handlers, using WallpaperManager directly
 * when no handler exists.
 */
package com.mivorio.dev692039.app740859;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery127192_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    int currentPosition = -1;
    /**
     * Set true only just before this activity calls WallpaperManager.setStream, and reset on an
     * IOException. The receiver below shows its success toast only while it is set.
     */
    private boolean wallpaperPending = false;
    /**
     * Created in onCreate before the adapter is attached, because getItem hands it to every
     * fragment it builds.
     */
    private BitmapLoader photoLoader = null;

    private final class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Cleared after one toast, so a later wallpaper change shows nothing until the
                // flag is raised again.
                wallpaperPending = false;
            }
        }
    }

    /**
     * Static, so one helper is shared by every instance of this activity; here it only answers
     * isAdEnabled.
     */
    private static AppStateHelper sharedHelper = new AppStateHelper();

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    private boolean useIntentIndex = true;
    /**
     * Evaluated once when the activity object is constructed. When false, the wallpaper items are
     * left out of both menus and setAsWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !BuildChecker.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Only an initial value; onCreate and onRestoreInstanceState overwrite it from the saved
     * bundle or from captionsEnabled.
     */
    private boolean captionsShown = captionsEnabled;

    private final BroadcastReceiver wallpaperSetReceiver = new WallpaperSetReceiver();

    @Override
    protected final boolean isDetailScreen() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperSetReceiver);
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a page position to the last fragment instantiated for it. References are weak, and
         * destroyItem clears them without removing the entry, so a lookup can return a reference
         * whose get() is null; the caption toggle checks for that.
         */
        Map<Integer, WeakReference<Fragment>> pageReferences = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int i) {
            // Returns null only when resources are unavailable. Otherwise index i must be in range
            // of all three arrays, which are read as parallel lists, so titles and captions need
            // at least as many entries as file names, which set the page count.
            Resources res = getResources();
            if (res != null) {
                String[] fileNames = res.getStringArray(R.array.Gallery127192_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery127192_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery127192_photo_captions);
                if ((fileNames != null) && (titles != null) && (captions != null)) {
                    // This folder prefix must match the one in getPhotoPath, since sharing and
                    // wallpaper rebuild the same path from the same index.
                    String filename = "Gallery127192/gallery_740859_692039_127192/" + fileNames[i];
                    return PhotoViewerFragment.newInstance(filename, titles[i], captions[i], captionsShown, photoLoader);
                }
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment it already holds for this position and only
            // calls getItem when there is none. That lets updateFragment call this to reach the
            // live page without building a second one.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;
                WeakReference<Fragment> ref = pageReferences.get(position);
                if (ref != null) {
                    // The previous reference for this position is cleared before it is replaced.
                    ref.clear();
                }
                pageReferences.put(position, new WeakReference<>(fragment));
            }
            return object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = pageReferences.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            // The page count comes from the file name array alone.
            return getResources().getStringArray(R.array.Gallery127192_photo_files).length;
        }
    }

    private void updateFragment(int position, boolean showCaptions, boolean animate) {
        // Needed because onPageScrolled also asks for position + 1, which equals getCount() while
        // the last page is shown. For example, with 10 photos, scrolling on page 9 requests page
        // 10 and returns here.
        if ((position < 0) || (position >= pagerAdapter.getCount())) {
            return;
        }
        // Yields the fragment at this position, building it through getItem if the adapter holds
        // none.
        PhotoViewerFragment phvf = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
        if (phvf != null) {
            phvf.setCaptionsVisible(showCaptions, animate);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //Change caption mode when swiping between two photos
        updateFragment(position, captionsShown, false);
        // During a swipe both the left page and its right neighbour are on screen, so both are
        // given the current caption state without animation.
        updateFragment(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int position) {
        pager.currentPageView = null;
        updateFragment(position, captionsShown, false);

    }

    private Uri saveImageToStorage(int position, boolean forWallpaper) {
        Uri uri = null;
        File file = null;
        // An empty path means the position is out of range or its array entry is empty; then
        // nothing is copied and null is returned.
        String assetPath = getPhotoPath(position);
        if (assetPath != "") {
            uri = Uri.parse(assetPath);
            if (uri != null) {
                // For an asset path ending in "beach.jpg", the last segment is "beach.jpg" and ext
                // becomes ".jpg", dot included.
                String name = uri.getLastPathSegment();
                String ext = name.substring(name.lastIndexOf("."));
                if (forWallpaper) {
                    if ((name != null) && (!"".equals(name))) {
                        ext = name.substring(name.lastIndexOf("."));
                        // A wallpaper copy is always named "wallpaper" with the source extension.
                        // So "beach.jpg" is saved as "wallpaper.jpg", or as "wallpaper1.jpg" and
                        // so on when earlier copies exist.
                        name = "wallpaper";
                    } else {
                        name = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    if ((name == null) || ("".equals(name))) {
                        name = "image";
                        ext = ".jpg";
                    }
                }
                File dir;
                // From API 8 the public Pictures directory is asked for directly; older systems
                // build a "Pictures" path under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Pink Pony Wallpaper");
                } else {
                    /**
                     * Get the external storage directory
                     */
                    String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                    dir = new File(extStorageDirectory + File.separator + "Pictures" + File.separator + "Pink Pony Wallpaper");
                }
                if (!dir.exists()) {
                    // The folder and any missing parents are created on first use.
                    dir.mkdirs();
                }
                String dirPath = dir.getAbsolutePath();
                if (dirPath != null) {
                    dirPath = buildUniqueFileUri(dirPath, name, ext);
                }
                if (dirPath != null) {
                    uri = Uri.parse(dirPath);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }
                if (file != null) {
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package; a compressed asset throws IOException here and takes the catch
                        // path.
                        AssetFileDescriptor fd = getResources().getAssets().openFd(assetPath);
                        copyAsset(fd, file);
                        // Asks the media scanner to index the new file, so it shows up in the
                        // media store and gallery apps.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so it is neither registered nor offered.
                        file.delete();
                    }
                }
            }
        }
        // After a failed copy this is still the URI of the deleted target, which is why
        // setAsWallpaper checks that the file exists.
        return uri;
    }

    private static String buildUniqueFileUri(String path, String prefix, String suffix) {
        String name = prefix + suffix;
        File file = new File(path, name);
        int i = 0;
        while (file.exists()) {
            name = prefix + (++i) + suffix;
            file = new File(path, name);
        }
        return "file://" + path + File.separator + name;
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1. Both streams are closed in the
     * finally block, the output last, so its buffered bytes are flushed on close. Any IOException
     * is logged and rethrown so saveImageToStorage can delete the partial file.
     */
    private static void copyAsset(AssetFileDescriptor sourceFD, File dest) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(sourceFD.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buf = new byte[8192];
            while (true) {
                int len = in.read(buf);
                if (len == -1) {
                    break;
                }
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    protected final boolean isAdEnabled() {
        return sharedHelper.isEnabled(this, "none");
    }

    /**
     * Returns a chooser that sends the photo as a JPEG stream through the app's file asset
     * provider URI followed by the asset path. Returns null when sharing is off or the position
     * has no file.
     */
    private Intent createShareIntent(int position) {
        Intent chooserIntent = null;
        if (shareEnabled) {
            Intent shareIntent = null;
            if (shareEnabled) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                String assetPath = getPhotoPath(position);
                if (assetPath != "") {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev692039.app740859.provider.FileAssetProvider/" + assetPath));
                } else {
                    shareIntent = null;
                }
            }
            if (shareIntent != null) {
                chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return chooserIntent;
    }

    /**
     * Returns the asset path for a valid position with a non-empty entry, and "" otherwise;
     * callers treat "" as no photo.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery127192_photo_files);
        String assetPath = "";
        if ((position >= 0) && (position < photoFiles.length) && (!"".equals(photoFiles[position]))) {
            assetPath = "Gallery127192/gallery_740859_692039_127192/" + photoFiles[position];
        }
        return assetPath;
    }

    /**
     * Before Gingerbread, unless WallpaperSupport asks for a chooser, the asset stream is written
     * straight to WallpaperManager. Otherwise the photo is copied to public storage, resolved to a
     * media store content URI and offered with ACTION_ATTACH_DATA. If no activity handles that,
     * WallpaperSupport's fallback or a direct setStream is used.
     */
    private void setAsWallpaper(int position) {
        Uri uri = null;
        if (wallpaperEnabled) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperSupport.useChooser())) {
                String assetPath = getPhotoPath(position);
                if (assetPath == "") {
                    return;
                } else {
                    // Get InputStream to set as wallpaper
                    try {
                        // Raised before setStream, so the ACTION_WALLPAPER_CHANGED broadcast that
                        // follows produces the success toast; lowered again if the asset cannot be
                        // read or written.
                        wallpaperPending = true;
                        try (InputStream in = getResources().getAssets().open(assetPath)) {
                            WallpaperManager.getInstance(this).setStream(in);
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            }
            //get a URI to use for wallpaper
            if (wallpaperEnabled) {
                String assetPath = getPhotoPath(position);
                if (assetPath != "") {
                    // wallpaperEnabled is true on this path, so the copy is named "wallpaper" plus
                    // the source extension.
                    uri = saveImageToStorage(position, wallpaperEnabled);
                    // Look up the saved file in the media store, or add it
                    File tempFile = new File(uri.getPath());
                    String filePath = tempFile.getAbsolutePath();
                    // Looks for a media store row whose DATA column equals the copy's absolute
                    // path, which exists once the scanner has indexed the file.
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{filePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.MediaColumns._ID));
                        // A found row becomes a content URI ending in its numeric id, which other
                        // apps can open through the media provider.
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (tempFile.exists()) {
                        // When the scanner has not yet added the file, a row is inserted for its
                        // path and the URI returned by the insert is used instead.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        // No copy was saved, so there is nothing to offer.
                        uri = null;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            if (uri != null) {
                // Offer the image to the "set as" handlers
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // The grants let the chosen handler read and write the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    // No handler available; fall back to setting the wallpaper directly
                    if (WallpaperSupport.hasFallback()) {
                        WallpaperSupport.applyFallback(this);
                    }
                    else {
                        try {
                            String assetPath = getPhotoPath(position);
                            if (assetPath == "") {
                                return;
                            } else {
                                // Get InputStream to set as wallpaper
                                try {
                                    wallpaperPending = true;
                                    try (InputStream in = getResources().getAssets().open(assetPath)) {
                                        WallpaperManager.getInstance(this).setStream(in);
                                    }
                                } catch (IOException ioe) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                                return;
                            }
                        } catch (NullPointerException e2) {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Request code used from the rationale dialog. It is set to 2, the same literal used in the
     * direct request and matched in onRequestPermissionsResult.
     */
    private int permissionRequestCode;
    /**
     * Calls setAsWallpaper on the current page at once when the storage write permission is held.
     * Otherwise it requests the permission, first showing an explanation dialog if the system says
     * one is due, and the wallpaper is then set from onRequestPermissionsResult.
     */
    private void checkPermissionThenSet() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Explain first, then request the permission when the user agrees.
                String msg = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dlg, int which) {
                        // Only the OK button requests the permission; Cancel matches no case and
                        // leaves the wallpaper unset.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery127192_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(this)
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create()
                        .show();
            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The current page is read again here, so if the user swiped while the system
                    // dialog was open, the photo now shown is used.
                    setAsWallpaper(pager.getCurrentItem());
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int photoIndex = pager.getCurrentItem();
        if (photoIndex == -1) {
            return super.onContextItemSelected(item);
        }
        // Group ids match those given to menu.add in onCreateContextMenu: 1 for wallpaper and 3
        // for share.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    checkPermissionThenSet();
                }
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
                    Intent chooserIntent = createShareIntent(photoIndex);
                    if (chooserIntent != null) {
                        startActivity(chooserIntent);
                    }
                }
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        if (savedInstanceState != null) {
            // Reads the same "CaptionState" key that onSaveInstanceState writes, defaulting to
            // shown when the key is absent.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final int getThemeResId() {
        int resId = super.getThemeResId();
        // Each unpinned detail theme is swapped for its pinned counterpart; any other theme is
        // returned unchanged.
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Keeps the caption toggle across recreation; it is read back in onCreate and
            // onRestoreInstanceState.
            savedInstanceState.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getTitleText() {
        return this.getString(R.string.Gallery127192_activity_title);
    }

    @Override
    protected final void setupContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        // The captions and wallpaper items come from the inflated menu and are removed when their
        // feature is off. Share is added in code with an icon and always shown on the action bar.
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }

            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                checkPermissionThenSet();
                break;
            case R.id.share:
                startActivity(createShareIntent(pager.getCurrentItem()));
                break;
            case R.id.captions:
                // The toggled state is animated on the visible page, then set without animation on
                // every other fragment still reachable through the weak references. Pages built
                // later get it from captionsShown in getItem.
                captionsShown = !captionsShown;
                int currentItem = pager.getCurrentItem();
                updateFragment(currentItem, captionsShown, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> ref = pagerAdapter.pageReferences.get(i);
                    PhotoViewerFragment phvf = (PhotoViewerFragment) ((ref != null) ? ref.get() : null);
                    if ((i != currentItem) && (phvf != null)) {
                        phvf.setCaptionsVisible(captionsShown, false);
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void onStart() {
        // The activity is about to become visible
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The activity is no longer visible (it is now "stopped")
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        // The caption state is settled before the adapter is created, so the first fragments are
        // built with it.
        if (savedInstanceState != null) {
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsShown = captionsEnabled;
        }
        photoLoader = BitmapLoader.create(this);

        // Set broadcast receiver to capture wallpaper changes
        IntentFilter wallpaperSetFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy.
        registerReceiver(wallpaperSetReceiver, wallpaperSetFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // Puts 16 dp between pages, converted to pixels for this screen; for example, 32 px at a
        // density of 2.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(margin);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        // An "index_position" extra opens the pager on that photo without scrolling; when the
        // extra is absent or -1 the pager stays on the first page.
        if (useIntentIndex) {
            int index = -1;
            Bundle args = getIntent().getExtras();
            if (args != null) {
                index = args.getInt("index_position", -1);
            }
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }
        AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }
}
