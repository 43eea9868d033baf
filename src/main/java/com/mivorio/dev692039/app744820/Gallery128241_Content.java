/*
 * Shows a swipeable pager of photos whose asset paths, titles and captions come from parallel
 * string-array resources, and lets the user toggle captions, share the current photo or set it as
 * wallpaper. PhotoPagerAdapter creates a PhotoViewerFragment per position and keeps weak
 * references to the live ones, so caption changes can reach pages already on screen. Setting a
 * wallpaper first checks the external-storage write permission, and only then calls
 * setAsWallpaper. setAsWallpaper either streams the asset into WallpaperManager or copies it into
 * a pictures folder and offers a "Set as" chooser. The wallpaperSet flag ties such a request to
 * WallpaperChangeReceiver, which toasts success once, and captionState is kept across recreation
 * through the saved instance bundle.
 */
package com.mivorio.dev692039.app744820;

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
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery128241_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    PhotoViewPager pager;
    PhotoPagerAdapter adapter;
    int pendingIndex = -1;
    /**
     * When true, onCreate jumps the pager to the "index_position" intent extra.
     */
    private boolean restoreIndex = true;
    /**
     * Gates the wallpaper menu and context items and the body of setAsWallpaper.
     */
    private boolean canSetWallpaper = ! FeatureFlags.isWallpaperDisabled();
    private boolean canShare = true;
    /**
     * Decides whether the captions menu item is kept, and seeds captionState on a fresh start.
     */
    private boolean captionsEnabled = true;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set just before a stream goes to WallpaperManager, and cleared on failure or once the
     * receiver has shown its toast.
     */
    private boolean wallpaperSet = false;
    /**
     * Caption visibility shared by every page: toggled from the menu, handed to new fragments in
     * getItem and saved under "CaptionState".
     */
    private boolean captionState = captionsEnabled;

    private static SettingsStore settings = new SettingsStore();
    /**
     * Filled in onCreate and passed into each fragment, so getItem must not run before onCreate.
     */
    private AdHelper imageLoader = null;

    private Uri copyAssetToGallery(final int index, boolean wallpaper)
    {
        String path = getAssetPath(index);
        File dstFile = null;
        Uri fileUri = null;
        if (path != "")
        {
            Uri src = Uri.parse(path);
            if (src != null)
            {
                String fileName = src.getLastPathSegment();
                // The extension keeps its leading dot, so "sunset.png" yields ".png", which
                // uniqueFilePath appends as is.
                String extension = fileName.substring(fileName.lastIndexOf("."));

                if (wallpaper)
                {
                    if (fileName != null && ! "".equals(fileName))
                    {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                    else
                    {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                }
                else
                {
                    if (fileName == null || "".equals(fileName))
                    {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                final File storeDir;
                // Uses the public Pictures directory from API 8; older releases build the same
                // subfolder path under the external storage root.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    storeDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Ninja Assasin Wallpapers");
                else
                    storeDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                            File.separator + "Ninja Assasin Wallpapers");

                // Creates the folder and any missing parents, so the existence checks in
                // uniqueFilePath run against a real directory.
                if (! storeDir.exists())
                    storeDir.mkdirs();

                String dstPath = storeDir.getAbsolutePath();
                if (dstPath != null)
                {
                    dstPath = uniqueFilePath(dstPath, fileName, extension);
                }

                if (dstPath != null)
                {
                    fileUri = Uri.parse(dstPath);
                    if (fileUri != null)
                        dstFile = new File(fileUri.getPath());
                }

                if (dstFile != null)
                {
                    try {
                        // AssetManager.openFd only works for assets stored uncompressed; anything
                        // else throws, which is caught below and turns the result into null.
                        AssetFileDescriptor fd = getResources().getAssets().openFd(path);
                        // After the copy, the media scanner is asked to index the file; that runs
                        // asynchronously, which is why setAsWallpaper inserts a MediaStore row
                        // itself when its query finds none.
                        copyStream(fd, dstFile);

                        // Tell the world
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A null Uri tells setAsWallpaper the copy failed, so it shows the failure
                        // toast.
                        fileUri = null;
                    }
                }
            }
        }
        return fileUri;
    }

    private static String uniqueFilePath(String dir, String fileName, String extension)
    {
        int num = 0;
        String name = fileName + extension;
        File f = new File(dir, name);
        while (f.exists()) {
            num ++;
            name = fileName + num + extension;
            f = new File(dir, name);
        }

        // build uri
        return "file://" + dir + File.separator + name;
    }

    /**
     * instantiateItem returns the fragment the FragmentManager already holds for that position, or
     * makes one. Out-of-range indexes are ignored, so onPageScrolled can pass pos + 1 on the last
     * page.
     */
    private          void updateFragment(final int index, boolean captionsEnabled, boolean animate)
    {
        if (index >= 0 && index < adapter.getCount())
        {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) adapter.instantiateItem(pager, index);
            if (photoViewerFragment != null)
            {
                photoViewerFragment.showCaptions(captionsEnabled, animate);
            }
        }
    }

    /**
     * Copies through an 8 KB buffer until read returns -1, and closes both streams in finally. Any
     * IOException is logged and rethrown, so copyAssetToGallery treats the copy as failed.
     */
    private static void copyStream(AssetFileDescriptor srcFd, File dstFile) throws IOException
    {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(srcFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));

            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch(IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Wraps an ACTION_SEND of type image/jpeg in a chooser. EXTRA_STREAM is a content Uri made of
     * the app's file-asset provider authority followed by the asset path. Returns null when
     * sharing is off or the index has no asset.
     */
    private Intent shareIntent(final int index)
    {
        Intent result = null;
        if (canShare)
        {
            Intent i = null;
            if (canShare)
            {
                i = new Intent(Intent.ACTION_SEND);
                i.setType("image/jpeg");
                String path = getAssetPath(index);
                if (path != "")
                {
                    Uri uri = Uri.parse("content://com.mivorio.dev692039.app744820.provider.FileAssetProvider/" + path);
                    i.putExtra(Intent.EXTRA_STREAM, uri);
                }
                else
                {
                    i = null;
                }
            }

            if (i != null)
                result = Intent.createChooser(i, getString(R.string.share_using));
        }

        return result;
    }

    private String getAssetPath(int index)
    {
        // Get static values from string array in resources
        String result = "";
        Resources r = getResources();
        String[] assetFiles = r.getStringArray(R.array.Gallery128241_photo_files);
        // An index outside the array, or a blank entry, leaves the result as "", which every
        // caller treats as no asset.
        if (index >= 0 && index < assetFiles.length && !"".equals(assetFiles[index]))
        {
            result = "Gallery128241/gallery_744820_692039_128241/" + assetFiles[index];
        }
        return result;
    }

    /**
     * There are two routes. Below API 9, unless WallpaperSupport prefers a chooser, the asset is
     * streamed straight into WallpaperManager. Otherwise the asset is copied to the gallery,
     * resolved to a MediaStore content Uri and offered to a "Set as" chooser. If no app handles
     * that, WallpaperSupport's fallback is used, and without one the stream is set directly.
     */
    private          void setAsWallpaper(int index)
    {
        if (canSetWallpaper)
        {
            if (! (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && ! WallpaperSupport.preferChooser())
            {
                // get asset at current position
                String path = getAssetPath(index);
                if (path != "")
                {
                    try {
                        // Raised before setStream, so the WALLPAPER_CHANGED broadcast this
                        // triggers finds it set and the receiver shows the success toast.
                        wallpaperSet = true;
                        InputStream is = getResources().getAssets().open(path);
                        try {
                            WallpaperManager wpm = WallpaperManager.getInstance(this);
                            wpm.setStream(is);
                        } finally {
                            // Closing in finally releases the asset stream even when setStream
                            // throws.
                            is.close();
                        }
                    } catch (IOException e) {
                        wallpaperSet = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else if (canSetWallpaper)
            {
                // get asset at current position
                String path = getAssetPath(index);
                if (path != "")
                {
                    Uri uriContent = null;
                    // canSetWallpaper is always true on this branch, so the copy is always named
                    // "wallpaper" plus the asset's extension.
                    Uri fileUri = copyAssetToGallery(index, canSetWallpaper);
                    if (fileUri == null) {
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                    File wallpaperFile = new File(fileUri.getPath());
                    String filePath = wallpaperFile.getAbsolutePath();
                    // Looks up the MediaStore row whose DATA column equals the copied file's
                    // absolute path, to get a content Uri other apps can open.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        uriContent = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                    } else if (wallpaperFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        uriContent = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    if (uriContent != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uriContent, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // The grant flags let whichever app the user picks open the MediaStore
                        // Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException e) {
                            if (WallpaperSupport.hasFallback())
                            {
                                WallpaperSupport.showFallback(this);
                                return;
                            }

                            // Just set stream
                            try
                            {
                                // Same direct-stream route as the pre-API-9 branch, used when no
                                // app answers the chooser and WallpaperSupport offers no fallback.
                                if (path != "")
                                {
                                    try {
                                        wallpaperSet = true;
                                        InputStream is = getResources().getAssets().open(path);
                                        try {
                                            WallpaperManager wpm = WallpaperManager.getInstance(this);
                                            wpm.setStream(is);
                                        } finally {
                                            is.close();
                                        }
                                    } catch (IOException ee) {
                                        wallpaperSet = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            catch (NullPointerException npe)
                            {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs setAsWallpaper on the current page at once if WRITE_EXTERNAL_STORAGE is granted.
     * Otherwise it asks for the permission, first showing a rationale dialog when the system says
     * one is due. onRequestPermissionsResult then finishes the job under code 2.
     */
    private          void setWallpaperWithPermission()
    {
        // Both requestId and the permissionRequestCode field become 2, the code
        // onRequestPermissionsResult matches; the dialog's listener reads the field.
        final int requestId = permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                String text = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            // OK asks for the permission; Cancel just closes the dialog, so no
                            // wallpaper is set.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery128241_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(text)
                        .setPositiveButton(android.R.string.ok, clickListener)
                        .setNegativeButton(android.R.string.cancel, clickListener)
                        .create().show();

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestId);
            }
        }
        else
        {
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    protected final boolean hasToolbar()
    {
        return true;
    }

    @Override
    protected final int getThemeStyle()
    {
        // Default to DetailOverrides style using this activity's base theme
        int defaultStyle = super.getThemeStyle();

        // Swaps each unpinned detail style for its pinned counterpart; any other style passes
        // through unchanged.
        if (defaultStyle == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            defaultStyle = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (defaultStyle == R.style.DetailOverrides_UnpinnedNoImage)
            defaultStyle = R.style.DetailOverrides_PinnedNoImage;

        return defaultStyle;
    }

    @Override
    protected final String getPageTitle() {
        return "Photo";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery128241_activity_title);
    }

    @Override
    protected final boolean showInterstitial() {

        // Asks the shared SettingsStore with the key "none".
        return settings.isEnabled(this, "none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the caption flag before the superclass restores view state; a missing key
        // counts as captions shown.
        if (savedInstanceState != null) {
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", captionState);
        }
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(); // Sets up your actionbar

        // Restarts keep the saved caption flag; a first launch takes the captionsEnabled default.
        if (savedInstanceState != null) {
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            captionState = captionsEnabled;
        }

        imageLoader = AdHelper.getInstance(this);

        // Register change wallpaper broadcast receiver
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy; the receiver only acts when wallpaperSet
        // is raised.
        registerReceiver(wallpaperReceiver, filter);

        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16dp gap between pages to pixels for this screen's density.
        pager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                        .getDisplayMetrics()));
        pager.setAdapter(adapter);
        // This activity gets scroll and selection events so it can push captionState to pages as
        // they come into view.
        pager.setOnPageChangeListener(this);

        // The adapter is set above, so the jump to the extra's index can happen; it is not
        // animated, and -1 or no extras leaves the first page showing.
        if (restoreIndex) {
            Bundle data = getIntent().getExtras();
            int index = -1;
            if (data != null)
                index = data.getInt("index_position", -1);
            if (index != -1)
                pager.setCurrentItem(index, false);
        }

        LinearLayout contentAdLayout = (LinearLayout) this.findViewById(R.id.contentAdLayout);
        AdLoader.loadBanner(this, contentAdLayout, AdFormats.AdPlacement.CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        // Items switched off by the flags are removed from the inflated menu.
        if (menu != null)
        {
            // Removed disabled options
            if (! captionsEnabled)
                menu.removeItem(R.id.captions);

            if (!canSetWallpaper)
                menu.removeItem(R.id.set_as_wallpaper);
        }

       if (canShare)
        {
            // Share is added in code rather than inflated, and is always shown as an action-bar
            // icon.
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
               item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
               item.setIcon(R.drawable.ic_share_black_24dp);
           }
        }
        return super.onCreateOptionsMenu(menu);
    }

    // Option menu entry clicked
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.captions:
                // Only the current page animates its captions. Other live fragments, reached
                // through the adapter's weak references, change without animation. Fragments
                // created later pick up captionState in getItem.
                captionState = ! captionState;
                int currentIndex = pager.getCurrentItem();

                updateFragment(currentIndex, captionState, true);
                // Instead of setting all, just toggle setting of other pages
                for (int i = 0; i < adapter.getCount(); ++ i) {
                    WeakReference<Fragment> weakReference = adapter.fragments.get(i);
                    Fragment f = weakReference != null ? weakReference.get() : null;
                    PhotoViewerFragment photoViewFragment = (PhotoViewerFragment) f;
                    if (i != currentIndex && photoViewFragment != null) {
                        photoViewFragment.showCaptions(captionState, false);
                    }
                }
                    return true;
            case R.id.set_as_wallpaper:
                setWallpaperWithPermission();
                return true;
            case R.id.share:
                // Uses the page showing now; shareIntent builds its chooser around that page's
                // asset.
                startActivity(shareIntent(pager.getCurrentItem()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int pos, final float offset, final int offsetPixels) {
        // During a swipe both the left page and the one entering from the right get the current
        // caption state without animation.
        updateFragment(pos, captionState, false);
        updateFragment(pos + 1, captionState, false);
    }

    private int permissionRequestCode;

    @Override
    public final void onPageSelected(final int pos) {

        // Clears the pager's cachedItem before the newly selected page is refreshed.
        pager.cachedItem = null;
            updateFragment(pos, captionState, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the one setWallpaperWithPermission asks with; a grant resumes the
            // wallpaper flow on the page now showing.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // The group id carries the action: group 1 sets the wallpaper and group 3 shares;
        // onContextItemSelected switches on it.
        if (canSetWallpaper)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (canShare)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) { //Handle context item selections
        final int index = pager.getCurrentItem();

        if (index != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        setWallpaperWithPermission();
                    }
                    return true;
                // Group 2 is never added here; if it arrives it is consumed with no action.
                case 2: {
                    return true;
                }
                case 3:
                    if (canShare) {
                        Intent intent = shareIntent(index);
                        if (intent != null)
                            startActivity(intent);
                    }
                    return true;
                default: {
                    return super.onContextItemSelected(item);
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * ACTION_WALLPAPER_CHANGED arrives for any wallpaper change, so the toast depends on
     * wallpaperSet; clearing it means only one toast per request.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        private WallpaperChangeReceiver() {}

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (wallpaperSet) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSet = false;
            }
        }
    }

    /**
     * Keeps one WeakReference per position, replaced on each instantiateItem and cleared on
     * destroyItem, so caption toggles can reach live fragments without keeping them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object object) {
            super.destroyItem(container, position, object);
            // Only the referent is cleared; the key stays in the map, and the captions loop skips
            // positions whose reference is empty.
            WeakReference<Fragment> weakReference = fragments.get(position);
            if (weakReference != null)
            {
                weakReference.clear();
            }
        }

        @Override
        public final int getCount() {
            Resources r = getResources();
            // The page count is the length of the photo file array, read again from resources on
            // each call.
            return r.getStringArray(R.array.Gallery128241_photo_files).length;
        }

        @Override
        public final Fragment getItem(final int position) {
            PhotoViewerFragment fragment = null;
            Resources r = getResources();
            if (r != null)
            {
                final String[] photoFiles = r.getStringArray(R.array.Gallery128241_photo_files);
                final String[] photoTitles = r.getStringArray(R.array.Gallery128241_photo_titles);
                final String[] photoCaptions = r.getStringArray(R.array.Gallery128241_photo_captions);
                // Titles and captions are read at the same position as the file, so both arrays
                // need at least as many entries as the file array.
                if (photoFiles != null && photoTitles != null && photoCaptions != null)
                    fragment = PhotoViewerFragment.newInstance("Gallery128241/gallery_744820_692039_128241/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionState, imageLoader);
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            final Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                // Any older reference for this position is cleared before the new fragment's
                // reference replaces it.
                WeakReference<Fragment> weakReference = fragments.get(position);
                if (weakReference != null)
                {
                    weakReference.clear();
                }
                fragments.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }
    }

}
