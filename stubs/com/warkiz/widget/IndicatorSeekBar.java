/* Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a platform SeekBar whose steps are
   the ticks (set android:max to the tick count minus one), reporting through OnSeekChangeListener. */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    public OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekChangeListener != null) {
                    // Only fromUser and thumbPosition are filled, unlike the library's fuller
                    // SeekParams. thumbPosition is the raw progress, so it equals the tick index
                    // only when max is set as the header says.
                    SeekParams seekParams = new SeekParams();
                    seekParams.fromUser = fromUser;
                    seekParams.thumbPosition = progress;
                    seekChangeListener.onSeeking(seekParams);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }
}
