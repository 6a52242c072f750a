package app.music.listeners;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;
import com.waynell.videorangeslider.RangeSlider;

/**
 * Holds the activity and adds no members of its own.
 */
public class RangeSliderListener implements RangeSlider.a_2 {
    public final MusicActivity activity;

    public RangeSliderListener(MusicActivity activity) {
        this.activity = activity;
    }
}
