/*
 * Click handler for one list item that opens its stored path through the MyCreation screen.
 */
package app.selvolor.ui;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter.OnVideoClickListener listener;
    public final String path;


    public VideoClickListener(VideoListAdapter.OnVideoClickListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    /**
     * Requires the listener to be a MyCreationClickHandler; any other implementation throws
     * ClassCastException on click.
     */
    @Override
    public void onClick(View view) {
        ((MyCreationClickHandler) this.listener).creation.openVideo(path);
    }
}
