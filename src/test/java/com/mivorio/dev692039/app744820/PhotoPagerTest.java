/*
 * Opens the photo pager the way a user reaches it: the index starts, its third thumbnail is
 * tapped, and the pager is built from the very intent that tap started. page() and panel() reach
 * into the pager's live fragments, so tests read only positions already built. Each test drives
 * one feature through the toolbar, the options or the long-press menu. It then checks the started
 * intent, a panel's visibility or the dialog, using helpers imported from GalleryIndexTest.
 */
package com.mivorio.dev692039.app744820;

import static com.mivorio.dev692039.app744820.GalleryIndexTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The photo pager, opened as the index opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    ActivityController<Gallery128241_Content> controller;
    Gallery128241_Content activity;

    @Before
    public void openFromTheIndex() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        Gallery128241 index = Robolectric.buildActivity(Gallery128241.class).setup().get();
        // Idling lets the recycler lay out its children; before that getChildAt(2) is null.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(2).performClick();
        // Reusing the index's own intent gives the pager the same extras a real tap delivers.
        Intent opened = shadowOf(index).getNextStartedActivity();
        controller = Robolectric.buildActivity(Gallery128241_Content.class, opened).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    PhotoViewerFragment page(int position) {
        // getView() is set only on fragments the pager has built, so callers keep to the current
        // page and its neighbours.
        return (PhotoViewerFragment) activity.adapter.instantiateItem(activity.pager, position);
    }

    View panel(int position) {
        return page(position).getView().findViewById(R.id.caption_panel);
    }

    @Test
    public void opensAtTheTappedPhotoWithItsTitleCaptionAndImage() throws Exception {
        String[] titles = activity.getResources().getStringArray(R.array.Gallery128241_photo_titles);
        String[] captions = activity.getResources().getStringArray(R.array.Gallery128241_photo_captions);
        assertEquals(activity.getResources().getStringArray(R.array.Gallery128241_photo_files).length, activity.adapter.getCount());
        // Child 2 was tapped, so the pager must open at item 2.
        assertEquals(2, activity.pager.getCurrentItem());
        View view = page(2).getView();
        assertEquals(titles[2], ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(captions[2], ((TextView) view.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, panel(2).getVisibility());
        com.github.chrisbanes.photoview.PhotoView photo = view.findViewById(R.id.photo);
        // The image arrives asynchronously, so wait for the drawable before asserting.
        idleUntil(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.Gallery128241_activity_title), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        shadowOf(activity).clickMenuItem(R.id.captions);
        // The current page slides out; its neighbours hide at once.
        assertEquals(View.GONE, panel(1).getVisibility());
        assertEquals(View.GONE, panel(3).getVisibility());
        // A second of looper time lets the slide finish, after which the current panel is GONE
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel(2).getVisibility());

        activity.pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 comes into view after the toggle and must show its caption hidden as well.
        assertEquals(View.GONE, panel(0).getVisibility());

        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The hidden state must outlive recreate(); toggling again then shows the current page and
        // its neighbour 1.
        assertEquals(View.GONE, panel(activity.pager.getCurrentItem()).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, panel(activity.pager.getCurrentItem()).getVisibility());
        assertEquals(View.VISIBLE, panel(1).getVisibility());
    }

    @Test
    public void shareFromTheActionBarAndTheLongPressMenu() {
        String file = activity.getResources().getStringArray(R.array.Gallery128241_photo_files)[2];
        // PROVIDER, then FOLDER, then the file name of the tapped third photo.
        Uri expected = Uri.parse(PROVIDER + FOLDER + file);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.share).getIcon());
        shadowOf(activity).clickMenuItem(R.id.share);
        assertEquals(expected, chosenIntent(shadowOf(activity).getNextStartedActivity(), Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM));

        // Item 1 of the long-press menu shares; item 0, used below, sets the wallpaper.
        pickFromLongPressMenu(page(2).getView().findViewById(R.id.photo), 1);
        assertEquals(expected, chosenIntent(shadowOf(activity).getNextStartedActivity(), Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperFromTheOptionsAndTheLongPressMenu() {
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // Setting a wallpaper first asks for storage permission with request code 2, replayed by
        // hand below.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drops the activity started with the permission request, so the next read gets the
        // chooser started after the grant.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A result of 0 is PackageManager.PERMISSION_GRANTED; the shadow application is granted
        // the permission as well, so a later check agrees.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // The chooser's ATTACH_DATA intent must point into the MediaStore external images
        // collection.
        assertTrue(chosenIntent(shadowOf(activity).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA)
                .getData().toString().startsWith("content://media/external/images/media/"));

        pickFromLongPressMenu(page(2).getView().findViewById(R.id.photo), 0);
        chosenIntent(shadowOf(activity).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);
    }

    @Test
    public void upLeavesForTheIndexAndAboutShowsTheDialog() {
        shadowOf(activity).clickMenuItem(R.id.about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertNotNull(about.getButton(DialogInterface.BUTTON_POSITIVE));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Home, the toolbar's up arrow, must finish the pager.
        assertTrue(activity.isFinishing());
    }
}
