/*
 * Shows the photos bundled in the assets as a grid or list of thumbnails; a tap opens a content
 * activity at that position and a long press offers wallpaper and share actions. onCreate works
 * out the thumbnail size and column count from the display before it creates the adapter, because
 * each view holder reads that size. Share passes the photo to a chooser as a content URI served by
 * FileAssetProvider. Wallpaper first asks for storage write permission, then copies the asset into
 * a Pictures subfolder, looks it up or adds it in the media store, and offers it through an
 * ATTACH_DATA chooser, with WallpaperManager as a fallback. A receiver registered in onCreate and
 * removed in onDestroy shows a success toast when a wallpaper change follows a direct set.
 */
package com.mivorio.dev692039.app740859;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery127192 extends MivorioActivity  {

	/**
	 * Non-static inner adapter, so it reads the activity's resources, thumbnailSize,
	 * allowWallpaper and allowShare directly.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {

		private BitmapLoader thumbnailCache = null;
		private Context context;
		private final LayoutInflater inflater;

		/**
		 * File names come from the index array, while getAssetPath reads the photo_files array at
		 * the same position for share and wallpaper.
		 */
		String[] mPhotoNames = getResources().getStringArray(R.array.Gallery127192_photo_index_files);
		public PhotoAdapter(Context context){
			this.context = context;
			this.inflater = LayoutInflater.from(context);

			// Used in onBindViewHolder to get each thumbnail drawable by its asset path.
			this.thumbnailCache = BitmapLoader.create(context);
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
				View.OnCreateContextMenuListener 
		{

			ImageView thumbnail =null;
			public  PhotoViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The context menu listener is attached only when at least one of the two actions
				// is allowed, so a long press never opens a menu with no actions.
				if (allowWallpaper || allowShare) {
					itemView.setOnCreateContextMenuListener(this);
				}
					
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) 
				{
					
					// Square thumbnails sized by the activity's thumbnailSize, which onCreate sets
					// before it creates the adapter.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);

					thumbnail.setLayoutParams(params);
				}
			}


			@Override
			public final void onClick(final View v) {
				// The adapter position is passed on as the index_position extra for the content
				// activity.
				int position = getAdapterPosition();

				try {
					// The target activity is looked up by name at runtime; if the class is absent,
					// the tap does nothing.
					Class<?> c = Class.forName("com.mivorio.dev692039.app740859.Gallery127192_Content");

					final Intent intent = new Intent(Gallery127192.this, c);

					// If the target activity is already in the task, CLEAR_TOP removes the
					// activities above it instead of stacking a new copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					Navigator.launch(Gallery127192.this, intent);
				} catch (final ClassNotFoundException e) {
					// Class does not exist.
				}
			}

			@Override
			public final void onCreateContextMenu(final ContextMenu menu, final View v,
					final ContextMenu.ContextMenuInfo menuInfo) {
				final int position = getAdapterPosition();

				// The item id carries the adapter position, and the group id picks the action (1
				// for wallpaper, 3 for share) in onContextItemSelected.
				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (allowWallpaper) {
					menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				}

				if (allowShare) {
					menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
				}
			}

		}



		@Override
		public final int getItemCount() {

			return mPhotoNames.length;
		}



		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

			final PhotoViewHolder h = (PhotoViewHolder) holder;

			if (h != null && h.thumbnail != null) {
				// The path is relative to the assets root and matches the folder that getAssetPath
				// uses.
				final String path = "Gallery127192/gallery_740859_692039_127192/"+mPhotoNames[position] ;
				final ImageViewLoadCallback callback = new ImageViewLoadCallback(h.thumbnail, path);

				// The tag holds the requested path while the callback may still be waiting, and is
				// cleared below when the cache returns a drawable right away.
				h.thumbnail.setTag(path);

				final BitmapDrawable drawable = thumbnailCache.load(path, callback);

				if (drawable != null) {
					h.thumbnail.setImageDrawable(drawable);
					h.thumbnail.setTag(null);
				}
			}
		}


		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			// Inflated with attachToRoot false because RecyclerView adds the row to the parent
			// itself.
			final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent,
					false);

			return new PhotoViewHolder(rowView);
		}
		

	}

	/**
	 * Set to 2 before the wallpaper permission request so the rationale dialog asks with the code
	 * that onRequestPermissionsResult handles.
	 */
	int permissionRequestCode = 0;
	

	/**
	 * Static, so all instances of this activity share it; used only by isAdEnabled.
	 */
	private static MivorioActivity.AppStateHelper helper = new MivorioActivity.AppStateHelper();

	PhotoAdapter photoAdapter;

	/**
	 * -1 means not read yet, so onCreate reads it from IndexLoader only once for each instance.
	 */
	int displayMode = -1;

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Rounds width / thumbnailSize up to a whole number, so thumbnailSize must already be
	 * positive. For example, width 1080 with size 360 gives 3, and width 1920 with size 360 gives
	 * 5, which becomes 6 because 5 < 5.33.
	 */
	private int getColumnCount() {
		final Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

		int col = (display.getWidth() / thumbnailSize);

		if (col < (double) display.getWidth() / thumbnailSize) {
			col++;
		}

		return col;		
	}



	/**
	 * Returns the asset-relative path for the photo at this position, or "" when that array entry
	 * is empty. A position outside the array throws ArrayIndexOutOfBoundsException.
	 */
	private String getAssetPath(final int photoposition) {
		String assetPath = "";
		String[] mPhotoNames = getResources().getStringArray(R.array.Gallery127192_photo_files);
		
		if (!"".equals(mPhotoNames[photoposition])){ 
		   assetPath = "Gallery127192/gallery_740859_692039_127192/" + mPhotoNames[photoposition];
		}

		
		return assetPath;
	}

	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.Gallery127192_activity_title);
	}


	@Override
	protected final boolean isAdEnabled() {		
		return helper.isEnabled(this, "none");
	} 

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private int pendingItemId;

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		// The item id is the adapter position stored by onCreateContextMenu, not a menu resource
		// id.
		final int position = item.getItemId();

		if (position == RecyclerView.NO_POSITION) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
		case 1:
			if (allowWallpaper) {
				
				// The position is kept in a field because, when permission must be asked for, the
				// wallpaper is applied later from onRequestPermissionsResult.
				permissionRequestCode = 2;
				pendingItemId = position;
				
				if (ContextCompat.checkSelfPermission(Gallery127192.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					
					// Should we show an explanation?
					if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery127192.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						
						final String WRITE_PERMISSION_MESSAGE = getString(R.string.file_save_permission_request);

						// Only the positive button sends the permission request; cancel just
						// closes the dialog and leaves the wallpaper unset.
						final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(final DialogInterface dialog, final int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									// Show permission request
									ActivityCompat.requestPermissions(Gallery127192.this, new String[] {
											Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
									break;
								default:
									break;
								}
							}
						};


						new android.support.v7.app.AlertDialog.Builder(Gallery127192.this).setMessage(WRITE_PERMISSION_MESSAGE).setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener).create().show();
						
					} else {


						// The literal 2 matches permissionRequestCode and the case that
						// onRequestPermissionsResult handles.
						ActivityCompat.requestPermissions(Gallery127192.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								2);
						
					}
				}  else {
					
					// Permission is already granted, so the wallpaper is applied right away.
					applyWallpaper(pendingItemId);
					
				}
			}
			break;

		// Group 2 is consumed with no action.
		case 2:
			break;

		case 3:
			if (allowShare) {
				Intent intent = null;

				if (allowShare) {
					intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");

					final String assetPath = getAssetPath(position);
					if(assetPath != ""){
						String AUTHORITY = "com.mivorio.dev692039.app740859.provider.FileAssetProvider";

						Uri uri = Uri.parse("content://" + AUTHORITY + '/' + assetPath);
						intent.putExtra(Intent.EXTRA_STREAM, uri);

						intent = Intent.createChooser(intent, getString(R.string.share_using));
					} else {
						// An empty asset entry leaves nothing to share, so no activity is started.
						intent = null;
					}
				}

				if (intent != null) {
					startActivity(intent);
				}
			}
			break;

		default:
			return super.onContextItemSelected(item);
		}

		return true;
	}

	/**
	 * Both are computed in onCreate: thumbnailSize is set first so that getColumnCount can use it,
	 * then set again from the column count.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

		// Pairs with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		if (displayMode == -1) {
			displayMode = IndexLoader.getDisplayMode(this);
		}

		initActivity();

		
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// Starts from a third of the shorter side, then divides the width evenly among the
			// columns. On a 1080x1920 screen that gives 360 and 3 columns of 360. On 1920x1080 it
			// gives 360, then 6 columns, then a final size of 320.
			this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = getColumnCount();
			
			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			
			// layoutType starts as GRID_LAYOUT and nothing in this class changes it, so the linear
			// branches cover the other values.
			switch (this.layoutType) {
			case SINGLE_LAYOUT:
				 layoutManager = new LinearLayoutManager(this);
				 break;
			case GRID_LAYOUT:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}
			
			recyclerView.setLayoutManager(layoutManager);
			// Created after thumbnailSize is final, since every view holder reads it in its
			// constructor.
			photoAdapter = new PhotoAdapter(this);
			
			
			// add a spacing decoration for the grid
			if (layoutType == GRID_LAYOUT){
		
			  // Only the grid gets spacing between cells.
			  recyclerView.addItemDecoration(new GridSpacingDecoration(this)); 
			}
			recyclerView.setAdapter(photoAdapter);
		}

		final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);

		AdLoader.loadContentAd(this, contentAdLayout);
	}


	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Removes the receiver registered in onCreate.
		unregisterReceiver(wallpaperReceiver);
		
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	  public void onRequestPermissionsResult(int requestCode,
	      String permissions[], int[] grantResults) {
	    switch (requestCode) {
	      
	      // Request code 2 is the wallpaper permission request. An empty result array means the
	      // request was cancelled, and then nothing happens.
	      case 2: {
	        // If request is cancelled, the result arrays are empty.
	        if (grantResults.length > 0
	            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

	        	
	        	applyWallpaper(pendingItemId);
	        	
	        }
	        break;
	      }
	      
	      default:
	    	  super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    	  break;
	    }
	  }
	
	
	private Uri exportAssetToPictures(final int photoposition, boolean iswallpaper) {
		Uri uri = null;
		
		String assetPath = getAssetPath(photoposition);
		if(assetPath != ""){
    		
			uri = Uri.parse(assetPath);
			
			if (uri != null) {
				final String lastPathSegment = uri.getLastPathSegment();
				// The extension keeps its dot: "sky.jpg" gives ".jpg".
				String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
				String basename = lastPathSegment;

		// Wallpaper copies are named "wallpaper" with the asset's extension, so "sky.png" becomes
		// wallpaper.png, or wallpaper1.png when that file already exists.
		if (iswallpaper ) {
			
			if (lastPathSegment != null && !"".equals(lastPathSegment)) {
				
				extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
				
				basename = "wallpaper";
			    
			}else{
				basename = "wallpaper";
				extension = ".jpg";
			}
		} else if (lastPathSegment == null || "".equals(lastPathSegment)) {
			basename = "image";
			extension = ".jpg";
		}
				final File pictureFolder;

				// From FROYO on, the platform's public Pictures directory is used; older versions
				// build that path by hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					pictureFolder = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Pink Pony Wallpaper");
				} else {
					pictureFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
							+ File.separator + "Pink Pony Wallpaper");
				}

				// Creates the folder and any missing parents.
				if (!pictureFolder.exists()) {
					pictureFolder.mkdirs();
				}
				String folderPath = pictureFolder.getAbsolutePath();
				if(folderPath != null){
				folderPath = uniqueFilePath(folderPath, basename, extension);
				}
				
				File destinationFile = null;
				
				if (folderPath != null) {
					uri = Uri.parse(folderPath);
					if (uri != null) {
						destinationFile = new File(uri.getPath());
					}
				} else {
					uri = null;
				}
				

				if (destinationFile != null) {
					try {
						final AssetManager assets = getResources().getAssets();
						final AssetFileDescriptor afd = assets.openFd(assetPath);

						copyStream(afd, destinationFile);

						// The scan request lets the media store index the copy, and applyWallpaper
						// then looks it up by path.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					} catch (final IOException e) {
						e.printStackTrace();
						// A partial copy is removed, so it is neither registered nor offered.
						destinationFile.delete();
					}
				}
			}
		}

		return uri;
	}

	private static String uniqueFilePath(String folderPath, final String basename, final String extension) {
		
		int n = 0;
		String filename = basename + extension;
		File newfile = new File(folderPath, filename);
		
		 while ((newfile).exists()) {
		        n++;
		        filename = basename + n + extension;
		        newfile = new File(folderPath, filename);
		    }
		return "file://"+folderPath+File.separator+filename;
	}

	

	/**
	 * Copies in 8192-byte chunks until read returns -1, and closes both streams in finally. Each
	 * IOException is printed and then rethrown to the caller.
	 */
	private static void copyStream(final AssetFileDescriptor sourceFd, final File destination) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			final byte[] bytes = new byte[8192];
			in = new BufferedInputStream(sourceFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destination));

			while (true) {
				final int read = in.read(bytes);

				if (read == -1) {
					break;
				}

				out.write(bytes, 0, read);
			}
		} catch (final IOException e) {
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
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected final boolean usesDefaultLayout() {
		return false;
	}

	private int selectedIndex = -1;

	/**
	 * When false, the wallpaper menu item is not added and applyWallpaper does nothing.
	 */
	private boolean allowWallpaper = !BuildChecker.isWallpaperUnsupported();

	private boolean allowShare = true;

	private void applyWallpaper(final int position) {
		if (allowWallpaper) {
			// From GINGERBREAD on, or when WallpaperSupport asks for it, the user picks an app
			// through a chooser; otherwise the asset is set directly with WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.useChooser()) {
				if (allowWallpaper) {
					final String assetPath = getAssetPath(position);
					if(assetPath != ""){
						// Passes allowWallpaper, which is true here, so the copy gets the
						// "wallpaper" base name.
						Uri exportedUri = exportAssetToPictures(position,allowWallpaper);
						Uri uri = null;
						
						File mediaFile = new File(exportedUri.getPath());
						
						String mediaPath = mediaFile.getAbsolutePath();
						ContentResolver contentResolver = getContentResolver();
				        // Finds the copy's media store row by its absolute path. If none is found
				        // and the file exists, a new row is inserted, so the chooser always gets a
				        // content URI.
				        Cursor mediaCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				        		  new String[] { MediaStore.Images.Media._ID },
				        		    MediaStore.Images.Media.DATA + "=? ",
				        		    new String[] {mediaPath}, null);
				        if (mediaCursor != null && mediaCursor.moveToFirst()) {
				        	
				              int mediaId = mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.MediaColumns._ID));

				              uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				            	         Integer.toString(mediaId) );
				            	         
				        } else if (mediaFile.exists()) {
				            ContentValues values = new ContentValues();
				            values.put(MediaStore.Images.Media.DATA, mediaPath);
				            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				        }
				        if (mediaCursor != null) {
				        	mediaCursor.close();
				        }
						
				        if(uri != null){
		
						final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(uri, "image/*");
				
						intent.putExtra("mimeType", "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|
				                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		
						 Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						 // NEW_TASK starts the chooser in its own task.
						 chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
						try {
							startActivity(chooser);
						} catch (final ActivityNotFoundException e) {
							if (WallpaperSupport.hasFallback()) {
								WallpaperSupport.applyFallback(this);
							} else {
								try {
									if (assetPath != "") {
										try {
											// Set before setStream so that the WALLPAPER_CHANGED
											// broadcast which follows shows the success toast; it
											// is cleared again if setting fails.
											wallpaperSetPending = true;
		
											try (InputStream assetInputStream = getResources().getAssets().open(assetPath)) {
												WallpaperManager.getInstance(this).setStream(assetInputStream);
											}
		
										} catch (final IOException e1) {
											wallpaperSetPending = false;
		
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (final NullPointerException e1) {
								}
							}
						}					
				        }
					}
				}
			} else {
				// Sets the wallpaper straight from the asset stream without copying it;
				// try-with-resources closes the stream.
				final String assetPath = getAssetPath(position);
				if(assetPath != ""){
					try {
						wallpaperSetPending = true;

						try (InputStream assetInputStream = getResources().getAssets().open(assetPath)) {
							WallpaperManager.getInstance(this).setStream(assetInputStream);
						}
					} catch (final IOException e) {
						wallpaperSetPending = false;

						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Shared by applyWallpaper and WallpaperSetReceiver; true only between a direct set and the
	 * next wallpaper change broadcast.
	 */
	private boolean wallpaperSetPending = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {		
			// Shows the toast once for each direct set and resets the flag, so wallpaper changes
			// made elsewhere show nothing.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

				wallpaperSetPending = false;
			}
		}
	}

	/** Index layout type. */
	private int layoutType = GRID_LAYOUT;

	/** List layout. */
	static final int SINGLE_LAYOUT = 0;
	
	/** Grid layout. */
	static final int GRID_LAYOUT = 1;
	
}
