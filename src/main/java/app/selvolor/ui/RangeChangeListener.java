package app.selvolor.ui;

import com.eldetix.selvolor.RangeSeekBar;

public interface RangeChangeListener {
    /**
     * Called with both values whenever a thumb moves; fromUser is true only for a drag.
     */
    void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean fromUser);
}
