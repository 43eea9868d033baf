/*
 * Serves files packed in the app's assets through content URIs, taking the URI path without its
 * leading '/' as the asset name. onCreate caches the AssetManager, and the open and query methods
 * all resolve names through it. The open methods hand back an asset file descriptor or throw
 * FileNotFoundException. query opens the asset only to read its length, then builds a one-row
 * cursor describing it. Insert, update, delete and openFile do nothing and report nothing changed.
 */
package com.mivorio.dev692039.app744820;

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

public class FileAssetProvider extends ContentProvider
{
	/**
	 * Set once in onCreate; every lookup in openAssetFile, openTypedAssetFile and query goes
	 * through it.
	 */
	private AssetManager assets;

	/**
	 * Formats the string resource with the URI, so the thrown FileNotFoundException names the
	 * requested URI.
	 */
	private static String errorMessage(Uri uri)
	{
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// not supported
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		return "image/jpeg"; // assume all files are jpegs
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// not supported
		return null;
	}

	@Override
	public boolean onCreate()
	{
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
	{
		// For example, the path "/Gallery128241/a.jpg" becomes the asset name
		// "Gallery128241/a.jpg". The mode is ignored, so every open is read-only asset access.
		String asset = uri.getPath().substring(1); // skip the first '/';
		if (asset != null)
		{
			try
			{
				// Any IOException, such as a missing asset, is swallowed here, and the method then
				// ends in the FileNotFoundException below.
				return assets.openFd(asset);
			} catch (IOException e)
			{
				// will throw an exception below
			}
		}
		throw new FileNotFoundException(errorMessage(uri));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
	{
		// not supported
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException
	{
		// Resolves the asset in the same way as openAssetFile and ignores mimeTypeFilter and opts,
		// so every requested type gets the same file.
		String asset = uri.getPath().substring(1); // skip the first '/'
		if (asset != null)
		{
			try
			{
				return assets.openFd(asset);
			} catch (IOException e)
			{
				// will throw an exception below
			}
		}
		throw new FileNotFoundException(errorMessage(uri));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Get the file, determine it's file size and generate the cursor
		String asset = uri.getPath().substring(1); // skip the leading '/'
		// Stays 0 if the asset cannot be opened, and that selects the branch without a size column
		// below.
		long filesize = 0;

		if (asset != null)
		{
			AssetFileDescriptor file = null;
			try
			{
				file = assets.openFd(asset);
				if (file != null)
				{
					filesize = file.getLength();
					// The descriptor is needed only for its length, so it is closed at once.
					file.close();
				}
			} catch (IOException e)
			{
				// file size will be left as 0
			}
		}

		if (filesize != 0L)
		{
			String[] columnNames =
					new String[] { android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
			MatrixCursor matrixCursor = new MatrixCursor(columnNames);
			// The last path segment, e.g. "a.jpg", fills both the display name and the data
			// column.
			matrixCursor.addRow(new Object[] { uri.getLastPathSegment(), filesize, "image/jpeg", uri.getLastPathSegment() });
			return matrixCursor;
		} else
		{
			// no size column when the size is unknown
			String[] columnNames =
					new String[] { android.provider.OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
			MatrixCursor matrixCursor = new MatrixCursor(columnNames);
			matrixCursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
			return matrixCursor;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Not used. Write access not supported.
		return 0;
	}
}
