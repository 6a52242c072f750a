/*
 * Feeds every touch on its view to the given GestureDetector and always returns true, so the view
 * keeps receiving the rest of each gesture. The trimmer argument is not stored.
 */
package app.trimmer.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimmerTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public TrimmerTouchListener(K4LVideoTrimmer trimmer, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

}
