/*
 * Serves files bundled in the app's assets through content URIs, reading the URI path without its
 * leading slash as the asset path. onCreate stores the AssetManager that the open and query
 * methods share. Opening returns the asset's file descriptor. Query returns one row with name,
 * size when known, MIME type and data column. Delete, insert and update change nothing, and every
 * URI is reported as a JPEG image.
 */
package com.mivorio.dev692039.app740859;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

	/**
	 * Builds the localized text for the FileNotFoundException thrown when an asset can't be
	 * opened, with the requested URI embedded in it.
	 */
	private static String getOpenErrorMessage(final Uri uri) {
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	/**
	 * Set once in onCreate and read by openAssetFile, openTypedAssetFile and query.
	 */
	private AssetManager assets;

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(final Uri uri) {
		// The type does not depend on the path or its extension, so a PNG asset is also reported
		// as image/jpeg.
		return "image/jpeg";
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();

		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
		String path = uri.getPath();

		// Drops the leading slash, so "/Gallery127192/a.jpg" becomes "Gallery127192/a.jpg", which
		// is relative to the assets root as openFd expects.
		path = path.substring(1);

		if (path == null) {
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}

		try {
			// Any IOException from openFd, such as a missing asset, reaches the caller as a
			// FileNotFoundException carrying the localized message.
			return assets.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}
	}

	@Override
	public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts)
			throws FileNotFoundException {
		String path = uri.getPath();

		path = path.substring(1);

		if (path == null) {
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}

		try {
			// Works the same as openAssetFile; the MIME filter and options are not consulted.
			return assets.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
			final String sortOrder) {
		String path = uri.getPath();

		path = path.substring(1);

		// Stays 0 when the asset can't be opened, and the SIZE column is then left out of the
		// cursor.
		long length = 0;

		if (path != null) {
			try {
				final AssetFileDescriptor assetFd = assets.openFd(path);

				if (assetFd != null) {
					length = assetFd.getLength();

					// The descriptor is opened only to read its length, so it is closed at once.
					assetFd.close();
				}
			} catch (IOException ignored) {
				// keep whatever length was read before the failure
			}
		}

		// The column set depends on the length: 0 gives DISPLAY_NAME, MIME_TYPE and DATA, while
		// 24576 gives those columns plus SIZE in second place.
		final String[] cols = length == 0 ? new String[] { MediaStore.MediaColumns.DISPLAY_NAME,
				MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA } : new String[] {
				MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
				MediaStore.MediaColumns.DATA };

		final MatrixCursor cursor = new MatrixCursor(cols);

		if (length == 0) {
			// DISPLAY_NAME and DATA both hold the last path segment, for example "a.jpg". The
			// projection, selection and sort order are ignored.
			cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
		} else {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), Long.valueOf(length), "image/jpeg",
					uri.getLastPathSegment() });
		}

		return cursor;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		return 0;
	}

}
