/*
 * Serves read-only access to files in the app's cache directory through content URIs built by
 * getUri. Only openFile does work; query, insert, update and delete do nothing, and getType
 * returns null.
 */
package com.wd.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app that opens a document read the copy in the app's cache.
 */
public class CacheFileProvider extends ContentProvider
{
	public static final String AUTHORITY = "briraria.wd.activities.cachefiles";

	/**
	 * The name is appended as given, so it should already be URL-encoded: "a%20b.pdf" is decoded
	 * by getPath to "/a b.pdf".
	 */
	public static Uri getUri(String encodedName)
	{
		return Uri.parse("content://" + AUTHORITY + "/" + encodedName);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		// Only the last path segment is used, so a URI always maps to a file directly in the cache
		// directory, and it is opened read-only whatever mode is asked for.
		File file = new File(getContext().getCacheDir(), new File(uri.getPath()).getName());
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return null;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
