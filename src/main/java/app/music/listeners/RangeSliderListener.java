/*
 * Copies the slider's pin indexes into the MusicActivity's start and end seconds, then formats
 * both with AppUtils and shows them in the two range labels.
 */
package app.music.listeners;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;
import com.waynell.videorangeslider.RangeSlider;

import app.selvolor.util.AppUtils;

/**
 * Takes the thumbs' ticks (whole seconds) as the range that the preview stops at and Done trims.
 */
public class RangeSliderListener implements RangeSlider.OnRangeChangeListener {
    public final MusicActivity activity;

    public RangeSliderListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChange(RangeSlider view, int leftPinIndex, int rightPinIndex) {
        // For example, left index 5 and right index 30 set startSecond to 5 and endSecond to 30.
        activity.startSecond = leftPinIndex;
        activity.endSecond = rightPinIndex;
        // The formatted strings are also kept on the activity, not only shown in the TextViews.
        activity.rangeStartText = AppUtils.getInstance().formatDuration(leftPinIndex);
        activity.rangeEndText = AppUtils.getInstance().formatDuration(rightPinIndex);
        activity.tvStartAudio.setText(activity.rangeStartText);
        activity.tvEndAudio.setText(activity.rangeEndText);
    }
}
