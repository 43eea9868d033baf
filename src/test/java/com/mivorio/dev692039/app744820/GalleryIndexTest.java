/*
 * Starts the gallery index the way the launcher does and checks the grid, the tap into the pager,
 * the long-press share and set-as-wallpaper flows with their storage permission, the about dialog
 * and the shared image loader. startFromLauncher resets the loader singleton by reflection and
 * detaches Robolectric's MediaStore provider before building the activity, so each test starts
 * fresh. The helpers poll the main looper while the loader's worker thread decodes, and unwrap
 * chooser intents to find their target.
 */
package com.mivorio.dev692039.app744820;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The photo index, started from the launcher intent, and the image loader.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    /**
     * Asset folder of the photos. FileAssetProviderTest imports it too, and it is appended after
     * PROVIDER to form share uris.
     */
    static final String FOLDER = "Gallery128241/gallery_744820_692039_128241/";
    /**
     * Base content uri of the provider. It ends in a slash, so FOLDER and a file name can be
     * appended directly.
     */
    static final String PROVIDER = "content://com.mivorio.dev692039.app744820.provider.FileAssetProvider/";

    Application app;
    Gallery128241 activity;
    RecyclerView recycler;

    /** Lets the loader's background thread deliver to the main looper. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. The loop stops early once done holds
        // and returns silently on timeout, leaving the assertions that follow to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // The sleep gives the worker thread time to post before the idle drains the main
            // looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Long-presses an entry and picks an item of its menu: 0 wallpaper, 1 share. */
    static void pickFromLongPressMenu(android.view.View view, int item) {
        assertTrue(view.performLongClick());
        // The long-press menu must be an android.app.AlertDialog, the kind ShadowAlertDialog
        // tracks.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(item);
    }

    static Intent chosenIntent(Intent chooser, String action) {
        // Share and set-as both go through a chooser; the real intent is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    @Before
    public void startFromLauncher() throws Exception {
        // The loader is one per process; each test gets its own.
        Field instance = AdHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static nulled, the next getInstance builds a new loader with an empty cache and
        // its own worker thread.
        instance.set(null, null);
        // The app targets 28 with legacy storage and inserts DATA rows; Robolectric's fake MediaStore
        // refuses DATA as a scoped-storage one does, so the resolver's own recorder answers instead.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so get(0) is its launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(Gallery128241.class.getName(), info.activityInfo.name);
        // setup drives the activity through create, start and resume, so the grid is laid out when
        // this returns.
        activity = Robolectric.buildActivity(Gallery128241.class, launcher).setup().get();
        recycler = activity.findViewById(R.id.recycler);
        // Drains anything posted during startup; thumbnails may still be decoding on the worker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ImageView thumbnail(int position) {
        // Only works for a position that has a bound holder; the first test checks that every item
        // has a child view.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    @Test
    public void startShowsAThumbnailPerPhotoInColumnsThatFillTheWidth() throws Exception {
        int count = app.getResources().getStringArray(R.array.Gallery128241_photo_index_files).length;
        assertEquals(count, recycler.getAdapter().getItemCount());
        // Every item has a child, so the whole grid is on screen and no holder is recycled.
        assertEquals(count, recycler.getChildCount());
        // Waits until the first and last thumbnails have drawables before checking all of them.
        idleUntil(() -> thumbnail(0).getDrawable() != null && thumbnail(count - 1).getDrawable() != null);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int columns = ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount();
        for (int i = 0; i < count; i++) {
            assertTrue(thumbnail(i).getDrawable() instanceof BitmapDrawable);
            // The tag is expected to be cleared once the drawable is set.
            assertNull(thumbnail(i).getTag());
            // Each cell gets the integer share of the width: a 1080-wide screen with 3 columns
            // gives 360.
            assertEquals(width / columns, thumbnail(i).getLayoutParams().width);
        }
        // Truncation leaves less than one pixel per column unused: 1000 wide in 3 columns gives
        // 333 each, with 1 left over.
        assertTrue(width - columns * (width / columns) < columns);
        int padding = DisplayUtils.dpToPx(activity, 2);
        assertEquals(padding, recycler.getPaddingLeft());
        assertEquals(2 * padding, recycler.getChildAt(0).getTop());
    }

    @Test
    public void tapOpensThePagerAtThatPositionWithOrWithoutTheInterstitial() {
        // Child 2 is adapter position 2, because the grid is shown from position 0.
        recycler.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery128241_Content.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes the check fail if the extra is missing.
        assertEquals(2, started.getIntExtra("index_position", -1));

        // The same kind of tap after the none preference is set must still start the pager with
        // the tapped position.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("none", true).commit();
        recycler.getChildAt(1).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("index_position", -1));
    }

    @Test
    public void shareFromTheLongPressMenuOffersTheProviderUri() {
        // Menu item 1 is share, used here on the entry at position 1.
        pickFromLongPressMenu(recycler.getChildAt(1), 1);
        Intent send = chosenIntent(shadowOf(activity).getNextStartedActivity(), Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        String file = app.getResources().getStringArray(R.array.Gallery128241_photo_files)[1];
        // The stream is the provider uri of the photo file at the same position.
        assertEquals(Uri.parse(PROVIDER + FOLDER + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperAsksForStorageThenOffersTheCopyToSetAs() {
        pickFromLongPressMenu(recycler.getChildAt(0), 0);
        // Without the storage permission, the request goes out with request code 2 and no chooser
        // starts yet.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric also records the request as a started activity; this check consumes it, so
        // later checks see only new starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granted in the shadow as well, so any permission check made later also passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent attach = chosenIntent(shadowOf(activity).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);
        assertEquals("image/*", attach.getType());
        // The data uri comes from a MediaStore insert, which the resolver's recorder answers.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
        // The copy is written under the public Pictures folder.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ninja Assasin Wallpapers/wallpaper.jpg");
        assertTrue(copy.length() > 0);

        // Granted now: the next set goes straight on, under the next free name.
        pickFromLongPressMenu(recycler.getChildAt(1), 0);
        chosenIntent(shadowOf(activity).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);
        // wallpaper.jpg already exists, so the second copy takes the next numbered name.
        assertTrue(new File(copy.getParentFile(), "wallpaper1.jpg").exists());
    }

    @Test
    public void theRationaleDialogAsksAgainOnItsPositiveButton() {
        // With the rationale flag set, no request goes out until the dialog is answered.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        pickFromLongPressMenu(recycler.getChildAt(0), 0);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The rationale is a support-library dialog, so it is fetched through ShadowDialog and
        // cast.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A negative button exists, though this test presses only the positive one.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the click posted run before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutAnAppForSetAsTheWallpaperIsSetDirectlyAndToasted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities makes a start with no matching activity fail, so the chooser cannot be
        // used and the wallpaper is set directly through WallpaperManager.
        shadowOf(app).checkActivities(true);
        pickFromLongPressMenu(recycler.getChildAt(3), 0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The first change broadcast after setting the wallpaper produces the success toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        // A change made elsewhere passes silently.
        ShadowToast.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        shadowOf(activity).clickMenuItem(R.id.about);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message view holds only the version name, as showAbout sets it.
        assertEquals("1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theLoaderReturnsACachedDrawableAtOnceAndDeliversAMissOnce() throws Exception {
        // Returns the same loader the index used, since startFromLauncher reset the singleton
        // before the activity started.
        AdHelper loader = AdHelper.getInstance(app);
        String path = FOLDER + app.getResources().getStringArray(R.array.Gallery128241_photo_files)[0];
        List<BitmapDrawable> delivered = new ArrayList<>();
        // The index already asked for it; the decode may still be under way.
        idleUntil(() -> loader.loadDrawable(path, delivered::add) != null);
        // Drops whatever the callbacks delivered while waiting.
        delivered.clear();

        // A hit returns at once and queues no task, so nothing is delivered even after waiting.
        assertNotNull(loader.loadDrawable(path, delivered::add));
        // An always-false condition runs the full wait of about five seconds, so any stray post
        // has time to arrive.
        idleUntil(() -> false);
        assertTrue(delivered.isEmpty());

        // A missing asset returns null and, since the open fails, never calls back.
        assertNull(loader.loadDrawable(FOLDER + "missing.jpg", delivered::add));
        idleUntil(() -> false);
        assertTrue(delivered.isEmpty());
    }
}
