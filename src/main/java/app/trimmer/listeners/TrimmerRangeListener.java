/*
 * Adapts RangeSeekBarView thumb events to the trimmer. Moves pass the thumb number and value to
 * onThumbMoved, and releases call onThumbsReleased with no arguments. The slider argument is never
 * used.
 */
package app.trimmer.listeners;

import app.trimmer.callbacks.RangeChangeListener;
import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.view.RangeSeekBarView;

public class TrimmerRangeListener implements RangeChangeListener {

    public final K4LVideoTrimmer trimmer;

    public TrimmerRangeListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onThumbPressed(final RangeSeekBarView slider, final int thumb, final float value) {}

    @Override
    public void onThumbReleased(final RangeSeekBarView slider, final int thumb, final float value) {
        trimmer.onThumbsReleased();
    }

    @Override
    public void onRangeChanged(final RangeSeekBarView slider, final int thumb, final float value) {}

    @Override
    public void onThumbMoved(final RangeSeekBarView slider, final int thumb, final float value) {
        trimmer.onThumbMoved(thumb, value);
    }

}
