/*
 * Builds one photo page. newInstance stores the path, title, caption and caption visibility in the
 * arguments and keeps the loader in a field. onCreateView reads these back to fill the texts, set
 * the panel and request the bitmap. The arguments outlive the fragment instance but the loader
 * does not, so a recreated page creates its own loader. captionPanel is held only between
 * onCreateView and onDestroyView, so setCaptionsVisible either changes a live panel or just
 * records the state.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo screen: the photo, with its title and caption in a SlidingPanel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_SHOW_CAPTIONS = "showCaptions";

    private BitmapLoader loader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean showCaptions,
            BitmapLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_SHOW_CAPTIONS, showCaptions);
        fragment.setArguments(args);
        // The loader is not in the bundle, so it is lost when the system recreates the fragment;
        // onCreateView then creates one.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        Bundle args = getArguments();

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // false means no animation, so a new page starts in its final caption state.
        captionPanel.setPanelShown(args.getBoolean(ARG_SHOW_CAPTIONS), false);

        // A page that the pager restores after recreation was not handed a loader.
        if (loader == null) {
            loader = BitmapLoader.create(getActivity());
        }
        String path = args.getString(ARG_PATH);
        PhotoView photo = view.findViewById(R.id.photo);
        // As on the index, the tag holds the path that the view waits for.
        photo.setTag(path);
        // When the loader returns a drawable at once, it is set here; otherwise
        // PhotoViewLoadCallback, given the view and path, handles the result later.
        BitmapDrawable drawable = loader.load(path, new PhotoViewLoadCallback(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // Clearing the tag marks the view as no longer waiting, since it already has its
            // photo.
            photo.setTag(null);
        }
        // The photo screen builds the long-press menu.
        getActivity().registerForContextMenu(photo);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that setCaptionsVisible does not touch a detached view; the arguments still
        // record the state.
        captionPanel = null;
    }

    /** Kept in the arguments, so a page whose view is made later shows the same state. */
    public void setCaptionsVisible(boolean show, boolean animate) {
        // Requires a fragment made through newInstance, whose arguments exist.
        getArguments().putBoolean(ARG_SHOW_CAPTIONS, show);
        if (captionPanel != null) {
            captionPanel.setPanelShown(show, animate);
        }
    }
}
