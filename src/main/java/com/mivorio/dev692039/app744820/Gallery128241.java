/*
 * Shows the gallery's asset images as a grid or list of square thumbnails and lets the user open,
 * share or set one as wallpaper. PhotoAdapter binds each position to an asset path and loads
 * thumbnails through a shared loader. A tap starts the content activity with the position. A long
 * press builds a context menu whose group id picks the action and whose item id carries the
 * position. Setting a wallpaper may first wait for the storage permission, so the position is kept
 * in selectedPosition until onRequestPermissionsResult. setAsWallpaper either streams the asset
 * straight to WallpaperManager or copies it into the public pictures folder and hands a MediaStore
 * URI to a chooser. The wallpaperSet flag links a direct set to the success toast in
 * WallpaperReceiver.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import java.io.OutputStream;

/**
 * Index page for all images in this gallery
 */
public class Gallery128241 extends MivorioActivity
{
	/**
	 * One static store is shared by every instance; showInterstitial asks it for the key "none".
	 */
	private static MivorioActivity.SettingsStore settings = new MivorioActivity.SettingsStore();

	/**
	 * There is one item per entry in the index array. Positions from this adapter are later looked
	 * up by getAssetPath in R.array.Gallery128241_photo_files, so both arrays must list the same
	 * files in the same order.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter
	{

		private AdHelper imageLoader = null;
		/**
		 * These initializers run when the adapter is constructed and read the outer activity's
		 * resources.
		 */
		int photoFilesRes = R.array.Gallery128241_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoFilesRes);
        private final LayoutInflater inflater;
		private Context context;

		public PhotoAdapter(Context context)
		{
			this.context = context;
			inflater = LayoutInflater.from(context);
			// The loader is obtained once per adapter and reused for every bind.
			imageLoader = AdHelper.getInstance(context);
		}

		@Override
		public int getItemCount()
		{
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			PhotoHolder pHolder = (PhotoHolder) holder;
			if (pHolder != null && pHolder.thumbnail != null)
			{
				// The asset-relative path uses the same prefix that getAssetPath builds for
				// sharing and wallpapers.
				String path = "Gallery128241/gallery_744820_692039_128241/" + photoFiles[position];
				ImageViewTagCallback callback = new ImageViewTagCallback(pHolder.thumbnail, path);
				// The tag records which path the view is waiting for. When loadDrawable returns a
				// drawable at once, it is shown here and the tag is cleared.
				pHolder.thumbnail.setTag(path);
				BitmapDrawable drawable = imageLoader.loadDrawable(path, callback);
				if (drawable != null)
				{
					pHolder.thumbnail.setImageDrawable(drawable);
					pHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// The view is inflated without being attached; the RecyclerView attaches it.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoHolder(view);
		}

		public final class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			public PhotoHolder(View v)
			{
				super(v);
				v.setOnClickListener(this);
				// The context menu listener is registered only when at least one of its two
				// actions is available, so no empty menu can open.
				if( canSetWallpaper || canShare )
				{
					v.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
				if( thumbnail != null )
				{
					// thumbSize is computed in onCreate before the adapter exists, so every
					// thumbnail is a square of that side.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}

			@Override
			public void onClick(View v) {
				Intent intent;
				// getAdapterPosition is RecyclerView.NO_POSITION (-1) while a holder is being
				// removed, and that value is passed on as is.
				int pos = getAdapterPosition();
				try
				{
					// The target activity is looked up by name. If it is not found, the tap does
					// nothing. CLEAR_TOP reuses an instance already in the task and closes the
					// activities above it.
					Class c = Class.forName("com.mivorio.dev692039.app744820.Gallery128241_Content");
					intent = new Intent(Gallery128241.this, c);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", pos);
					ActivityLauncher.start(Gallery128241.this, intent);
				} catch (ClassNotFoundException e)
				{
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				// The group id encodes the action (1 wallpaper, 3 share) and the item id carries
				// the adapter position; onContextItemSelected decodes both.
				int pos = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper)
				{
					// group 1: set as wallpaper
					menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
				}

				if (canShare)
				{
					// group 3: share image
					menu.add(3, pos, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	/**
	 * -1 means not yet resolved; onCreate fills it from NavigationHelper.
	 */
	int activityIndex = -1;


	PhotoAdapter adapter;
	private int unusedIndex = -1;
	/**
	 * Evaluated when the activity is constructed, so both the holder constructor and the menu see
	 * a fixed value.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private boolean canShare = true;
	/**
	 * Set true just before a direct WallpaperManager call and cleared on failure;
	 * WallpaperReceiver reads it to decide whether to show the success toast.
	 */
	private boolean wallpaperSet = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Request code 2 is the case handled in onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	private int thumbSize = 0;
	private int columnCount = 0;
	// 0 = list, 1 = grid
	private int layoutType = 1;
	/**
	 * Keeps the chosen position across the asynchronous permission request.
	 */
	private int selectedPosition;
	@Override
	public final String[] getActivityClasses()
	{
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected final String getPageTitle()
	{
			return "Photo Index";
	}

	@Override
	protected final String getTitleText()
	{
		return this.getString(R.string.Gallery128241_activity_title);
	}
	@Override
	protected final boolean showInterstitial()
	{
		return settings.isEnabled(this,"none");
	}
	@Override
	protected final void setLayout()
	{
			setContentView(R.layout.photo_index_main);
	}
	@Override
	protected final boolean hasToolbar()
		{
			return false;
		}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The item id is the adapter position, so a -1 from a removed holder skips all actions.
		// Group 2 is consumed without action, and any other group falls through to super.
		boolean handled = false;
		int pos = item.getItemId();
		if (pos != -1)
		{
			switch (item.getGroupId())
			{
				case 3: // share image
					Intent sendIntent = null;
					if (canShare)
					{
						sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("image/jpeg");
						// A blank entry in the files array gives an empty path, and then no intent
						// is started. Otherwise the content URI's path is the asset path, the form
						// FileAssetProvider reads after dropping the leading '/'.
						String photoPath = getAssetPath(pos);
						if (photoPath != "")
						{
							sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev692039.app744820.provider.FileAssetProvider/" + photoPath));
							sendIntent = Intent.createChooser(sendIntent, this.getString(R.string.share_using));
						} else
						{
							sendIntent = null;
						}
					}
					if (sendIntent != null)
					{
						startActivity(sendIntent);
					}
					handled = true;
					break;
				case 1: // set as wallpaper
					if (canSetWallpaper)
					{
						// Both values are stored before asking, because on the asynchronous path
						// the grant arrives later in onRequestPermissionsResult, which reads
						// selectedPosition.
						permissionRequestCode = 2;
						selectedPosition = pos;
						if (ContextCompat.checkSelfPermission(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED)
						{

							// Should we show an explanation?
							if (ActivityCompat.shouldShowRequestPermissionRationale(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE))
							{
								// Show an expanation to the user *asynchronously* -- don't block
								// this thread waiting for the user's response! After the user
								// sees the explanation, try again to request the permission.
								String msg = getString(R.string.file_save_permission_request);
								// Only the positive button requests the permission; cancel leaves
								// the wallpaper unset.
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(final DialogInterface di, final int which)
									{
										switch (which)
										{
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Gallery128241.this,
														new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
														permissionRequestCode);
												break;
											case DialogInterface.BUTTON_NEGATIVE:
											default:
												break;
										}
									}
								};
								AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);

								AlertDialog dialog = builder.create();
								dialog.show();
							} else
							{
								// No explanation needed, we can request the permission.

								ActivityCompat.requestPermissions(this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										2);
							}
						} else
						{
							// Permission has already been granted
							setAsWallpaper(pos);
						}
					}
					handled = true;
					break;
				case 2:
					handled = true;
					break;
				default:
					break;
			}
		}
		if( ! handled )
		{
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}
	private Uri copyAssetToGallery(int pos, boolean isWallpaper)
	{
		String photoPath = getAssetPath(pos);        // in assets
		Uri resultUri = null;
		if (photoPath != "")
		{
			AssetFileDescriptor afd = null;
			String extension, baseName;
			Uri img = Uri.parse(photoPath);
			if (img != null)
			{
				String path = img.getLastPathSegment();
				// The extension keeps its dot, so "a.jpg" gives ".jpg".
				extension = path.substring(path.lastIndexOf("."));
				if (isWallpaper)
				{
					if(path == null || "".equals(path) )
					{
						baseName = "wallpaper";
						// doesn't really matter
						extension = ".jpg";
					}
					else
					{
						extension = path.substring(path.lastIndexOf("."));
						baseName = "wallpaper";
					}
				} else
				{
					if(path == null || "".equals(path) )
					{
						baseName = "image";
						extension = ".jpg";
					}
					else
					{
						baseName = path;
					}
				}
				File picpath = null;
				// first copy the file in the local assets to the sdcard in pictures
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
				{
					// On API 8 and later the platform's public pictures directory is used. Older
					// releases build the same folder by hand under the external storage root.
					picpath = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), File.separator + "Ninja Assasin Wallpapers");
				} else
				{
					picpath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ninja Assasin Wallpapers");
				}
				if (!picpath.exists())
				{
					// mkdirs also creates any missing parent folders.
					picpath.mkdirs();
				}
				String filePath = null;
				if (picpath.getAbsolutePath() != null )
				{
					filePath = uniqueFilePath(picpath.getAbsolutePath(), baseName, extension);
				}
				File uriFile = null;
				if (filePath != null)
				{
					resultUri = Uri.parse(filePath);
					if (resultUri != null)
					{
						uriFile = new File(resultUri.getPath());
					}
				}
				if (uriFile != null)
				{
					try
					{
						// The scan broadcast is sent only after a successful copy. On IOException
						// the URI is reset to null so callers treat the copy as failed.
						afd = getResources().getAssets().openFd(photoPath);
						copyStream(afd, uriFile);
						// notify other apps that we have copied a file
						this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));

					} catch (IOException e)
					{
						e.printStackTrace();
						resultUri = null;
					}
				}
			}
		}
		return resultUri;
	}

	/**
	 * Maps an adapter position to an asset path, or to "" when that array entry is blank. pos must
	 * lie within the array.
	 */
	private String getAssetPath(int pos)
	{
		String assetPath;
		String[] files = this.getResources().getStringArray(R.array.Gallery128241_photo_files);
		if (!"".equals(files[pos]))
		{
			assetPath = "Gallery128241/gallery_744820_692039_128241/" + files[pos];
		} else
		{
			assetPath = "";
		}
		return assetPath;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The receiver is registered here and unregistered in onDestroy, so it is live for the
		// activity's whole lifetime.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		super.onCreate(savedInstanceState);
		this.registerReceiver(wallpaperReceiver, filter);
		// Resolved only once per instance.
		if (activityIndex == -1)
		{
			activityIndex = NavigationHelper.getActivityIndex(this);
		}
		initNavigation();
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null)
		{
			WindowManager wMgr = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Display display = wMgr.getDefaultDisplay();
			// size thumbnails so that whole columns fill the screen width
			thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbSize;
			if (columnCount < ((double) display.getWidth() / thumbSize))
			{
				columnCount += 1;
			}
			thumbSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			switch( layoutType )
			{
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					// Grid uses the column count computed above; list mode ignores it.
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this);
			if( layoutType == 1 )
			{
				// add padding
				recyclerView.addItemDecoration(new PaddingItemDecoration(this));
			}
			recyclerView.setAdapter(adapter);
		}

		LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.load(this, contentAdLayout);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);

	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			// Uses the position stored before the request. A denied or cancelled request, which
			// gives an empty result array, sets nothing.
			case 2:
			{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					setAsWallpaper(selectedPosition);
				}
				return;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	/**
	 * Copies the whole asset to the file through an 8 KB buffer. Closing again in finally releases
	 * both streams even when the copy fails midway, and every IOException is logged and rethrown
	 * to the caller.
	 */
	private static void copyStream(AssetFileDescriptor afd, File photoFile) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			byte[] buffer = new byte[8192];
			int read;

			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(photoFile));

			while ((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
		} catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		} finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
				if (out != null)
				{
					out.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	/**
	 * Takes one of two routes. Before Gingerbread, unless WallpaperSupport prefers a chooser, the
	 * asset is streamed straight into WallpaperManager. Otherwise the asset is copied to the
	 * gallery, given a MediaStore URI and offered through an "attach data" chooser, with a direct
	 * set or the WallpaperSupport fallback used when no activity can take it.
	 */
	private void setAsWallpaper(int pos)
	{
		if(canSetWallpaper) {
			Intent intent = null;
			WallpaperManager manager;
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.preferChooser())
			{
				String wallpaperPath = getAssetPath(pos);
				if (wallpaperPath != "")
				{
					try
					{
						// Raised before the call so the wallpaper-changed broadcast finds it set;
						// it is cleared again if the asset cannot be read.
						wallpaperSet = true;
						InputStream ins = getResources().getAssets().open(wallpaperPath);
						try
						{
							manager = WallpaperManager.getInstance(this);
							manager.setStream(ins);
						} finally
						{
							ins.close();
						}
					} catch (IOException e)
					{
						wallpaperSet = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else
			{
				if(canSetWallpaper )
				{
					String wallpaperPath = getAssetPath(pos);
					if (wallpaperPath != "")
					{
						// first copy the file in the local assets to the sdcard in pictures
						Uri outputUri = copyAssetToGallery(pos, canSetWallpaper);
						// A null URI means the copy failed, and the user gets the failure toast
						// instead.
						if (outputUri == null)
						{
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}
						File outputFile = new File(outputUri.getPath());
						String outputPath = outputFile.getAbsolutePath();
						String where = MediaStore.MediaColumns.DATA + "=? ";
						String[] projection = {MediaStore.Images.ImageColumns._ID};
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								projection,
								where,
								new String[]{outputPath},
								null);
						Uri mediaUri = null;
						// The media scan asked for during the copy may not have finished, so a
						// missing row is inserted by hand when the file exists.
						if (cursor != null && cursor.moveToFirst())
						{
							int idPhotoFile = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(idPhotoFile));
						} else
						{
							if (outputFile.exists())
							{
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.ImageColumns.DATA, outputPath);
								mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null)
						{
							cursor.close();
						}
						if (mediaUri != null)
						{
							intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(mediaUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							// The chooser shows a custom title. NEW_TASK is added to the chooser
							// intent itself, after wrapping.
							intent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
							// intent.createChooser allows us to start an activity with a custom title
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try
							{
								startActivity(intent);
							} catch (ActivityNotFoundException e2)
							{
								// This runs only when no activity accepts the chooser.
								if( WallpaperSupport.hasFallback() )
								{
									WallpaperSupport.showFallback(this);
								}
								else
								{
									try
									{
										if (wallpaperPath != "")
										{
											try
											{
												wallpaperSet = true;
												InputStream ins = getResources().getAssets().open(wallpaperPath);
												try
												{
													manager = WallpaperManager.getInstance(this);
													manager.setStream(ins);
												} finally
												{
													ins.close();
												}
											} catch (IOException e)
											{
												wallpaperSet = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch( NullPointerException ne )
									{
										// ignore it
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private static String uniqueFilePath(String path, String baseName, String extension)
	{
		int nextNum = 0;
		String fullPath = baseName + extension;
		File fullPathFile = new File(path, fullPath);
		while (fullPathFile.exists())
		{
			nextNum++;
			fullPath = baseName + nextNum + extension;
			fullPathFile = new File(path, fullPath);
		}
		fullPath = "file://" + path + File.separator + fullPath;
		return fullPath;
	}

    /**
     * Reacts to every wallpaper-changed broadcast but shows the success toast only after a direct
     * set from this activity. It clears the flag, so each set produces at most one toast.
     */
    private final class WallpaperReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if( wallpaperSet )
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSet = false;
            }
        }
    }

	}
