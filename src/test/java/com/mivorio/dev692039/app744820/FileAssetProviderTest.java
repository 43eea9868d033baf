/*
 * Drives the app's asset content provider through the application's ContentResolver, using the
 * first gallery photo and a uri built from GalleryIndexTest's provider and folder constants. One
 * test checks that both open calls, getType and query agree with the asset's own length and name.
 * The other checks that a missing file makes both opens fail with the app's formatted message, and
 * that its query row has no size column.
 */
package com.mivorio.dev692039.app744820;

import static com.mivorio.dev692039.app744820.GalleryIndexTest.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

/**
 * The provider as another app reaches it, through a ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    Application app = RuntimeEnvironment.getApplication();
    ContentResolver resolver = app.getContentResolver();
    /**
     * Index 0 of the photo list; the first test needs that asset to exist under FOLDER.
     */
    String file = app.getResources().getStringArray(R.array.Gallery128241_photo_files)[0];
    Uri uri = Uri.parse(PROVIDER + FOLDER + file);

    @Test
    public void servesThePhotoItsTypeAndItsDetails() throws Exception {
        long size;
        // The expected size is read from the asset itself, so every later check compares against
        // the real file.
        try (AssetFileDescriptor asset = app.getAssets().openFd(FOLDER + file)) {
            size = asset.getLength();
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r")) {
            assertEquals(size, fd.getLength());
        }
        try (AssetFileDescriptor fd = resolver.openTypedAssetFileDescriptor(uri, "image/*", null)) {
            assertEquals(size, fd.getLength());
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file, cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(size, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
            // DATA holds just the file name, the same value as DISPLAY_NAME.
            assertEquals(file, cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
    }

    @Test
    public void aMissingPhotoIsNotFoundWithItsUri() throws Exception {
        Uri missing = Uri.parse(PROVIDER + FOLDER + "missing.jpg");
        // The string resource formats in the whole missing uri, so the exception must carry the
        // uri and not only the file name.
        String message = app.getString(R.string.unable_to_open_file, missing);
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(message, e.getMessage());
        }
        try {
            resolver.openTypedAssetFileDescriptor(missing, "image/*", null);
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(message, e.getMessage());
        }
        // A missing file still gets a one-row cursor, but it has no SIZE column, so getColumnIndex
        // answers -1.
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
