/*
 * Applies stroke width from seek bar progress. It also reapplies the current text color and shadow
 * color read from the same stroke settings, refreshes the label, then calls reset.
 */
package ui.text.menu;

import android.widget.SeekBar;

import com.eldetix.selvolor.AppVideos.Fragments.MenuTextStrokeSubFragment;

public class TextStrokeListener implements SeekBar.OnSeekBarChangeListener {
    public final MenuTextStrokeSubFragment fragment;
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        int type;
        int color;
        int myColor;
        // For any progress from 0 to 100, type ends up equal to i, because an int can never lie
        // strictly between 0 and 1. Outside that range, width and both colors become 0.
        if (i >= 0 && i <= 100) {
            type =  (i > 0 && i < 1) ? 1 : i ;
            color = this.fragment.strokeSettings.getTextColor();
            myColor = this.fragment.strokeSettings.getShadowColor();
        } else {
            type=0;
            color=0;
            myColor=0;
        }
        // The width is applied before the colors are set again, and the label is read only after
        // all three are applied.
        this.fragment.strokeSettings.applyStrokeWidth((float) type, i);
        this.fragment.strokeSettings.setSelectedTextColor(color, false);
        this.fragment.strokeSettings.applyShadowColor(myColor);
        this.fragment.tvTextStrokeOutput.setText(this.fragment.strokeSettings.getStrokeWidthLabel());
        // reset runs last, after the label has been updated.
        this.fragment.strokeSettings.reset();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public TextStrokeListener(MenuTextStrokeSubFragment menuTextStrokeSubFragment) {
        this.fragment=menuTextStrokeSubFragment;
    }
}
