/*
 * Callback for thumb events on a RangeSeekBarView: press, move, release and range change. Each
 * gives the slider, the thumb number and its value.
 */
package app.trimmer.callbacks;

import life.knowledge4.videotrimmer.view.RangeSeekBarView;

public interface RangeChangeListener {
    void onThumbMoved(RangeSeekBarView slider, int thumb, float value);

    void onThumbReleased(RangeSeekBarView slider, int thumb, float value);

    void onThumbPressed(RangeSeekBarView slider, int thumb, float value);

    void onRangeChanged(RangeSeekBarView slider, int thumb, float value);
}
