/* Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): the values passed to onSeeking. */
package com.warkiz.widget;

public class SeekParams {
    public boolean fromUser;
    /**
     * Index of the tick the thumb is on; each step of the bar is one tick.
     */
    public int thumbPosition;
}
