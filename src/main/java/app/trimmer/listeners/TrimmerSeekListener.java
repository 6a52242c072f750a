/*
 * Hands only the seek time to the trimmer's onProgress. The action code and the position are
 * dropped.
 */
package app.trimmer.listeners;

import app.trimmer.callbacks.PositionListener;
import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimmerSeekListener implements PositionListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerSeekListener(final K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onSeek(final int time, final int action, final float pos) {
        trimmer.onProgress(time);
    }

}
