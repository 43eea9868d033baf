/*
 * Builds one pager page from its arguments: the asset path goes to the image loader, the title and
 * caption go to text views, and the caption flag opens or closes the SlidingPanel. The PhotoView
 * is tagged with the path while its load is pending and untagged when the cache answers at once.
 * showCaptions updates both the arguments and the live panel, so a page whose view is rebuilt
 * later shows the same state.
 */
package com.mivorio.dev692039.app744820;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo screen: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_SHOW_CAPTIONS = "showCaptions";

    private AdHelper loader;
    private SlidingPanel panel;

    /**
     * The page's data goes into arguments, which the framework restores; the loader is only a
     * field and does not survive recreation.
     */
    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean showCaptions, AdHelper loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_SHOW_CAPTIONS, showCaptions);
        fragment.setArguments(args);
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        String path = args.getString(ARG_PATH);

        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
        // A recreated fragment has lost the loader it was given.
        if (loader == null) {
            loader = AdHelper.getInstance(getActivity());
        }
        // The tag is set before the load starts and cleared only on a cache hit, so a view that is
        // still tagged is waiting for its callback.
        photoView.setTag(path);
        BitmapDrawable drawable = loader.loadDrawable(path, new PhotoViewTagCallback(photoView, path));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
        // The long press reaches the activity's context menu.
        getActivity().registerForContextMenu(photoView);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        panel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        // No animation while the view is being built; the panel simply starts in the stored state.
        panel.setOpen(args.getBoolean(ARG_SHOW_CAPTIONS), false);
        return view;
    }

    /**
     * Keeps the caption state in the arguments, so a page built or restored later follows it.
     */
    public void showCaptions(boolean show, boolean animate) {
        getArguments().putBoolean(ARG_SHOW_CAPTIONS, show);
        // panel is null until onCreateView runs. Until then only the arguments change, and the
        // view built later reads them.
        if (panel != null) {
            panel.setOpen(show, animate);
        }
    }
}
