/*
 * Reports confirmed single taps, meaning taps not followed by a second tap, to the trimmer's
 * onVideoTapped. It returns true to mark them handled.
 */
package app.trimmer.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimmerTapListener extends GestureDetector.SimpleOnGestureListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerTapListener(K4LVideoTrimmer trimmer) {
        super();
        this.trimmer = trimmer;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        trimmer.onVideoTapped();
        return true;
    }


}
